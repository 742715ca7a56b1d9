// Stand-in for the AMap SDK (map renderer and vendor servers are not available here).
package com.amap.api.maps;

public final class MapsInitializer {
    /** Where the SDK would keep offline map data; the stand-in only holds the value. */
    public static String sdcardDir = "";
}

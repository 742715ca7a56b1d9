// Stand-in for the AMap SDK (search servers are not available here).
package com.amap.api.services.route;

/** The app never asks for a driving route; the type only reaches its listeners' signatures. */
public class DriveRouteResult {
}

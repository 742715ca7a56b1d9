// Stand-in for ShareSDK's PlatformDb (sign-in/share service); written from this app's calls.
package cn.sharesdk.framework;

/** The signed-in account of one platform: fixed values derived from the platform's name. */
public class PlatformDb {
    private final String platformName;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformNname() {
        return platformName;
    }

    public String getUserId() {
        return platformName + "_user";
    }

    public String getUserName() {
        return platformName + " user";
    }

    public String getUserIcon() {
        return "";
    }
}

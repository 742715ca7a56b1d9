/*
 * Selects server addresses for one of three environments, lets system properties override them,
 * then derives the phone-info and share URLs from the final base URL and sets xUtils debug
 * logging. The fields are static and read elsewhere, so applyEnvironment must run before code such
 * as ApiClient copies baseUrl.
 */
package app.config;

import org.xutils.x;

public class ServerConfig {

    public static String baseUrl;
    public static String phoneInfoUrl;
    public static String shareUrl;

    public static String serverIp;
    public static String serverHost;
    public static int port = 7788;

    public static int timeout = 2_0000;

    public static boolean debugMode;

    public static String crashLogDir = "/sdcard/appcrash/";

    Environment2 environment = Environment2.BASE_URL;

    public enum Environment2 {
        BASE_URL, DEBUG_URL, GONGQIAO
    }


    public void applyEnvironment() {
        switch (environment) {

            case BASE_URL:
                baseUrl = "http://www.service-host.example:8080/service/";
                serverIp = "203.0.113.10";
                serverHost = "www.service-host.example";

                debugMode = false;
                break;
            case DEBUG_URL:
                baseUrl = "http://203.0.113.20:8080/service/";
                serverIp = "203.0.113.20";
                serverHost = "203.0.113.20";

                debugMode = true;
                break;
            case GONGQIAO:
                baseUrl = "http://www.service-host.example:8080/service/";
                serverIp = "203.0.113.10";
                serverHost = "www.service-host.example";

                debugMode = true;
                break;
            default:
                break;
        }
        // Overrides run after the switch, so a set property wins over any environment. The im
        // property sets both serverIp and serverHost. Integer.getInteger keeps the current port
        // when the port property is missing or not an integer.
        baseUrl = System.getProperty("mogu.server.http", baseUrl);
        if (System.getProperty("mogu.server.im") != null) serverIp = serverHost = System.getProperty("mogu.server.im");
        port = Integer.getInteger("mogu.server.im.port", port);
        phoneInfoUrl = baseUrl + "device/queryPhoneInfo.json?phone=";
        shareUrl = baseUrl + "share.jsp?id=";

        x.Ext.setDebug(debugMode); //输出debug日志

    }
}

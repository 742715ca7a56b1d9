// Stand-in for ShareSDK's OnekeyShareTheme (sign-in/share service); written from this app's calls.
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
    CLASSIC
}

// Stand-in for ShareSDK sample's login UserInfo (sign-in/share service); written from this app's calls.
package cn.sharesdk.login.demo.login;

/** A new user's profile offered to OnLoginListener.onRegister; the app reads none of it. */
public class UserInfo {
}

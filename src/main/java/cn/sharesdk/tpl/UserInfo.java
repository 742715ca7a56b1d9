package cn.sharesdk.tpl;

/**
 * The profile of a user signing up through a third-party platform.
 */
public class UserInfo {
}

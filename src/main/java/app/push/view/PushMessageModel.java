package app.push.view;

/**
 * Model side of the push message screen; the presenter loads pages through NetworkService.
 */
public class PushMessageModel {
}

package tv.newtv.ottsdk.module;

/**
 * 用户中心接口
 * NewtvSdk creates it and hands it out through getUCObj; nothing calls into it yet.
 */

public class UserCenter {
}

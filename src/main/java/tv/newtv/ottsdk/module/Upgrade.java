package tv.newtv.ottsdk.module;

/**
 * 升级接口
 * NewtvSdk creates it and hands it out through getUpgradeObj; nothing calls into it yet.
 */

public class Upgrade {
}

/*
 * Scene configuration reply: resultCode defaults to -1 and pageParams holds one entry per scene
 * code, each grouping common settings, real-name rules and anti-addiction payment and monthly
 * consumption limits.
 */
package com.ju.component.rights.gamesdk.entity;

import java.io.Serializable;

public class SdkSceneResponse implements Serializable {
    public int resultCode = -1;
    public PageParams[] pageParams;

    public static class PageParams implements Serializable{
        public String sceneCode;

        public CommonInfo common;

        public RealNameAuth realNameAuth;
        public AntiAddiction antiAddiction;

    }
    public static class CommonInfo implements Serializable{
        /**
         * AntiAddService reads fields of these names from GameSdkUtils.commonInfo as the seconds
         * between play time reports.
         */
        public int uploadLogInterval;//日志间隔
        /**
         * Start and end hours bound the blocked window, which wraps past midnight when start is
         * later than end, e.g. 22 to 8 blocks 22:00 through 07:59.
         */
        public int limitStartTime;//0-24小时制，单位为小时
        public int limitEndTime;
        public String limitTips;
        public int isGamePreventSwitch;
    }
    public static class AntiAddiction implements Serializable{
        public int paymentLimitSwitch;
        public int singlePaymentLimitAdult;
        public int singlePaymentLimitAdolescent;
        public int monthlyConsumeLimitAdult;
        public int monthlyConsumeLimitAdolescent;

        public String gamePaymentLimitTip;
        public String gameConsumeLimitTip;
        public String gamePaymentLimitChildTip;
    }
    public static class RealNameAuth implements Serializable{
        public String realNameType;
        public String realNameTimeLimit;
    }
}

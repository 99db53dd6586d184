/*
 * Describes one previously used login account: its platform, names, avatar, contact number, VIP
 * names, benefits and login times. Scalar values are kept as strings, alongside lists of strings
 * and of BenifitInfo. HistoryResponse holds a list of these, and HistoryInfo$$JsonObjectMapper
 * maps each JSON key to the public field of the same name.
 */
package com.ju.component.account.entity;

import java.io.Serializable;
import java.util.List;

public class HistoryInfo implements Serializable{

    private static final long serialVersionUID = 5793958554337099535L;

    /**
     * 用户所属platformId
     */
    public String platFormId;
    /**
     * 用户所属平台，如jd,qq等
     */
    public String platFormName;

    /**
     * 用户登陆名
     */
    public String loginName;

    /**
     * 用户昵称
     */
    public String nickName;

    /**
     * 用户头像地址
     */
    public String profileUrl;

    /**
     * 用户唯一标识
     */
    public String customerCode;

    /**
     * 子账户
     */
    public String subscriberId;

    /**
     * 用户vipName，如果为svip，则传svip
     */
    public List<String> vipNames;

    /**
     * 用户是否是上次登录，1-是，2-否
     */
    public String lastLoginFlag;

    /**
     * 上次登录时间 格式:yyyy-mm-dd
     */
    public String lastLoginTime;

    /**
     * Kept as free text like the other times. Unlike lastLoginTime, this class documents no format
     * for it.
     */
    public String loginTime;

    /**
     * 手机
     */
    public String mobile;

    /**
     * 用户权益信息
     */
    public List<BenifitInfo> benifitList;

    @Override
    public String toString() {
        // The mobile field is labelled mobilePhone here, so log output uses a different name from
        // the JSON key mobile.
        return "HistoryInfo{" +
                "platFormId='" + platFormId + '\'' +
                ", platFormName='" + platFormName + '\'' +
                ", loginName='" + loginName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", profileUrl='" + profileUrl + '\'' +
                ", customerCode='" + customerCode + '\'' +
                ", subscriberId='" + subscriberId + '\'' +
                ", vipNames=" + vipNames +
                ", lastLoginFlag='" + lastLoginFlag + '\'' +
                ", lastLoginTime='" + lastLoginTime + '\'' +
                ", loginTime='" + loginTime + '\'' +
                ", mobilePhone='" + mobile + '\'' +
                ", benifitList=" + benifitList +
                '}';
    }
}

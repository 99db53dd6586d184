/*
 * Holds a customer's profile, with login credentials and status kept in a nested
 * AccountSecretEntity. Getters that read from that entity return INVALID_STRING or INVALIDE_NUM
 * when the entity is absent or the value is empty, so callers always get a non-null value.
 * getCustomerInfo behaves differently: it creates and stores an empty entity the first time it is
 * called. Instances use Java serialization and are also read and written as JSON by
 * AccountCustomerInfo$$JsonObjectMapper.
 */
package com.ju.component.account.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class AccountCustomerInfo implements Serializable {
    /**
     * Fixed so that Java serialization can still read stored instances after compatible changes to
     * the class.
     */
    private static final long serialVersionUID = 2435778660357285309L;

    /**
     * The value every string getter here returns when its source is null or empty.
     */
    public static final String INVALID_STRING = "";
    public static final String INVALID_NULL = "null";
    public static final int INVALIDE_NUM = 0;

    /**
     * 登录成功
     */
    public static final String REPLY_LOGIN = "0";
    /**
     * 登录失败，重试
     */
    public static final String REPLY_ERROR = "1";
    /**
     * 用户匿名。正常提示重新登录或者更新用户信息，运行正常业务逻辑
     */
    public static final String REPLY_ANOY = "2";
    /**
     * 用户离线。需要提示用户重新登录
     */
    public static final String REPLY_OFFLINE = "3";


    private AccountSecretEntity customerInfo;

    public String address;

    /**
     * Read with getValueAsLong, so a field that is missing or not numeric leaves 0.
     */
    public long birthday;

    public String birthdayExt;

    public String customerPicId;

    public String customerPicUrl;

    public String deviceName;

    public String email;

    public int emailChecked;

    public String idNumber;

    public long idType;

    public boolean isDetailInfoValid;

    public boolean isOnlineData;

    /**
     * Stays true when the JSON has no isUseSubPin field. Only an explicit value, or an explicit
     * null, replaces it.
     */
    public Boolean isUseSubPin = true;

    public String loginName;

    public String phone;

    private String nickName;//昵称

    private String headerUrl;//头像

    /**
     * 0：手机已校验，UI以正常方式显示
     * 1：手机号已经绑定，待校验，UI以待校验状态显示
     */
    private int mobilePhoneChecked;//手机是否已经校验,0:已校验1：待校验

    /**
     * 手机号的值
     */
    private String mobilePhone;

    /**
     * 用户注册类型
     */
    public Integer registType = 0;

    public static class RefreshType {

        public static final int TYPE_ALL = 1;

        public static final int TYPE_SECRET = 2;

        public static final int TYPE_DETAIL = 3;
    }

    /**
     * The first call creates and stores an empty entity, so customerInfo is never null afterwards.
     * The other getters then read that entity's null or zero fields, which gives the same fallback
     * results.
     */
    public AccountSecretEntity getCustomerInfo() {
        if(customerInfo == null) {
            customerInfo = new AccountSecretEntity();
        }
        return customerInfo;
    }

    public void setCustomerInfo(AccountSecretEntity customerInfo) {
        this.customerInfo = customerInfo;
    }

    /**
     * 获取token值
     */
    public String getToken(){
        // TextUtils.isEmpty treats null and zero-length alike, so a missing entity and an unset
        // token both return INVALID_STRING.
        if(customerInfo != null && !TextUtils.isEmpty(customerInfo.token)){
            return customerInfo.token;
        } else {
            return INVALID_STRING;
        }

    }

    public String getCustomerId() {
        if(customerInfo != null && !TextUtils.isEmpty(customerInfo.customerId)){
            return customerInfo.customerId;
        } else {
            return INVALID_STRING;
        }
    }

    public String getReply() {
        if(customerInfo != null && !TextUtils.isEmpty(customerInfo.reply)){
            return customerInfo.reply;
        } else {
            return INVALID_STRING;
        }
    }

    public int getValidTime() {
        // A number has no empty state, so only the entity's presence is checked. An entity whose
        // validTime is 0 returns 0, the same as the fallback.
        if(customerInfo != null){
            return customerInfo.validTime;
        } else {
            return INVALIDE_NUM;
        }
    }

    public String getSubscriberId() {
        if(customerInfo != null && !TextUtils.isEmpty(customerInfo.subscriberId)){
            return customerInfo.subscriberId;
        } else {
            return INVALID_STRING;
        }
    }

    public String getErrCode() {
        if(customerInfo != null && !TextUtils.isEmpty(customerInfo.errCode)){
            return customerInfo.errCode;
        } else {
            return INVALID_STRING;
        }
    }

    public String getErrDesc() {
        if(customerInfo != null && !TextUtils.isEmpty(customerInfo.errDesc)){
            return customerInfo.errDesc;
        } else {
            return INVALID_STRING;
        }
    }

    public String getName() {
        if(customerInfo != null && !TextUtils.isEmpty(customerInfo.name)){
            return customerInfo.name;
        } else {
            return INVALID_STRING;
        }
    }

    /**
     * The int fallback INVALIDE_NUM is widened to 0L for this long result.
     */
    public long getLoginTime() {
        if(customerInfo != null){
            return customerInfo.loginTime;
        } else {
            return INVALIDE_NUM;
        }
    }

    public String zipCode;

    /**
     * Starts at -1 rather than 0, so an instance whose JSON has no sex field serializes "sex":-1.
     */
    public int sex = -1;

    /**
     * Reads the private field directly. Both null and an empty nickname come back as
     * INVALID_STRING, never null.
     */
    public String getNickName() {
        if(!TextUtils.isEmpty(nickName)){
            return nickName;
        } else {
            return INVALID_STRING;
        }
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeaderUrl() {
        if(!TextUtils.isEmpty(headerUrl)){
            return headerUrl;
        } else {
            return INVALID_STRING;
        }
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    /**
     * No fallback applies here. An unset value reads 0, which is the same as the documented
     * "checked" state.
     */
    public int getMobilePhoneChecked() {
        return mobilePhoneChecked;
    }

    public void setMobilePhoneChecked(int mobilePhoneChecked) {
        this.mobilePhoneChecked = mobilePhoneChecked;
    }

    public String getMobilePhone() {
        if(!TextUtils.isEmpty(mobilePhone)){
            return mobilePhone;
        } else {
            return INVALID_STRING;
        }
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    /**
     * Prints only customerInfo and the four private fields; the public fields are left out. The
     * field is read directly rather than through the getter, so an absent entity prints as null
     * and none is created.
     */
    @Override
    public String toString() {
        return "AccountCustomerInfo{" +
                "customerInfo=" + customerInfo +
                ", nickName='" + nickName + '\'' +
                ", headerUrl='" + headerUrl + '\'' +
                ", mobilePhoneChecked=" + mobilePhoneChecked +
                ", mobilePhone='" + mobilePhone + '\'' +
                '}';
    }
}

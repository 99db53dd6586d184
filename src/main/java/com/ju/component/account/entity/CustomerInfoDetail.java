/*
 * Read-only snapshot of one customer's profile: contact data, picture, login name, verification
 * flags, sex, birthday, ID type and registration details. Every field except birthdayExt is
 * private, with a getter but no setter or constructor argument. Values therefore arrive through
 * reflection, as a deserializer sets them, or keep their initial values.
 */
package com.ju.component.account.entity;

import java.io.Serializable;

/**
 * Customer detail as the customer info server sends it (parsed by Gson, names as in
 * AccountCustomerInfo).
 */
public class CustomerInfoDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mobilePhone;
    private String nickName;
    private String customerPicUrl;
    private String address;
    private String customerPicId;
    private String deviceName;
    private String email;
    private String idNumber;
    private String loginName;
    private String phone;
    private String zipCode;
    private int mobilePhoneChecked;
    private int emailChecked;
    /**
     * Getters return these initial values until something overwrites them: sex -1, registType 0
     * and useSubPin true. The other numbers start at 0 and the Strings at null.
     */
    private int sex = -1;
    private long birthday;
    private long idType;
    /**
     * registType and useSubPin are boxed, so unlike the int and long getters, theirs can return
     * null when a deserializer stores null.
     */
    private Integer registType = 0;
    private Boolean useSubPin = true;
    /**
     * Public and without a getter, unlike every other field here.
     */
    public String birthdayExt;

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCustomerPicUrl() {
        return customerPicUrl;
    }

    public String getAddress() {
        return address;
    }

    public String getCustomerPicId() {
        return customerPicId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getEmail() {
        return email;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getPhone() {
        return phone;
    }

    public String getZipCode() {
        return zipCode;
    }

    public int getMobilePhoneChecked() {
        return mobilePhoneChecked;
    }

    public int getEmailChecked() {
        return emailChecked;
    }

    public int getSex() {
        return sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public long getIdType() {
        return idType;
    }

    public Integer getRegistType() {
        return registType;
    }

    public Boolean getUseSubPin() {
        return useSubPin;
    }
}

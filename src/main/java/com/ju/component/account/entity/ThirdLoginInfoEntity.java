/*
 * Serializable holder of five third-party login values: access token, token lifetime, user id,
 * user name and profile URL. Each field has a plain getter and setter, with no validation and no
 * derived state.
 */
package com.ju.component.account.entity;

import java.io.Serializable;

/**
 * ******************(^)***************************
 * Description:存放第三方登录返回的用户信息的实体
 * ******************(^)***************************
 */
public class ThirdLoginInfoEntity implements Serializable {

  /**
   * Fixed serialization version id; changing it makes instances serialized before the change
   * unreadable.
   */
  private static final long serialVersionUID = 1402850997359526544L;
  private String thirdAccessToken;
  /**
   * Primitive long, so it reads 0 until set; this class fixes no unit for it.
   */
  private long thirdTokenExpireIn;
  private String thirdUserId;
  private String thirdUserName;
  private String thirdProfileUrl;

  public String getThirdAccessToken() {
    return thirdAccessToken;
  }

  public void setThirdAccessToken(String thirdAccessToken) {
    this.thirdAccessToken = thirdAccessToken;
  }

  public long getThirdTokenExpireIn() {
    return thirdTokenExpireIn;
  }

  public void setThirdTokenExpireIn(long thirdTokenExpireIn) {
    this.thirdTokenExpireIn = thirdTokenExpireIn;
  }

  public String getThirdUserId() {
    return thirdUserId;
  }

  public void setThirdUserId(String thirdUserId) {
    this.thirdUserId = thirdUserId;
  }

  public String getThirdUserName() {
    return thirdUserName;
  }

  public void setThirdUserName(String thirdUserName) {
    this.thirdUserName = thirdUserName;
  }

  public String getThirdProfileUrl() {
    return thirdProfileUrl;
  }

  public void setThirdProfileUrl(String thirdProfileUrl) {
    this.thirdProfileUrl = thirdProfileUrl;
  }
}

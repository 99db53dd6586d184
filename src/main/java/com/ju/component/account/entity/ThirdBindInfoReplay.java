/*
 * Reply model for binding a third-party account. It adds a user id, access token, open id,
 * session, device id, token lifetime, nickname and profile to what BaseReply holds. The generated
 * JSON mapper fills and reads it only through these setters and getters. toString prints every
 * field declared here but none from BaseReply.
 */
package com.ju.component.account.entity;

public class ThirdBindInfoReplay extends BaseReply {

  /**
   * Serialization version id; changing it makes instances serialized earlier fail to deserialize.
   */
  private static final long serialVersionUID = -8131412859770281394L;

  private String thirdUserId;
  private String thirdAccessToken;
  private String openId;
  private String vusession;
  private String deviceId;
  /**
   * Being a primitive, it is 0 until set and cannot mark a missing value, so the mapper writes it
   * even when unset.
   */
  private long expireIn;
  private String thirdNickName;
  private String thirdUserProfile;

  public long getExpireIn() {
    return expireIn;
  }

  public void setExpireIn(long expireIn) {
    this.expireIn = expireIn;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public String getThirdUserId() {
    return thirdUserId;
  }

  public void setThirdUserId(String thirdUserId) {
    this.thirdUserId = thirdUserId;
  }

  public String getThirdAccessToken() {
    return thirdAccessToken;
  }

  public void setThirdAccessToken(String thirdAccessToken) {
    this.thirdAccessToken = thirdAccessToken;
  }

  public String getOpenId() {
    return openId;
  }

  public void setOpenId(String openId) {
    this.openId = openId;
  }

  public String getVusession() {
    return vusession;
  }

  public void setVusession(String vusession) {
    this.vusession = vusession;
  }

  public String getThirdNickName() {
    return thirdNickName;
  }

  public void setThirdNickName(String thirdNickName) {
    this.thirdNickName = thirdNickName;
  }

  public String getThirdUserProfile() {
    return thirdUserProfile;
  }

  public void setThirdUserProfile(String thirdUserProfile) {
    this.thirdUserProfile = thirdUserProfile;
  }

  /**
   * Fields appear in declaration order. Each string is wrapped in single quotes, so an unset one
   * prints as thirdUserId='null', while expireIn is printed bare, e.g. expireIn=0.
   */
  @Override public String toString() {
    return "ThirdBindInfoReplay{"
        + "thirdUserId='"
        + thirdUserId
        + '\''
        + ", thirdAccessToken='"
        + thirdAccessToken
        + '\''
        + ", openId='"
        + openId
        + '\''
        + ", vusession='"
        + vusession
        + '\''
        + ", deviceId='"
        + deviceId
        + '\''
        + ", expireIn="
        + expireIn
        + ", thirdNickName='"
        + thirdNickName
        + '\''
        + ", thirdUserProfile='"
        + thirdUserProfile
        + '\''
        + '}';
  }
}

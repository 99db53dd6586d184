/*
 * Converts AccountCustomerInfo to and from JSON using the Jackson streaming parser and generator,
 * under LoganSquare's JsonMapper contract. parse walks the object one field at a time and passes
 * each name and value to parseField, which fills the matching member and ignores names it does not
 * know. The nested customerInfo object is handed to the AccountSecretEntity mapper held in a
 * static field. serialize writes the same names back. It leaves out null strings and null boxed
 * values, but primitive numbers and booleans are written every time.
 */
package com.ju.component.account.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AccountCustomerInfo$$JsonObjectMapper extends JsonMapper<AccountCustomerInfo> {
  /**
   * Looked up once when the class loads, then reused for every nested customerInfo read and write.
   */
  private static final JsonMapper<AccountSecretEntity> COM_JU_COMPONENT_ACCOUNT_ENTITY_ACCOUNTSECRETENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(AccountSecretEntity.class);

  @Override
  public AccountCustomerInfo parse(JsonParser jsonParser) throws IOException {
    AccountCustomerInfo instance = new AccountCustomerInfo();
    // A parser that has not been advanced has no current token yet, so it is moved onto the first
    // token before the START_OBJECT check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as a JSON null or an array, is skipped whole and returns
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field-name token, so the name is read first. nextToken then moves onto
    // the value that parseField reads.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField did not consume an object or array value, for example an unknown field
      // holding {"a":1}, skipChildren jumps past it so the loop resumes at the next field name. On
      // scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AccountCustomerInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("address".equals(fieldName)) {
      instance.address = jsonParser.getValueAsString(null);
    } else if ("birthday".equals(fieldName)) {
      instance.birthday = jsonParser.getValueAsLong();
    } else if ("birthdayExt".equals(fieldName)) {
      instance.birthdayExt = jsonParser.getValueAsString(null);
    } else if ("customerInfo".equals(fieldName)) {
      // If the JSON value is not an object, this stores null. getCustomerInfo later replaces that
      // null with an empty entity.
      instance.setCustomerInfo(COM_JU_COMPONENT_ACCOUNT_ENTITY_ACCOUNTSECRETENTITY__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("customerPicId".equals(fieldName)) {
      instance.customerPicId = jsonParser.getValueAsString(null);
    } else if ("customerPicUrl".equals(fieldName)) {
      instance.customerPicUrl = jsonParser.getValueAsString(null);
    } else if ("deviceName".equals(fieldName)) {
      instance.deviceName = jsonParser.getValueAsString(null);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    } else if ("emailChecked".equals(fieldName)) {
      instance.emailChecked = jsonParser.getValueAsInt();
    } else if ("headerUrl".equals(fieldName)) {
      instance.setHeaderUrl(jsonParser.getValueAsString(null));
    } else if ("idNumber".equals(fieldName)) {
      instance.idNumber = jsonParser.getValueAsString(null);
    } else if ("idType".equals(fieldName)) {
      instance.idType = jsonParser.getValueAsLong();
    } else if ("isDetailInfoValid".equals(fieldName)) {
      instance.isDetailInfoValid = jsonParser.getValueAsBoolean();
    } else if ("isOnlineData".equals(fieldName)) {
      instance.isOnlineData = jsonParser.getValueAsBoolean();
    } else if ("isUseSubPin".equals(fieldName)) {
      // A JSON null keeps this boxed field null instead of coercing it to false, so the default of
      // true is overwritten by null. serialize then omits the field.
      instance.isUseSubPin = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null;
    } else if ("loginName".equals(fieldName)) {
      instance.loginName = jsonParser.getValueAsString(null);
    } else if ("mobilePhone".equals(fieldName)) {
      instance.setMobilePhone(jsonParser.getValueAsString(null));
    } else if ("mobilePhoneChecked".equals(fieldName)) {
      instance.setMobilePhoneChecked(jsonParser.getValueAsInt());
    } else if ("nickName".equals(fieldName)) {
      instance.setNickName(jsonParser.getValueAsString(null));
    } else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.getValueAsString(null);
    } else if ("registType".equals(fieldName)) {
      // As with isUseSubPin, a JSON null overwrites the default 0 with null instead of leaving 0.
      instance.registType = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("sex".equals(fieldName)) {
      instance.sex = jsonParser.getValueAsInt();
    } else if ("zipCode".equals(fieldName)) {
      instance.zipCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AccountCustomerInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, the caller has already opened the enclosing object and only
    // the fields are emitted. The nested customerInfo call passes true so that it writes its own
    // braces.
    if (writeStartAndEnd) jsonGenerator.writeStartObject();
    if (object.address != null) {
      jsonGenerator.writeStringField("address", object.address);
    }
    // Primitives have no null state, so they are written even at their defaults. For example, an
    // unset birthday appears as "birthday":0.
    jsonGenerator.writeNumberField("birthday", object.birthday);
    if (object.birthdayExt != null) {
      jsonGenerator.writeStringField("birthdayExt", object.birthdayExt);
    }
    // getCustomerInfo creates and stores an empty AccountSecretEntity when none exists, so this
    // test always passes. A customerInfo object is therefore written even when none was parsed.
    if (object.getCustomerInfo() != null) {
      jsonGenerator.writeFieldName("customerInfo");
      COM_JU_COMPONENT_ACCOUNT_ENTITY_ACCOUNTSECRETENTITY__JSONOBJECTMAPPER.serialize(object.getCustomerInfo(), jsonGenerator, true);
    }
    if (object.customerPicId != null) {
      jsonGenerator.writeStringField("customerPicId", object.customerPicId);
    }
    if (object.customerPicUrl != null) {
      jsonGenerator.writeStringField("customerPicUrl", object.customerPicUrl);
    }
    if (object.deviceName != null) {
      jsonGenerator.writeStringField("deviceName", object.deviceName);
    }
    if (object.email != null) {
      jsonGenerator.writeStringField("email", object.email);
    }
    jsonGenerator.writeNumberField("emailChecked", object.emailChecked);
    // The headerUrl, mobilePhone and nickName getters return INVALID_STRING instead of null, so
    // these three fields are written even when unset.
    if (object.getHeaderUrl() != null) {
      jsonGenerator.writeStringField("headerUrl", object.getHeaderUrl());
    }
    if (object.idNumber != null) {
      jsonGenerator.writeStringField("idNumber", object.idNumber);
    }
    jsonGenerator.writeNumberField("idType", object.idType);
    jsonGenerator.writeBooleanField("isDetailInfoValid", object.isDetailInfoValid);
    jsonGenerator.writeBooleanField("isOnlineData", object.isOnlineData);
    if (object.isUseSubPin != null) {
      jsonGenerator.writeBooleanField("isUseSubPin", object.isUseSubPin);
    }
    if (object.loginName != null) {
      jsonGenerator.writeStringField("loginName", object.loginName);
    }
    if (object.getMobilePhone() != null) {
      jsonGenerator.writeStringField("mobilePhone", object.getMobilePhone());
    }
    jsonGenerator.writeNumberField("mobilePhoneChecked", object.getMobilePhoneChecked());
    if (object.getNickName() != null) {
      jsonGenerator.writeStringField("nickName", object.getNickName());
    }
    if (object.phone != null) {
      jsonGenerator.writeStringField("phone", object.phone);
    }
    // registType is written only when non-null, so the null that parseField stores for a JSON null
    // round-trips as an absent field.
    if (object.registType != null) {
      jsonGenerator.writeNumberField("registType", object.registType);
    }
    jsonGenerator.writeNumberField("sex", object.sex);
    if (object.zipCode != null) {
      jsonGenerator.writeStringField("zipCode", object.zipCode);
    }
    if (writeStartAndEnd) jsonGenerator.writeEndObject();
  }
}

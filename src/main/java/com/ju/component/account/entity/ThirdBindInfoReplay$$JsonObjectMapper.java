/*
 * Converts ThirdBindInfoReplay objects to and from JSON with LoganSquare's streaming Jackson
 * parser and generator. parse walks one JSON object key by key and hands each value to parseField.
 * parseField fills the eight fields it knows and passes every other key to the BaseReply mapper,
 * so inherited fields are read too. serialize works the same way in reverse: it writes this
 * class's fields, then lets the BaseReply mapper append its own fields inside the same object.
 */
package com.ju.component.account.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ThirdBindInfoReplay$$JsonObjectMapper extends JsonMapper<ThirdBindInfoReplay> {
  /**
   * Looked up once when the class loads, and shared by parse and serialize for everything that
   * belongs to BaseReply.
   */
  private static final JsonMapper<BaseReply> parentObjectMapper = LoganSquare.mapperFor(BaseReply.class);

  public ThirdBindInfoReplay parse(JsonParser jsonParser) throws IOException {
    ThirdBindInfoReplay instance = new ThirdBindInfoReplay();
    // A fresh parser has no current token yet, so it is advanced onto the first token before
    // checking for an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key onto its value, so parseField reads the value token and not the name.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If a nested object or array was left unread, this skips it so the loop resumes at the next
      // key; for a scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(ThirdBindInfoReplay instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("deviceId".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or a non-scalar value, so the field
      // stays null.
      instance.setDeviceId((String) jsonParser.getValueAsString(null));
    } else if ("expireIn".equals(fieldName)) {
      // A numeric string such as "3600" is converted to 3600, while null or an unconvertible value
      // gives 0.
      instance.setExpireIn(jsonParser.getValueAsLong());
    } else if ("openId".equals(fieldName)) {
      instance.setOpenId((String) jsonParser.getValueAsString(null));
    } else if ("thirdAccessToken".equals(fieldName)) {
      instance.setThirdAccessToken((String) jsonParser.getValueAsString(null));
    } else if ("thirdNickName".equals(fieldName)) {
      instance.setThirdNickName((String) jsonParser.getValueAsString(null));
    } else if ("thirdUserId".equals(fieldName)) {
      instance.setThirdUserId((String) jsonParser.getValueAsString(null));
    } else if ("thirdUserProfile".equals(fieldName)) {
      instance.setThirdUserProfile((String) jsonParser.getValueAsString(null));
    } else if ("vusession".equals(fieldName)) {
      instance.setVusession((String) jsonParser.getValueAsString(null));
    } else {
      // Keys this class does not declare go to the BaseReply mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  /**
   * Passing false lets a caller write these fields into an object it has already opened, as this
   * method itself does with the BaseReply mapper.
   */
  public void serialize(ThirdBindInfoReplay object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out entirely rather than written as JSON null.
    if (object.getDeviceId() != null) {
      jsonGenerator.writeStringField("deviceId", object.getDeviceId());
    }
    // expireIn is a primitive, so it is always written, as 0 when never set.
    jsonGenerator.writeNumberField("expireIn", object.getExpireIn());
    if (object.getOpenId() != null) {
      jsonGenerator.writeStringField("openId", object.getOpenId());
    }
    if (object.getThirdAccessToken() != null) {
      jsonGenerator.writeStringField("thirdAccessToken", object.getThirdAccessToken());
    }
    if (object.getThirdNickName() != null) {
      jsonGenerator.writeStringField("thirdNickName", object.getThirdNickName());
    }
    if (object.getThirdUserId() != null) {
      jsonGenerator.writeStringField("thirdUserId", object.getThirdUserId());
    }
    if (object.getThirdUserProfile() != null) {
      jsonGenerator.writeStringField("thirdUserProfile", object.getThirdUserProfile());
    }
    if (object.getVusession() != null) {
      jsonGenerator.writeStringField("vusession", object.getVusession());
    }
    // false keeps the parent's fields inside this object instead of opening a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

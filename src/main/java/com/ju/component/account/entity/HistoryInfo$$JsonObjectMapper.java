/*
 * Reads and writes HistoryInfo as JSON using the Jackson streaming API, under LoganSquare's
 * JsonMapper contract. parse loops over the object's fields and passes each one to parseField.
 * parseField sets the string fields directly and builds lists for benifitList and vipNames,
 * sending each benefit element through the BenifitInfo mapper. serialize writes only the fields
 * that are not null and drops null elements inside both lists.
 */
package com.ju.component.account.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class HistoryInfo$$JsonObjectMapper extends JsonMapper<HistoryInfo> {
  /**
   * Resolved once per class load and shared by parse and serialize for every benefit element.
   */
  private static final JsonMapper<BenifitInfo> COM_JU_COMPONENT_ACCOUNT_ENTITY_BENIFITINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(BenifitInfo.class);

  @Override
  public HistoryInfo parse(JsonParser jsonParser) throws IOException {
    HistoryInfo instance = new HistoryInfo();
    // Moves a parser that has not been advanced onto its first token, so the START_OBJECT check
    // has a token to compare.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as a JSON null, is skipped and returns null rather than
    // an empty HistoryInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array that parseField left unread, so an unknown nested field does not
      // shift the loop off the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HistoryInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("benifitList".equals(fieldName)) {
      // A JSON null, or any value that is not an array, sets the list to null. An empty array []
      // gives an empty ArrayList instead.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BenifitInfo> collection1 = new ArrayList<BenifitInfo>();
        // Each nextToken lands on the first token of the next element, which the BenifitInfo
        // mapper reads. Whatever that mapper returns, including null, is added as an entry.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          BenifitInfo item1;
          item1 = COM_JU_COMPONENT_ACCOUNT_ENTITY_BENIFITINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.benifitList = collection1;
      } else {
        instance.benifitList = null;
      }
    } else if ("customerCode".equals(fieldName)) {
      instance.customerCode = jsonParser.getValueAsString(null);
    } else if ("lastLoginFlag".equals(fieldName)) {
      instance.lastLoginFlag = jsonParser.getValueAsString(null);
    } else if ("lastLoginTime".equals(fieldName)) {
      instance.lastLoginTime = jsonParser.getValueAsString(null);
    } else if ("loginName".equals(fieldName)) {
      instance.loginName = jsonParser.getValueAsString(null);
    } else if ("loginTime".equals(fieldName)) {
      instance.loginTime = jsonParser.getValueAsString(null);
    } else if ("mobile".equals(fieldName)) {
      instance.mobile = jsonParser.getValueAsString(null);
    } else if ("nickName".equals(fieldName)) {
      instance.nickName = jsonParser.getValueAsString(null);
    } else if ("platFormId".equals(fieldName)) {
      instance.platFormId = jsonParser.getValueAsString(null);
    } else if ("platFormName".equals(fieldName)) {
      instance.platFormName = jsonParser.getValueAsString(null);
    } else if ("profileUrl".equals(fieldName)) {
      instance.profileUrl = jsonParser.getValueAsString(null);
    } else if ("subscriberId".equals(fieldName)) {
      instance.subscriberId = jsonParser.getValueAsString(null);
    } else if ("vipNames".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1;
          // getValueAsString(null) returns null for a JSON null element, so ["a", null] gives a
          // list of two entries.
          item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance.vipNames = collection1;
      } else {
        instance.vipNames = null;
      }
    }
  }

  @Override
  public void serialize(HistoryInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, the caller has already opened the enclosing object, so only
    // the fields are written here.
    if (writeStartAndEnd) jsonGenerator.writeStartObject();
    List<BenifitInfo> lslist = object.benifitList;
    // A null list omits the field entirely, while an empty list writes "benifitList":[].
    if (lslist != null) {
      jsonGenerator.writeFieldName("benifitList");
      jsonGenerator.writeStartArray();
      for (BenifitInfo element1 : lslist) {
        // Null entries are skipped, so a parsed list that held a null comes back one element
        // shorter when it is written again.
        if (element1 != null) {
          COM_JU_COMPONENT_ACCOUNT_ENTITY_BENIFITINFO__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.customerCode != null) {
      jsonGenerator.writeStringField("customerCode", object.customerCode);
    }
    if (object.lastLoginFlag != null) {
      jsonGenerator.writeStringField("lastLoginFlag", object.lastLoginFlag);
    }
    if (object.lastLoginTime != null) {
      jsonGenerator.writeStringField("lastLoginTime", object.lastLoginTime);
    }
    if (object.loginName != null) {
      jsonGenerator.writeStringField("loginName", object.loginName);
    }
    if (object.loginTime != null) {
      jsonGenerator.writeStringField("loginTime", object.loginTime);
    }
    if (object.mobile != null) {
      jsonGenerator.writeStringField("mobile", object.mobile);
    }
    if (object.nickName != null) {
      jsonGenerator.writeStringField("nickName", object.nickName);
    }
    if (object.platFormId != null) {
      jsonGenerator.writeStringField("platFormId", object.platFormId);
    }
    if (object.platFormName != null) {
      jsonGenerator.writeStringField("platFormName", object.platFormName);
    }
    if (object.profileUrl != null) {
      jsonGenerator.writeStringField("profileUrl", object.profileUrl);
    }
    if (object.subscriberId != null) {
      jsonGenerator.writeStringField("subscriberId", object.subscriberId);
    }
    List<String> lslist1 = object.vipNames;
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("vipNames");
      jsonGenerator.writeStartArray();
      // Null strings are dropped the same way: ["a", null] is written as ["a"].
      for (String element1 : lslist1) {
        if (element1 != null) {
          jsonGenerator.writeString(element1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) jsonGenerator.writeEndObject();
  }
}

/*
 * Parses an XML permission-check response with a pull parser into a PermissionCheckResult.
 * parseResponse walks the events and sends resultMsg and resultCode found after the opening
 * response tag to parseResultField. errorCode or errordesc tags, wherever they appear, go to the
 * error handlers. The static result and errorInfo fields hold partial state between these helpers;
 * both are cleared at the start of each call, and getResult creates the result only when there is
 * something to store. At the closing response tag any collected error is attached and parsing
 * stops.
 */
package com.ju.component.rights.gamesdk.util;

import android.text.TextUtils;
import android.util.Xml;

import com.hisense.hitv.hicloud.bean.error.ErrorInfo;
import com.ju.component.rights.gamesdk.entity.PermissionCheckResult;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PermissionResponseParser {
    private static PermissionCheckResult result;
    private static ErrorInfo errorInfo;

    public static PermissionCheckResult parseResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // Clears what an earlier call left in the shared fields before parsing starts.
        result = null;
        errorInfo = null;

        InputStream inStream = null;
        try {
            inStream = new ByteArrayInputStream(str.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            XmlPullParser localXmlPullParser = Xml.newPullParser();
            localXmlPullParser.setInput(inStream, "UTF-8");
            int eventType = localXmlPullParser.getEventType();
            boolean resultStart = false;
            boolean resultEnd = false;
            // Stops at the closing response tag even if more XML follows; if that tag never
            // appears, errorInfo is never attached to the result.
            while (eventType != XmlPullParser.END_DOCUMENT && !resultEnd) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        final String tagName = localXmlPullParser.getName();
                        if (tagName.equalsIgnoreCase("response")) {
                            resultStart = true;
                        } else if (tagName.equalsIgnoreCase("errorCode")) {
                            // nextText moves the parser to this element's end tag, so the next()
                            // below steps past it.
                            handleErrorCode(localXmlPullParser.nextText());
                        } else if (tagName.equalsIgnoreCase("errordesc")) {
                            handleErrorDesc(localXmlPullParser.nextText());
                        } else if (resultStart) {
                            parseResultField(tagName, localXmlPullParser);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        final String endTagName = localXmlPullParser.getName();
                        if (endTagName.equalsIgnoreCase("response")) {
                            attachErrorInfo();
                            resultEnd = true;
                        }
                        break;
                }
                eventType = localXmlPullParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Null when the response held neither a non-empty resultMsg or resultCode nor an error
        // that reached attachErrorInfo.
        return result;
    }

    /**
     * Going through getResult means an error-only response still yields a result object that holds
     * just the ErrorInfo.
     */
    private static void attachErrorInfo() {
        if (errorInfo != null) {
            getResult().setErrorInfo(errorInfo);
        }
    }

    /**
     * Only resultMsg and resultCode are kept. Values are trimmed, blank ones leave the field
     * unset, and any other tag inside response is skipped.
     */
    private static void parseResultField(String tagName, XmlPullParser localXmlPullParser) {
        try {
            if (tagName.equalsIgnoreCase("resultMsg")) {
                final String msg = localXmlPullParser.nextText().trim();
                if (!TextUtils.isEmpty(msg)) {
                    getResult().setResultMsg(msg);
                }
            } else if (tagName.equalsIgnoreCase("resultCode")) {
                final String code = localXmlPullParser.nextText().trim();
                if (!TextUtils.isEmpty(code)) {
                    getResult().setResultCode(code);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
    }

    private static void handleErrorCode(final String text) {
        if (errorInfo == null) {
            errorInfo = new ErrorInfo();
        }
        // An empty element is stored as an empty string, so an errorCode tag by itself is enough
        // to create the ErrorInfo.
        if (TextUtils.isEmpty(text)) {
            errorInfo.setErrorCode("");
        } else {
            errorInfo.setErrorCode(text);
        }
    }

    private static void handleErrorDesc(final String text) {
        if (errorInfo == null) {
            errorInfo = new ErrorInfo();
        }
        if (TextUtils.isEmpty(text)) {
            errorInfo.setErrorDesc("");
        } else {
            errorInfo.setErrorDesc(text);
        }
    }

    private static PermissionCheckResult getResult() {
        if (result == null) {
            result = new PermissionCheckResult();
        }
        return result;
    }
}

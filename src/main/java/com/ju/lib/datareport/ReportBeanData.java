/*
 * Holds one event for real-time reporting: an app key, a type, an event code, a map of string
 * values and a time. The constructor copies the caller's map, and getReportBean converts the event
 * into a ReportBean with the map turned into a JSON string.
 */
package com.ju.lib.datareport;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 封装的需要进行实时上报的类
 *
 */
class ReportBeanData {
    String app_key;
    int type;
    String event_code;
    Map<String, String> map;
    long time;

    public ReportBeanData(String app_key, int type, String event_code, Map<String, String> map, long time) {
        super();
        this.app_key = app_key;
        this.type = type;
        this.event_code = event_code;
        // A private copy means later changes to the caller's map do not alter the queued event; a
        // null map makes putAll throw.
        this.map = new HashMap<String, String>();
        this.map.putAll(map);
        this.time = time;
    }

    String getEventCode() {
        return this.event_code;
    }

    int getType() {
        return type;
    }

    ReportBean getReportBean() {
        // For example, a map holding k to v becomes the text {"k":"v"} in the ReportBean.
        return new ReportBean(app_key, type, event_code, new JSONObject(map).toString(), time);
    }

}

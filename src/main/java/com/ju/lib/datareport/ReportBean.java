/*
 * Holds one report row that JuOrm stores and reads back; insert fills in the long id. The
 * snake_case field names are used directly as column names, so renaming a field changes the
 * schema.
 */
package com.ju.lib.datareport;

/**
 * One stored report (table ReportBean of report.db); the field names are the column names.
 */
class ReportBean {
    private long id;
    private String app_key;
    private int type;
    private String event_code;
    private String data;
    private long time;

    /**
     * Used by JuOrm.query, which needs a no-argument constructor to build rows.
     */
    ReportBean() {
    }

    /**
     * @param time seconds
     */
    public ReportBean(String app_key, int type, String event_code, String data, long time) {
        this.app_key = app_key;
        this.type = type;
        this.event_code = event_code;
        this.data = data;
        this.time = time;
    }

    public long getId() {
        return id;
    }

    public String getAppKey() {
        return app_key;
    }

    public int getType() {
        return type;
    }

    public String getEventCode() {
        return event_code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "ReportBean{id=" + id + ", app_key=" + app_key + ", type=" + type
                + ", event_code=" + event_code + ", time=" + time + ", data=" + data + "}";
    }
}

/*
 * Receives one result string for each report stored.
 */
package com.ju.lib.datareport;

/**
 * Test hook: hears every report as it is stored.
 */
public interface ReportTrace {
    void onReport(String result);
}

/*
 * Sends analytics events through one Reporter obtained from ReportManager. Both public methods
 * pass the caller's map to ThreadPoolHelper. On the worker thread, fillCommonFields adds shared
 * device, account, version and timing fields, and the map then goes to either the continuous or
 * the one-shot report call. Exceptions from the report call are printed, not rethrown.
 */
package com.ju.component.rights.gamesdk.util;

import com.ju.component.account.manager.AccountInfoManager;
import com.ju.component.account.util.ThreadPoolHelper;
import com.ju.lib.datareport.ReportManager;
import com.ju.lib.datareport.Reporter;

import java.util.HashMap;
import java.util.UUID;

public class EventReporter {
    /**
     * Eager singleton: creating it at class load runs the constructor, so GameSdkUtils.context,
     * the device id and the version code are read the first time this class is touched.
     */
    private static EventReporter instance = new EventReporter();
    private Reporter reporter;

    public EventReporter() {
        reporter = ReportManager.getInstance(GameSdkUtils.context,
                GameSdkUtils.getDeviceId(), GameSdkUtils.getVersionCode()).getReporter("REPORTER_APP_ID");
    }

    public static EventReporter getInstance() {
        return instance;
    }

    /**
     * Returns at once; the map is filled in and sent later on a pool thread, so the caller's map
     * is changed after this call has returned.
     */
    public void reportConstantly(final HashMap<String, String> params) {
        ThreadPoolHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                fillCommonFields(params);
                try {
                    reporter.constantlyReport(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void reportOnce(final HashMap<String, String> params) {
        ThreadPoolHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                fillCommonFields(params);
                try {
                    reporter.report(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Writes into the caller's map in place. A non-null eventcode is split after its third
     * character, e.g. 123456 gives eventType 123 and eventPos 456, so it needs at least three
     * characters or substring(0, 3) throws.
     */
    private void fillCommonFields(HashMap<String, String> params) {
        if (params == null) params = new HashMap<>();
        String eventCode = params.get("eventcode");
        if (eventCode != null) {
            params.put("eventType", eventCode.substring(0, 3));
            params.put("eventPos", eventCode.substring(3));
        }
        // Taken on the worker thread, so eventtime is when the event is filled for sending, not
        // when the caller queued it.
        params.put("eventtime", String.valueOf(System.currentTimeMillis()));
        params.put("deviceid", GameSdkUtils.getDeviceId());
        params.put("customerid", AccountInfoManager.getInstance().getCustomerId2());
        params.put("subscriberid", AccountInfoManager.getInstance().getSubscriberId2());
        params.put("appversionname", GameSdkUtils.getVersionName());
        params.put("appversioncode", GameSdkUtils.getVersionCode());
        // A fresh 32-character hex id for every event, since the UUID's four hyphens are removed.
        params.put("sessionid", UUID.randomUUID().toString().replace("-", ""));
        params.put("logstamp", "132");
        params.put("version", "1.0");
        params.put("productcode", "5");
        params.put("devicemsg", GameSdkUtils.getDeviceModel());
    }

}

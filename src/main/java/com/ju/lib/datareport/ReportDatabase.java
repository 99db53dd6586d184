/*
 * Wraps a single JuOrm database named report.db that stores pending ReportBean rows and saved
 * StrategyBean rows. getInstance lazily creates one shared instance under a class lock. Each
 * method forwards a single insert, delete, query or count to JuOrm, filtering on the type, app_key
 * and event_code columns. The filter methods delete rows, keeping only the listed event codes when
 * a list is given.
 */
package com.ju.lib.datareport;

import android.content.Context;

import com.ju.lib.datalayer.database.JuOrm;
import com.ju.lib.datalayer.database.asist.QueryBuilder;
import com.ju.lib.datalayer.database.asist.WhereBuilder;
import com.ju.lib.datalayer.database.config.DatabaseConfig;
import com.ju.lib.utils.log.Logger2;

import java.util.Collection;
import java.util.List;

class ReportDatabase {
    private static ReportDatabase INSTANCE;
    private JuOrm mJuOrm;

    private static final int DB_VERSION = 1;
    private static final String DATABASE_NAME = "report.db";
    private static final String TAG = "ReportDatabase";


    /**
     * Synchronized so that concurrent first calls still create one instance; the context passed on
     * later calls is ignored.
     */
    public static synchronized ReportDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ReportDatabase(context);
        }
        return INSTANCE;
    }

    private ReportDatabase(Context context) {
        DatabaseConfig config = new DatabaseConfig(context, DATABASE_NAME);
        config.debugged = false;
        config.dbVersion = DB_VERSION;
        mJuOrm = JuOrm.newSingleInstance(config);

    }

    public long insert(ReportBean bean) {
        return mJuOrm.insert(bean);
    }

    public int delete(Collection<ReportBean> beans) {
        return mJuOrm.delete(beans);
    }

    public int deleteALL(Class<ReportBean> claclas) {
        return mJuOrm.deleteAll(claclas);
    }

    /**
     * Uses the same type and app key filter as the next overload, with the result bounded by
     * limit(0, limit_count).
     */
    public List<ReportBean> query(String app_key, int type, int limit_count) {
        return mJuOrm.query(QueryBuilder.create(ReportBean.class).whereEquals("type", type).whereAppendAnd().whereEquals("app_key", app_key).limit(0, limit_count));
    }

    public List<ReportBean> query(String app_key, int type) {
        return mJuOrm.query(QueryBuilder.create(ReportBean.class).whereEquals("type", type).whereAppendAnd().whereEquals("app_key", app_key));
    }

    public List<ReportBean> query(int type) {
        return mJuOrm.query(QueryBuilder.create(ReportBean.class).whereEquals("type", type));
    }

    public long getCount(int type) {
        return mJuOrm.queryCount(QueryBuilder.create(ReportBean.class).whereEquals("type", type));
    }

    public long getCountAll() {
        return mJuOrm.queryCount(QueryBuilder.create(ReportBean.class));
    }

    public long getCount(String app_key, int type) {
        return mJuOrm.queryCount(QueryBuilder.create(ReportBean.class).whereEquals("type", type).whereAppendAnd().whereEquals("app_key", app_key));
    }

    /**
     * Deletes every row whose event code is not in the list; for example, the list {A, B} removes
     * rows with code C. An empty list removes all rows through deleteAll, and a null list throws
     * at size().
     */
    public int filter(Collection<String> eventCodes) {
        Logger2.info(TAG, "filter: eventCodes = " + eventCodes);
        if (eventCodes.size() == 0) return mJuOrm.deleteAll(ReportBean.class);
        return mJuOrm.delete(WhereBuilder.create(ReportBean.class).notIn("event_code", eventCodes.toArray()));
    }

    public int filter(String key, Collection<String> eventCodes) {
        Logger2.info(TAG, "filter: APP_KEY=:", key, ", eventCodes = ", eventCodes);
        // Only rows with this app key are touched: an empty list removes all of them, otherwise
        // only those whose code is not listed, and other keys' rows stay.
        if (eventCodes.size() == 0) return mJuOrm.delete(WhereBuilder.create(ReportBean.class).equals("app_key", key));
        return mJuOrm.delete(WhereBuilder.create(ReportBean.class).equals("app_key", key).and().notIn("event_code", eventCodes.toArray()));
    }

    /**
     * Deletes only rows that match the type, the app key and the event code together.
     */
    public int filter(String key, int type, String eventCode) {
        Logger2.info(TAG, "filter: eventCodes = " + eventCode);
        return mJuOrm.delete(WhereBuilder.create(ReportBean.class).equals("type", type).and().equals("app_key", key).and().equals("event_code", eventCode));
    }

    public int filter(String key, int type) {
        Logger2.info(TAG, "filter: key = " + key + ", type = " + type);
        return mJuOrm.delete(WhereBuilder.create(ReportBean.class).equals("type", type).and().equals("app_key", key));
    }

    /**
     * Returns the first matching row, or null when there is none; if several rows share the key,
     * the rest are ignored.
     */
    public StrategyBean getStrategyBean(String key) {
        List<StrategyBean> strategyBeans = mJuOrm.query(QueryBuilder.create(StrategyBean.class).whereEquals("app_key", key));
        if (strategyBeans == null || strategyBeans.isEmpty()) {
            Logger2.info(TAG, "NO Strategy! ");
            return null;
        }
        Logger2.info(TAG, "Strategy size is " + strategyBeans.size());
        return strategyBeans.get(0);
    }

    /**
     * Stores the strategy with a plain insert and returns whatever JuOrm.insert reports.
     */
    public long putStrategyBean(StrategyBean bean) {
        return mJuOrm.insert(bean);
    }


}

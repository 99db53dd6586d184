/*
 * Builds the WHERE text and arguments for a JuOrm SELECT or COUNT, plus an optional LIMIT, by
 * appending fragments in call order.
 */
package com.ju.lib.datalayer.database.asist;

import java.util.ArrayList;
import java.util.List;

/**
 * SELECT on one entity's table: a WHERE clause whose values are bound as parameters, and a limit.
 */
public class QueryBuilder<T> {

    private final Class<T> mClass;
    private final StringBuilder mWhere = new StringBuilder();
    private final List<Object> mArgs = new ArrayList<>();
    private String mLimit;

    private QueryBuilder(Class<T> cls) {
        mClass = cls;
    }

    public static <T> QueryBuilder<T> create(Class<T> cls) {
        return new QueryBuilder<>(cls);
    }

    /**
     * No AND is added between conditions: whereEquals("type",
     * 2).whereAppendAnd().whereEquals("app_key", k) gives type=? AND app_key=? with arguments [2,
     * k].
     */
    public QueryBuilder<T> whereEquals(String column, Object value) {
        mWhere.append(column).append("=?");
        mArgs.add(value);
        return this;
    }

    public QueryBuilder<T> whereAppendAnd() {
        mWhere.append(" AND ");
        return this;
    }

    /**
     * SQLite's offset-first form, so limit(0, 50) returns the first 50 rows.
     */
    public QueryBuilder<T> limit(int start, int count) {
        mLimit = start + "," + count;
        return this;
    }

    public Class<T> getQueryClass() {
        return mClass;
    }

    /**
     * Null when nothing was appended, which tells JuOrm to leave out WHERE.
     */
    public String getWhere() {
        return mWhere.length() == 0 ? null : mWhere.toString();
    }

    public Object[] getWhereArgs() {
        return mArgs.toArray();
    }

    public String getLimit() {
        return mLimit;
    }
}

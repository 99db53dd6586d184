/*
 * Builds the WHERE text and positional arguments that JuOrm.delete(WhereBuilder) runs against one
 * entity's table, appending fragments in call order.
 */
package com.ju.lib.datalayer.database.asist;

import java.util.ArrayList;
import java.util.List;

/**
 * WHERE clause of a DELETE on one entity's table; values are bound as parameters.
 */
public class WhereBuilder {

    private final Class<?> mClass;
    private final StringBuilder mWhere = new StringBuilder();
    private final List<Object> mArgs = new ArrayList<>();

    private WhereBuilder(Class<?> cls) {
        mClass = cls;
    }

    public static WhereBuilder create(Class<?> cls) {
        return new WhereBuilder(cls);
    }

    /**
     * Conditions are joined only when and() is called between them.
     */
    public WhereBuilder equals(String column, Object value) {
        mWhere.append(column).append("=?");
        mArgs.add(value);
        return this;
    }

    public WhereBuilder and() {
        mWhere.append(" AND ");
        return this;
    }

    /**
     * One placeholder per value, with the arguments appended in the same order. For example,
     * equals("app_key", k).and().notIn("id", {3, 5}) gives app_key=? AND id NOT IN (?,?) with [k,
     * 3, 5].
     */
    public WhereBuilder notIn(String column, Object[] values) {
        mWhere.append(column).append(" NOT IN (");
        for (int i = 0; i < values.length; i++) {
            mWhere.append(i == 0 ? "?" : ",?");
            mArgs.add(values[i]);
        }
        mWhere.append(')');
        return this;
    }

    public Class<?> getTableClass() {
        return mClass;
    }

    public String getWhere() {
        return mWhere.toString();
    }

    public Object[] getWhereArgs() {
        return mArgs.toArray();
    }
}

/*
 * Maps a field's Java type to a numeric type code, and a type code to the SQLite column type used
 * in CREATE TABLE. JuOrm's putValue and readValue follow the same codes when writing and reading.
 */
package com.ju.lib.datalayer.database.utils;

import java.lang.reflect.Field;

/**
 * Class types of entity fields, and the SQLite column type each is stored as.
 */
public class DataUtils {
    public static final int CLASS_TYPE_UNKNOWN = 0;
    public static final int CLASS_TYPE_STRING = 1;
    public static final int CLASS_TYPE_BOOLEAN = 2;
    public static final int CLASS_TYPE_DOUBLE = 3;
    public static final int CLASS_TYPE_FLOAT = 4;
    public static final int CLASS_TYPE_LONG = 5;
    public static final int CLASS_TYPE_INT = 6;
    public static final int CLASS_TYPE_SHORT = 7;
    public static final int CLASS_TYPE_BYTE_ARRAY = 8;

    /**
     * Primitive and boxed forms share one code; any other type, such as an enum or a Date, gets
     * CLASS_TYPE_UNKNOWN.
     */
    public static int getFieldClassType(Field field) {
        Class<?> type = field.getType();
        if (type == String.class) {
            return CLASS_TYPE_STRING;
        } else if (type == boolean.class || type == Boolean.class) {
            return CLASS_TYPE_BOOLEAN;
        } else if (type == double.class || type == Double.class) {
            return CLASS_TYPE_DOUBLE;
        } else if (type == float.class || type == Float.class) {
            return CLASS_TYPE_FLOAT;
        } else if (type == long.class || type == Long.class) {
            return CLASS_TYPE_LONG;
        } else if (type == int.class || type == Integer.class) {
            return CLASS_TYPE_INT;
        } else if (type == short.class || type == Short.class) {
            return CLASS_TYPE_SHORT;
        } else if (type == byte[].class) {
            return CLASS_TYPE_BYTE_ARRAY;
        }
        return CLASS_TYPE_UNKNOWN;
    }

    /**
     * Every code without a case (boolean, long, int, short and unknown) maps to INTEGER, so a
     * boolean field lives in an INTEGER column holding 1 or 0.
     */
    public static String getSqlType(int classType) {
        switch (classType) {
            case CLASS_TYPE_STRING:
                return "TEXT";
            case CLASS_TYPE_DOUBLE:
            case CLASS_TYPE_FLOAT:
                return "REAL";
            case CLASS_TYPE_BYTE_ARRAY:
                return "BLOB";
            default:
                return "INTEGER";
        }
    }
}

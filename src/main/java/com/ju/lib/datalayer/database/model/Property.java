/*
 * Pairs a database column name with the reflected Java field it maps to and a numeric type code;
 * when no positive code is given, the code is derived from the field through
 * DataUtils.getFieldClassType.
 */
package com.ju.lib.datalayer.database.model;

import com.ju.lib.datalayer.database.utils.DataUtils;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * Model DTO
 */

public class Property implements Serializable {
    public String column;
    public Field field;
    /**
     * Zero means "not yet known"; both constructors replace it with a computed code unless a
     * positive one is passed in.
     */
    public int classType = 0;

    /**
     * Instantiates a new property.
     *
     * @param column the column
     * @param field  the field
     */
    public Property(String column, Field field) {
        this.column = column;
        this.field = field;
        classType = DataUtils.getFieldClassType(field);//字段的类型。
    }

    public Property(String column, Field field, int classType) {
        this.column = column;
        this.field = field;
        // A zero or negative argument counts as absent, so the type is computed from the field;
        // any positive value is stored exactly as given.
        if (classType <= 0) {
            classType = DataUtils.getFieldClassType(field);
        }
        this.classType = classType;
    }

    @Override
    public String toString() {
        return "Property{" +
                "column='" + column + '\'' +
                ", field=" + field +
                ", classType=" + classType +
                '}';
    }

}

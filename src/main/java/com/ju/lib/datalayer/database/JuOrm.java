/*
 * Maps plain Java objects to SQLite rows by reflection. properties reads and caches each class's
 * persistable fields, and db opens the database and creates that class's table on first use.
 * insert, the delete forms, query and queryCount build SQL from the class's simple name and field
 * names and bind values by position. Values go in through putValue or as bound arguments and come
 * back through readValue, keyed by DataUtils type codes, so a field's Java type decides both its
 * column type and how it is read.
 */
package com.ju.lib.datalayer.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.ju.lib.datalayer.database.asist.QueryBuilder;
import com.ju.lib.datalayer.database.asist.WhereBuilder;
import com.ju.lib.datalayer.database.config.DatabaseConfig;
import com.ju.lib.datalayer.database.model.Property;
import com.ju.lib.datalayer.database.utils.DataUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A small ORM over SQLite: one table per entity class, named after the class, one column per
 * instance field, named after the field. A field named "id" (long) is the auto-increment key and
 * is filled in on insert. Tables are created on first use.
 */
public class JuOrm {

    private static final String TAG = "JuOrm";
    private static final String ID = "id";

    /**
     * Its onCreate and onUpgrade do nothing; tables come from db() instead.
     */
    private final SQLiteOpenHelper mHelper;
    private final DatabaseConfig mConfig;
    /**
     * Field list per class, filled once by properties and reused by every later call.
     */
    private final Map<Class<?>, List<Property>> mTables = new LinkedHashMap<>();
    /**
     * Classes whose CREATE TABLE has already run through this instance. It is per instance, so a
     * second JuOrm issues the IF NOT EXISTS statement once more.
     */
    private final Set<Class<?>> mCreated = new HashSet<>();

    private JuOrm(final DatabaseConfig config) {
        mConfig = config;
        mHelper = new SQLiteOpenHelper(config.context, config.dbName, null, config.dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Each call builds a new JuOrm with its own helper and caches.
     */
    public static JuOrm newSingleInstance(DatabaseConfig config) {
        return new JuOrm(config);
    }

    /**
     * Keeps declared instance fields only, skipping static, transient and synthetic ones.
     * Inherited fields are left out too, because getDeclaredFields covers only the class itself.
     * The list's order sets the column order of the created table.
     */
    private synchronized List<Property> properties(Class<?> cls) {
        List<Property> properties = mTables.get(cls);
        if (properties == null) {
            properties = new ArrayList<>();
            for (Field field : cls.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                    continue;
                }
                // Lets private fields be read and written by insert and query.
                field.setAccessible(true);
                properties.add(new Property(field.getName(), field));
            }
            mTables.put(cls, properties);
        }
        return properties;
    }

    /**
     * Synchronized like properties, so two threads touching a new class issue CREATE TABLE once.
     * For example, a class Foo whose fields are a long id and a name of type code
     * CLASS_TYPE_STRING gives CREATE TABLE IF NOT EXISTS Foo (id INTEGER PRIMARY KEY
     * AUTOINCREMENT, name TEXT).
     */
    private synchronized SQLiteDatabase db(Class<?> cls) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        if (mCreated.add(cls)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(cls.getSimpleName()).append(" (");
            boolean first = true;
            for (Property property : properties(cls)) {
                sql.append(first ? "" : ", ").append(property.column).append(' ');
                // The column named id becomes the key whatever its Java type; every other column
                // takes its type from getSqlType.
                sql.append(ID.equals(property.column) ? "INTEGER PRIMARY KEY AUTOINCREMENT"
                        : DataUtils.getSqlType(property.classType));
                first = false;
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    private void log(String sql, Object[] args) {
        if (mConfig.debugged) {
            Log.d(TAG, sql + " " + java.util.Arrays.toString(args));
        }
    }

    /**
     * Row id of the new row, or -1.
     */
    public long insert(Object entity) {
        Class<?> cls = entity.getClass();
        SQLiteDatabase db = db(cls);
        ContentValues values = new ContentValues();
        Property idProperty = null;
        try {
            for (Property property : properties(cls)) {
                Object value = property.field.get(entity);
                // An id that is null or not positive is left out, so SQLite assigns the next key.
                // A positive id is inserted as given, so a duplicate makes SQLite reject the row
                // and insert return -1.
                if (ID.equals(property.column)) {
                    idProperty = property;
                    if (value == null || ((Number) value).longValue() <= 0) {
                        continue;
                    }
                }
                putValue(values, property, value);
            }
            long id = db.insert(cls.getSimpleName(), null, values);
            if (id >= 0 && idProperty != null) {
                // Writes the new key back, narrowed to int for an int id field. For example, an
                // entity with id 0 that SQLite gives key 7 ends with its id field set to 7.
                idProperty.field.set(entity, idProperty.classType == DataUtils.CLASS_TYPE_INT ? (Object) (int) id : (Object) id);
            }
            return id;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Booleans go in as 1 or 0, Double and Float as REAL, every other Number as a long, byte[] as
     * a blob and anything else as its toString text; a Short 3, for example, is stored as 3L.
     */
    private static void putValue(ContentValues values, Property property, Object value) {
        if (value == null) {
            values.putNull(property.column);
        } else if (value instanceof byte[]) {
            values.put(property.column, (byte[]) value);
        } else if (value instanceof Boolean) {
            values.put(property.column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Number) {
            if (value instanceof Double || value instanceof Float) {
                values.put(property.column, ((Number) value).doubleValue());
            } else {
                values.put(property.column, ((Number) value).longValue());
            }
        } else {
            values.put(property.column, value.toString());
        }
    }

    /**
     * Binds by position from 1: null as NULL, whole numbers and booleans as longs, and every other
     * value, floating ones included, as its toString text. A null where deletes every row. Returns
     * the number of rows removed.
     */
    private int executeDelete(Class<?> cls, String where, Object[] args) {
        SQLiteDatabase db = db(cls);
        String sql = "DELETE FROM " + cls.getSimpleName() + (where == null ? "" : " WHERE " + where);
        log(sql, args);
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                if (arg == null) {
                    statement.bindNull(i + 1);
                } else if (arg instanceof Number && !(arg instanceof Double || arg instanceof Float)) {
                    statement.bindLong(i + 1, ((Number) arg).longValue());
                } else if (arg instanceof Boolean) {
                    statement.bindLong(i + 1, (Boolean) arg ? 1 : 0);
                } else {
                    statement.bindString(i + 1, arg.toString());
                }
            }
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    /**
     * Deletes the rows of these entities by their ids.
     */
    public int delete(Collection<?> entities) {
        if (entities == null || entities.isEmpty()) {
            return 0;
        }
        // Ids are grouped per class in first-seen order, so a mixed collection costs one DELETE
        // per class; entities without an id field add nothing.
        Map<Class<?>, List<Object>> ids = new LinkedHashMap<>();
        try {
            for (Object entity : entities) {
                for (Property property : properties(entity.getClass())) {
                    if (ID.equals(property.column)) {
                        List<Object> list = ids.get(entity.getClass());
                        if (list == null) {
                            list = new ArrayList<>();
                            ids.put(entity.getClass(), list);
                        }
                        list.add(property.field.get(entity));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        int count = 0;
        for (Map.Entry<Class<?>, List<Object>> entry : ids.entrySet()) {
            // One placeholder per id, so two entities of one class give id IN (?,?), bound to
            // their two ids.
            StringBuilder where = new StringBuilder(ID).append(" IN (");
            for (int i = 0; i < entry.getValue().size(); i++) {
                where.append(i == 0 ? "?" : ",?");
            }
            count += executeDelete(entry.getKey(), where.append(')').toString(), entry.getValue().toArray());
        }
        return count;
    }

    /**
     * With no WHERE clause every row of the class's table goes, and the table is first created if
     * it did not exist.
     */
    public int deleteAll(Class<?> cls) {
        return executeDelete(cls, null, new Object[0]);
    }

    /**
     * The builder's text and arguments are used as they are, in the order they were appended.
     */
    public int delete(WhereBuilder where) {
        return executeDelete(where.getTableClass(), where.getWhere(), where.getWhereArgs());
    }

    /**
     * rawQuery takes only strings, so booleans become "1" or "0" to match how putValue stored
     * them; other values go through String.valueOf.
     */
    private static String[] toStrings(Object[] args) {
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            strings[i] = arg instanceof Boolean ? ((Boolean) arg ? "1" : "0") : String.valueOf(arg);
        }
        return strings;
    }

    /**
     * Builds one instance per row through the class's no-argument constructor, of any visibility,
     * then fills each field whose column is present and not NULL; other fields keep what the
     * constructor gave them. A class without such a constructor makes this throw
     * IllegalStateException. With limit(20, 10) the SQL ends in LIMIT 20,10, which SQLite reads as
     * skip 20 rows, then return up to 10.
     */
    public <T> List<T> query(QueryBuilder<T> builder) {
        Class<T> cls = builder.getQueryClass();
        SQLiteDatabase db = db(cls);
        String sql = "SELECT * FROM " + cls.getSimpleName()
                + (builder.getWhere() == null ? "" : " WHERE " + builder.getWhere())
                + (builder.getLimit() == null ? "" : " LIMIT " + builder.getLimit());
        log(sql, builder.getWhereArgs());
        List<T> result = new ArrayList<>();
        // The where arguments are bound as text; SQLite's column affinity turns them back into
        // numbers when they are compared with INTEGER or REAL columns.
        Cursor cursor = db.rawQuery(sql, toStrings(builder.getWhereArgs()));
        try {
            Constructor<T> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T entity = constructor.newInstance();
                for (Property property : properties(cls)) {
                    int index = cursor.getColumnIndex(property.column);
                    if (index >= 0 && !cursor.isNull(index)) {
                        property.field.set(entity, readValue(cursor, index, property.classType));
                    }
                }
                result.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            // Closed even when reflection fails part way through the rows.
            cursor.close();
        }
        return result;
    }

    /**
     * The inverse of putValue for each type code; a boolean is true for any nonzero stored value.
     * A code without a case, such as CLASS_TYPE_UNKNOWN, throws IllegalArgumentException, which
     * query does not catch.
     */
    private static Object readValue(Cursor cursor, int index, int classType) {
        switch (classType) {
            case DataUtils.CLASS_TYPE_STRING:
                return cursor.getString(index);
            case DataUtils.CLASS_TYPE_BOOLEAN:
                return cursor.getInt(index) != 0;
            case DataUtils.CLASS_TYPE_DOUBLE:
                return cursor.getDouble(index);
            case DataUtils.CLASS_TYPE_FLOAT:
                return cursor.getFloat(index);
            case DataUtils.CLASS_TYPE_LONG:
                return cursor.getLong(index);
            case DataUtils.CLASS_TYPE_INT:
                return cursor.getInt(index);
            case DataUtils.CLASS_TYPE_SHORT:
                return cursor.getShort(index);
            case DataUtils.CLASS_TYPE_BYTE_ARRAY:
                return cursor.getBlob(index);
            default:
                throw new IllegalArgumentException("Unsupported column type: " + classType);
        }
    }

    /**
     * Ignores the builder's limit, so it counts every matching row.
     */
    public long queryCount(QueryBuilder<?> builder) {
        Class<?> cls = builder.getQueryClass();
        SQLiteDatabase db = db(cls);
        String sql = "SELECT COUNT(*) FROM " + cls.getSimpleName()
                + (builder.getWhere() == null ? "" : " WHERE " + builder.getWhere());
        log(sql, builder.getWhereArgs());
        return DatabaseUtils.longForQuery(db, sql, toStrings(builder.getWhereArgs()));
    }
}

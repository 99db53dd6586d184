/*
 * Settings JuOrm reads: database name, the version handed to SQLiteOpenHelper and whether SQL is
 * logged; it keeps the application context.
 */
package com.ju.lib.datalayer.database.config;

import android.content.Context;

public class DatabaseConfig {
    public Context context;
    public String dbName;
    public boolean debugged = false;
    public int dbVersion = 1;

    public DatabaseConfig(Context context, String dbName) {
        this.context = context.getApplicationContext();
        this.dbName = dbName;
    }
}

/*
 * Base for the data access classes: each subclass passes a database file name, gets a SqliteHelper
 * bound to that file, and releases its cursor and connection through close.
 */
package com.dorsaria.integratedserviceplat.database;

import android.content.Context;

public abstract class BaseDao {
    protected Context context;
    protected SqliteHelper helper;

    public BaseDao(Context context, String databaseName) {
        this.context = context;
        helper = new SqliteHelper<Object>(this.context, "", databaseName);
    }


    public void close() {
        if (helper != null) {
            helper.close();
        }
    }
}

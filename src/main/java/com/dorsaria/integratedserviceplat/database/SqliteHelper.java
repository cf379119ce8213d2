/*
 * Opens a private SQLite database file and runs raw SQL on it, handing cursors to CursorMapper to
 * become beans or string maps. If the file is missing, openDatabase first copies it from a bundled
 * raw resource into app-private storage. It keeps the open SQLiteDatabase in a field for reuse
 * until close. Every query method stores its cursor in the shared cursor field and closes it in
 * finally, so one instance should run one query at a time. Failures come back as -1 or null
 * instead of exceptions.
 */
package com.dorsaria.integratedserviceplat.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dorsaria.integratedserviceplat.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class SqliteHelper<T> {
    String name = "";
    String fileName = "";
    String defaultFileName = "";
    Context context;
    SQLiteDatabase database;
    /**
     * Holds the last cursor opened by any query method; close() closes it along with the database.
     */
    Cursor cursor;

    public SqliteHelper(Context context, String name, String databaseName) {
        this.context = context;
        this.name = name;
        this.fileName = databaseName;
        this.defaultFileName = this.fileName;
    }

    /**
     * Runs any statement through rawQuery and returns the number of rows in its result. It returns
     * -1 if preparing or reading the statement throws, which includes the case where sld is null
     * because openDatabase failed.
     */
    public int countRows(SQLiteDatabase sld, String sql, String[] param) {
        try {
            cursor = sld.rawQuery(sql, param);
            return cursor.getCount();
        } catch (Exception ex) {
            return -1;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    public int countRows(String sql) {
        return countRows(openDatabase(), sql, null);
    }

    public int countRows(String sql, String[] iParam) {
        return countRows(openDatabase(), sql, iParam);
    }

    /**
     * Returns null on failure rather than an empty list. CursorMapper has usually closed the
     * cursor already, so the finally check only closes it if mapping never started.
     */
    public List<T> queryBeans(SQLiteDatabase database, String sql, String[] iParams,
            Class<T> clazz) {
        List<T> listBeans = null;
        try {
            cursor = database.rawQuery(sql, iParams);
            listBeans = CursorMapper.cursorToBeanList(clazz, cursor);
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return listBeans;
    }

    /**
     * Closes the last cursor and the connection; the next openDatabase call reopens the file,
     * which lets the DAOs close after each call.
     */
    public void close() {
        if (cursor != null) {
            cursor.close();
        }
        if (database != null && database.isOpen()) {
            database.close();
            SQLiteDatabase.releaseMemory();
        }
    }

    /**
     * Returns the cached connection while it is still open. Otherwise it looks for fileName among
     * the app's private files, and if the file is absent it copies it from a bundled resource.
     */
    public SQLiteDatabase openDatabase() {
        try {
            if (database == null || !database.isOpen()) {
                int tempId = R.raw.isp;
                String db = this.defaultFileName;
                boolean exist = false;
                String[] str = context.fileList();
                for (int i = 0; i < str.length; i++) {
                    // Both names are trimmed before the comparison, so stray spaces around the
                    // name still count as a match.
                    if (str[i].trim().equals(fileName.trim())) {
                        exist = true;
                        break;
                    }
                }
                if (!exist) {
                    // Only isp.db3 and ispcode.db3 have a bundled copy, and any other missing name
                    // returns null. startsWith means a name such as 'isp.db3.bak' also picks the
                    // isp resource.
                    if (fileName.startsWith("isp.db3")) {
                        tempId = R.raw.isp;
                    } else if (fileName.startsWith("ispcode.db3")) {
                        tempId = R.raw.ispcode;
                    } else {
                        return null;
                    }

                    // Copies in chunks of 7168 bytes; read returns -1 at end of stream, which ends
                    // the loop.
                    int buffer_size = 7 * 1024;
                    InputStream in = context.getResources().openRawResource(tempId);
                    FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE);

                    byte[] buff = new byte[buffer_size];
                    try {
                        while (true) {
                            int length = in.read(buff);
                            if (length <= 0) {
                                break;
                            }
                            out.write(buff, 0, length);
                        }
                    } catch (IOException e) {
                        // A partial copy is removed, so the next open copies it again.
                        context.deleteFile(fileName);
                        throw e;
                    } finally {
                        out.close();
                        in.close();
                    }
                }

                // Opens the copied or existing file by its absolute path in app-private storage.
                database = SQLiteDatabase
                        .openOrCreateDatabase(context.getFileStreamPath(fileName).getAbsolutePath(),
                                null);
            }
        } catch (Exception e) {
            // Any failure is logged and null is returned. The query methods then call rawQuery on
            // null, and their catch turns that into -1 or null.
            Log.e("dbhelp.getDatabase", "Error\uff1a" + e.getMessage());
            return null;
        }
        return database;
    }

    /**
     * Mirrors queryBeans but produces string maps through cursorToMapList, and returns null on
     * failure.
     */
    public List<Map<String, String>> queryMaps(SQLiteDatabase database, String sql,
            String[] iParams) {
        List<Map<String, String>> list;

        try {
            cursor = database.rawQuery(sql, iParams);
            list = CursorMapper.cursorToMapList(cursor);
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    public List<Map<String, String>> queryMaps(String sql, String[] iParams) {
        return queryMaps(openDatabase(), sql, iParams);
    }
}

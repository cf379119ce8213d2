/*
 * Turns a query Cursor into plain Java values: either a list of maps from column name to string,
 * or a list of beans filled through their String setters. Both paths upper-case each column or
 * field name, check it against EncryptedColumns, and pass matching values through AesUtil.decrypt,
 * keeping the stored text when decryption throws. Both walk the rows from moveToFirst with
 * moveToNext and close the cursor before returning, so the caller gets a detached result and must
 * not read the cursor again.
 */
package com.dorsaria.integratedserviceplat.database;

import android.database.Cursor;
import android.text.TextUtils;

import com.dorsaria.integratedserviceplat.crypto.AesUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class CursorMapper {
    /**
     * Map keys keep column names exactly as the cursor reports them, and only the encrypted-column
     * check upper-cases them, so a column 'sfzmhm' is decrypted but stored under the key 'sfzmhm'.
     */
    public static List<Map<String, String>> cursorToMapList(Cursor cursor) {
        List<Map<String, String>> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<>();
                for (int j = 0; j < cursor.getColumnCount(); j++) {
                    // Unlike cursorToBeanList, empty values are not skipped here before decrypt;
                    // if decrypt throws on them, the catch keeps the raw value.
                    if (EncryptedColumns.isEncryptedColumn(cursor.getColumnName(j).toUpperCase())) {
                        try {
                            map.put(cursor.getColumnName(j), AesUtil.decrypt(cursor.getString(j)));
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            // A value that fails to decrypt is kept as stored, so the column is
                            // never dropped from the map.
                            map.put(cursor.getColumnName(j), cursor.getString(j));
                        }
                    } else {
                        map.put(cursor.getColumnName(j), cursor.getString(j));
                    }
                }
                list.add(map);
                // The loop runs getCount times and moves forward once per pass, so each row is
                // visited once.
                cursor.moveToNext();
            }
        }
        // The cursor is closed here, so the later isClosed check in SqliteHelper skips its own
        // close.
        cursor.deactivate();
        cursor.close();
        return list;
    }

    /**
     * Binds columns to fields by exact declared field name through getColumnIndex, and builds each
     * setter name by upper-casing the first letter, so the field 'yhdh' is filled from column
     * 'yhdh' through setYhdh(String).
     */
    public static <T> List<T> cursorToBeanList(Class<T> clazz, Cursor cursor) {
        List<T> beanList = new ArrayList<>();
        try {
            // An empty result returns the empty list at once; the cursor is still closed below
            // before the method returns.
            if (cursor.getCount() <= 0) {
                return beanList;
            } else {
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        // newInstance needs an accessible no-argument constructor. A failure here
                        // falls through to the outer catch, which ends the row loop and keeps the
                        // beans already added.
                        T bean = clazz.newInstance();
                        Class classTyp = bean.getClass();
                        // getDeclaredFields lists only fields declared on the class itself, so
                        // inherited fields are never filled.
                        Field[] fields = classTyp.getDeclaredFields();
                        for (int k = 0; k < fields.length; k++) {
                            Field field = fields[k];
                            try {
                                int colIndex = cursor.getColumnIndex(field.getName());
                                // A field with no matching column is skipped and keeps whatever
                                // value the constructor gave it.
                                if (colIndex >= 0) {
                                    String rst;
                                    if (!EncryptedColumns.isEncryptedColumn(field.getName().toUpperCase())) {
                                        rst = cursor.getString(colIndex);
                                    } else {
                                        // Empty or null encrypted values skip decryption and pass
                                        // through as they are.
                                        if (TextUtils.isEmpty(cursor.getString(colIndex))) {
                                            rst = cursor.getString(colIndex);
                                        } else {
                                            try {
                                                rst = AesUtil.decrypt(cursor.getString(colIndex));
                                            } catch (Exception exception) {
                                                exception.printStackTrace();
                                                rst = cursor.getString(colIndex);
                                            }
                                        }
                                    }
                                    // Only setters that take a String are looked up; a field whose
                                    // setter takes another type raises NoSuchMethodException,
                                    // which is caught below and skips only that field.
                                    Method method = classTyp.getMethod(
                                            "set" + field.getName().substring(0, 1).toUpperCase()
                                                    + field.getName().substring(1),
                                            new Class[] { String.class });
                                    method.invoke(bean, new Object[] { rst });
                                }
                            } catch (SecurityException e1) {
                                e1.printStackTrace();
                                continue;
                            } catch (NoSuchMethodException e1) {
                                e1.printStackTrace();
                                continue;
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                                continue;
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                                continue;
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                                continue;
                            }
                        }
                        beanList.add(bean);
                        cursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.deactivate();
        cursor.close();
        return beanList;
    }
}

/*
 * Holds the fixed set of column names whose values are stored encrypted; isEncryptedColumn matches
 * exactly and is case-sensitive, so callers upper-case the name before asking.
 */
package com.dorsaria.integratedserviceplat.database;

import java.util.Arrays;
import java.util.List;

public class EncryptedColumns {
    private static final String[] encryptedColumnNames = new String[] { "SADDRESS", "SNAME",
            "NAMESPACE", "WRITENAME", "READNAME", "USERPSW", "USERSJHM", "SFZMHM", "DABH", "XH",
            "JLZT", "SJHM", "JDCXH" };

    private static final List<String> encryptedColumnList = Arrays.asList(encryptedColumnNames);

    public static boolean isEncryptedColumn(String columnName) {
        return encryptedColumnList.contains(columnName);
    }
}

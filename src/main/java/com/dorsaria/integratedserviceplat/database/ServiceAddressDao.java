/*
 * Looks up the service address record for one FZJG in the serviceAdd table of ispcode.db3. It
 * returns the first row as a map, in which CursorMapper has already decrypted SADDRESS, SNAME,
 * NAMESPACE, WRITENAME and READNAME, or returns null when no row is found.
 */
package com.dorsaria.integratedserviceplat.database;

import android.content.Context;

import java.util.List;
import java.util.Map;

public class ServiceAddressDao extends BaseDao {

    public ServiceAddressDao(Context context) {
        super(context, "ispcode.db3");
    }

    public Map<String, String> queryServiceAddress(String fzjg) {
        String sql = "select FZJG,SADDRESS,SNAME,NAMESPACE,WRITENAME,READNAME from serviceAdd where 1=1 " +
                " and fzjg = ? ";
        String[] iparam = new String[] { fzjg };
        List<Map<String, String>> listMap = helper.queryMaps(sql, iparam);
        // queryMaps gives null when the database can't be opened or the query fails.
        if (listMap != null && listMap.size() > 0) {
            // When several rows share the same FZJG, only the first one the query returns is used.
            return listMap.get(0);
        } else {
            return null;
        }
    }
}

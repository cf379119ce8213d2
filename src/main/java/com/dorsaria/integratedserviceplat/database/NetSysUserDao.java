/*
 * Reads and writes rows of the Net_Sys_User_Drv and Net_Sys_User_Veh tables in isp.db3, keyed by
 * YHDH and, for status updates, SXH. Before an insert, the columns that EncryptedColumns lists
 * (SFZMHM, DABH, XH, JLZT, JDCXH, SJHM) are passed through AesUtil.encrypt. The query methods
 * return maps through SqliteHelper.queryMaps, where CursorMapper decrypts those same columns.
 * Every write runs through countRows, so its result is the row count of the statement's result
 * cursor, or -1 on failure.
 */
package com.dorsaria.integratedserviceplat.database;

import android.content.Context;

import com.dorsaria.integratedserviceplat.crypto.AesUtil;
import com.dorsaria.integratedserviceplat.model.NetSysUserDrv;
import com.dorsaria.integratedserviceplat.model.NetSysUserVeh;

import java.util.List;
import java.util.Map;

public class NetSysUserDao extends BaseDao {

    public NetSysUserDao(Context context) {
        super(context, "isp.db3");
    }

    /**
     * The 13 parameters follow the column order of the SQL. If any encrypt call throws, the insert
     * is never attempted and -1 is returned.
     */
    public int insertDrv(NetSysUserDrv drv) {
        int ret = -1;
        String sql = "insert into Net_Sys_User_Drv "
                + " (yhdh, yhlx, sxh, sfzmmc, sfzmhm, dabh, xh, xm, gxsj, bz, jlzt, fzjg, ccbdsj)"
                + "values " + " (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        try {
            String[] iparam = new String[] { drv.getYHDH(), drv.getYHLX(), drv.getSXH(),
                    drv.getSFZMMC(), AesUtil.encrypt(drv.getSFZMHM()),
                    AesUtil.encrypt(drv.getDABH()), AesUtil.encrypt(drv.getXH()), drv.getXM(),
                    drv.getGXSJ(), drv.getBZ(), AesUtil.encrypt(drv.getJLZT()), drv.getFZJG(),
                    drv.getCCBDSJ() };
            ret = helper.countRows(sql, iparam);
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * The 14 parameters follow the column order of the SQL, including C_HPZL next to HPZL. If any
     * encrypt call throws, the insert is never attempted and -1 is returned.
     */
    public int insertVeh(NetSysUserVeh veh) {
        int ret = -1;
        String sql = "insert into Net_Sys_User_Veh "
                + " (yhdh, yhlx, sxh, jdcxh, hpzl,c_hpzl,hphm, jdcsyr, sjhm, ccbdsj, gxsj, bz, jlzt,   fzjg) values "
                + " (?, ?, ?, ?, ?, ?, ?, ?, ?,   ?, ?, ?, ?, ?)";
        try {
            String[] iparam = new String[] { veh.getYHDH(), veh.getYHLX(), veh.getSXH(),
                    AesUtil.encrypt(veh.getJDCXH()), veh.getHPZL(), veh.getC_HPZL(), veh.getHPHM(),
                    veh.getJDCSYR(), AesUtil.encrypt(veh.getSJHM()), veh.getCCBDSJ(),
                    veh.getGXSJ(), veh.getBZ(), AesUtil.encrypt(veh.getJLZT()), veh.getFZJG() };
            ret = helper.countRows(sql, iparam);
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Deletes every driver row for the user, not only a single SXH.
     */
    public int deleteDrv(String yhdh) {
        String sql = "delete from Net_Sys_User_Drv where yhdh = ?";
        String[] iparam = new String[] { yhdh };
        int cnt = helper.countRows(sql, iparam);
        return cnt;
    }

    /**
     * Sets JLZT to AesUtil.encrypt("2"), computed at call time, and falls back to the plain "2" if
     * encryption throws. That value is joined into the SQL text, while YHDH and SXH are bound as
     * parameters.
     */
    public int updateDrvStatus(String yhdh, String sxh) {
        String jlzt = "2";
        try {
            jlzt = AesUtil.encrypt("2");
        } catch (Exception e) {
        }
        String sql = "update Net_Sys_User_Drv set jlzt='" + jlzt + "' where yhdh = ? and sxh = ?";
        String[] iparam = new String[] { yhdh, sxh };
        int cnt = helper.countRows(sql, iparam);
        return cnt;
    }

    /**
     * Same as updateDrvStatus but for the vehicle table: JLZT is joined into the SQL, and YHDH and
     * SXH are bound.
     */
    public int updateVehStatus(String yhdh, String sxh) {
        String jlzt = "2";
        try {
            jlzt = AesUtil.encrypt("2");
        } catch (Exception e) {
        }
        String sql = "update Net_Sys_User_Veh set jlzt='" + jlzt + "' where yhdh = ? and sxh = ?";
        String[] iparam = new String[] { yhdh, sxh };
        int cnt = helper.countRows(sql, iparam);
        return cnt;
    }

    /**
     * Returns every driver row for the user with the encrypted columns decrypted. The result is
     * null if the database can't be opened or the query fails. The "1=1" lets each condition start
     * with "and".
     */
    public List<Map<String, String>> queryDrvs(String yhdh) {
        String sql = "select yhdh, yhlx, sxh, sfzmmc, sfzmhm, dabh, xh, xm, gxsj, bz, jlzt, fzjg, ccbdsj "
                + "from Net_Sys_User_Drv where 1=1 " +
                " and yhdh = ? ";
        String[] iparam = new String[] { yhdh };
        return helper.queryMaps(sql, iparam);
    }

    /**
     * Like queryDrvs, but also requires JLZT to equal a fixed literal. The comparison runs on the
     * stored text, before CursorMapper decrypts JLZT in the returned maps.
     */
    public List<Map<String, String>> queryValidDrvs(String yhdh) {
        String sql = "select yhdh, yhlx, sxh, sfzmmc, sfzmhm, dabh, xh, xm, gxsj, bz, jlzt, fzjg, ccbdsj "
                + "from Net_Sys_User_Drv where 1=1" +
                " and jlzt='wWpvmPmlJqDYC0u2d+4tOw==' " +
                " and yhdh = ? ";
        String[] iparam = new String[] { yhdh };
        return helper.queryMaps(sql, iparam);
    }

    /**
     * Returns every vehicle row for the user, with JDCXH, SJHM and JLZT decrypted, or null when
     * the query can't run.
     */
    public List<Map<String, String>> queryVehs(String yhdh) {
        String sql = "select yhdh, yhlx, sxh, jdcxh, hpzl,c_hpzl, hphm, jdcsyr, sjhm, ccbdsj, gxsj, bz, jlzt, fzjg "
                + "from Net_Sys_User_Veh where 1=1 " +
                " and yhdh = ? ";
        String[] iparam = new String[] { yhdh };
        return helper.queryMaps(sql, iparam);
    }

    /**
     * Like queryVehs, but keeps only rows whose stored JLZT text equals the same fixed literal
     * that queryValidDrvs uses.
     */
    public List<Map<String, String>> queryValidVehs(String yhdh) {
        String sql = "select yhdh, yhlx, sxh, jdcxh, hpzl,c_hpzl, hphm, jdcsyr, sjhm, ccbdsj, gxsj, bz, jlzt, fzjg "
                + "from Net_Sys_User_Veh where 1=1" +
                " and jlzt = 'wWpvmPmlJqDYC0u2d+4tOw=='" +
                " and yhdh = ? ";
        String[] iparam = new String[] { yhdh };
        return helper.queryMaps(sql, iparam);
    }

    /**
     * Deletes every vehicle row for the user.
     */
    public int deleteVeh(String yhdh) {
        String sql = "delete from Net_Sys_User_Veh where yhdh = ?";
        String[] iparam = new String[] { yhdh };
        int cnt = helper.countRows(sql, iparam);
        return cnt;
    }

}

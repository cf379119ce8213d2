/*
 * Reads entries from the FRM_CODE table in ispcode.db3 and maps each row into a Frm_code bean
 * through SqliteHelper.queryBeans. Every query filters on XTLB and DMLB, most of them on fixed
 * pairs such as '00' with '0034' or '0050'. Each method returns either a list, the first match, or
 * a single DMZ or description field. queryCodeRemark and queryCodeName build on queryCode and turn
 * a missing row into an empty string.
 */
package com.dorsaria.integratedserviceplat.database;

import android.content.Context;

import com.dorsaria.integratedserviceplat.model.Frm_code;

import java.util.ArrayList;
import java.util.List;

public class CodeDao extends BaseDao {
    public CodeDao(Context context) {
        super(context, "ispcode.db3");
    }

    /**
     * Returns the first row that matches all three keys, or null when no row matches.
     * String.valueOf turns a null argument into the text "null", so a null key searches for that
     * text instead of binding null.
     */
    public Frm_code queryCode(String xtlb, String dmlb, String dmz) {
        String sql = "select DMZ, DMSM1,DMSM2,DMSM3 from FRM_CODE where XTLB = ?"
                + " and DMLB = ? and DMZ = ?";
        List<Frm_code> listCode = helper.queryBeans(helper.openDatabase(), sql,
                new String[] { String.valueOf(xtlb), String.valueOf(dmlb), String.valueOf(dmz) },
                Frm_code.class);
        if (listCode.size() > 0) {
            return listCode.get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns DMZ only when exactly one row of list 0032 has this DMSM2. Zero matches and several
     * matches both give null, so a description shared by two codes never picks either one.
     */
    public String queryCodeByDmsm2(String dmsm2) {
        String sql = "select DMZ, DMSM1,DMSM2,DMSM3 from FRM_CODE where XTLB = '00' and DMLB = '0032' and DMSM2 = ?";
        List<Frm_code> listCode = new ArrayList<>();
        listCode = helper.queryBeans(helper.openDatabase(), sql,
                new String[] { String.valueOf(dmsm2) }, Frm_code.class);
        if (listCode.size() == 1) {
            return listCode.get(0).getDMZ();
        } else {
            return null;
        }
    }

    /**
     * Returns every row of one code list exactly as queryBeans gives it, with no sorting or
     * filtering here.
     */
    public List<Frm_code> queryCodesByType(String xtlb, String dmlb) {
        String sql = "select DMZ, DMSM1,DMSM2,DMSM3 from FRM_CODE where XTLB = ?"
                + " and DMLB = ?";
        List<Frm_code> listCode = new ArrayList<>();
        listCode = helper.queryBeans(helper.openDatabase(), sql,
                new String[] { String.valueOf(xtlb), String.valueOf(dmlb) }, Frm_code.class);
        return listCode;
    }

    /**
     * Picks one row of list 0034 at random with SQLite's ORDER BY RANDOM() LIMIT 1, leaving out
     * the same two DMZ values that queryAllCodes leaves out, and returns its DMZ.
     */
    public String queryRandomCode() {
        List<Frm_code> listCode = new ArrayList<>();
        String sql = "select DMZ, DMSM1,DMSM2,DMSM3 from FRM_CODE where XTLB = '00' and DMLB = '0034' and DMZ != '\u7696O' and dmz !='\u7696Q' ORDER BY RANDOM() limit 1";
        listCode = helper.queryBeans(helper.openDatabase(), sql, null, Frm_code.class);
        return listCode.get(0).getDMZ();
    }

    /**
     * Looks up DMZ in list 0034 and returns its DMSM3 text, or an empty string when no row exists.
     */
    public String queryCodeRemark(String dmz) {
        Frm_code frm_code = queryCode("00", "0034", dmz);

        if (frm_code == null)
            return "";

        return frm_code.getDMSM3();
    }

    /**
     * Matches by DMZ prefix: a trailing % is appended, so 'AB' matches 'AB', 'AB1' and so on, and
     * any % or _ inside dmz also acts as a wildcard. Only DMZ and DMSM1 are selected, so the
     * mapper leaves the other bean fields unset.
     */
    public List<Frm_code> queryCodesByPrefix(String xtlb, String dmlb, String dmz) {
        String sql = "select DMZ, DMSM1 from FRM_CODE where XTLB = ? and DMLB = ?"
                + " and DMZ like ?";
        List<Frm_code> listCode = new ArrayList<>();
        listCode = helper.queryBeans(helper.openDatabase(), sql,
                new String[] { String.valueOf(xtlb), String.valueOf(dmlb), dmz + "%" },
                Frm_code.class);
        return listCode;
    }

    /**
     * Looks up DMZ in list 0050 and returns its DMSM1 text, or an empty string when no row exists.
     */
    public String queryCodeName(String dmz) {
        Frm_code frm_code = queryCode("00", "0050", dmz);

        if (frm_code == null)
            return "";

        return frm_code.getDMSM1();
    }

    /**
     * Returns all rows of list 0034 except two excluded DMZ values.
     */
    public List<Frm_code> queryAllCodes() {
        List<Frm_code> listCode = new ArrayList<>();
        String sql = "select DMZ, DMSM1,DMSM2,DMSM3 from FRM_CODE where XTLB = '00' and DMLB = '0034' and DMZ != '\u7696O' and dmz !='\u7696Q'";
        listCode = helper.queryBeans(helper.openDatabase(), sql, null, Frm_code.class);
        return listCode;
    }

    /**
     * Returns only the rows of list 0034 whose DMZ is one of the three listed values.
     */
    public List<Frm_code> queryCodesForAbTypes() {
        List<Frm_code> listCode = new ArrayList<>();
        String sql = "select DMZ, DMSM1,DMSM2,DMSM3 from FRM_CODE where XTLB = '00' and DMLB = '0034' and DMZ in ('\u7696A','\u7696B','\u7696E')";
        listCode = helper.queryBeans(helper.openDatabase(), sql, null, Frm_code.class);
        return listCode;
    }

    /**
     * In LIKE each _ matches exactly one character, so '34__00' excludes six-character codes that
     * start with 34 and end with 00, such as '341200', while '341201' is kept.
     */
    public List<Frm_code> queryCodesBySm3(String sm3) {
        List<Frm_code> codes = new ArrayList<>();
        String sql = "select DMZ,DMSM1,DMSM2,DMSM3 from FRM_CODE " +
                "where XTLB = '00' and DMLB = '0050' and DMZ not like '34__00' " +
                "and DMSM3 = ?";
        codes = helper.queryBeans(helper.openDatabase(), sql, new String[] { sm3 },
                Frm_code.class);
        return codes;
    }
}

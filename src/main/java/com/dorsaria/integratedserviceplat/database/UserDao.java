/*
 * Reads and writes the User table in isp.db3, mapping rows to User beans through SqliteHelper.
 * USERPSW and USERSJHM are encrypted with AesUtil before they are written or used as search keys,
 * which matches the columns CursorMapper decrypts when reading them back. Each method closes the
 * helper after its query, so every call reopens the database file.
 */
package com.dorsaria.integratedserviceplat.database;

import android.content.Context;

import com.dorsaria.integratedserviceplat.crypto.AesUtil;
import com.dorsaria.integratedserviceplat.model.User;

import java.util.ArrayList;
import java.util.List;

public class UserDao extends BaseDao {
    public UserDao(Context context) {
        super(context, "isp.db3");
    }

    /**
     * The phone number is encrypted first so it is compared in the same form that insertUser
     * stores. If encryption throws, the plain number is searched instead.
     */
    public List<User> queryUsersByPhone(String phone) {
        List<User> usersList = new ArrayList<>();

        String sql = "select * from User where USERSJHM = ?";
        try {
            phone = AesUtil.encrypt(phone);
        } catch (Exception e) {

        }
        String[] iparam = new String[] {phone};
        usersList = helper.queryBeans(helper.openDatabase(), sql, iparam, User.class);
        helper.close();
        return usersList;
    }

    /**
     * ERRORNUMBER always starts at "0". If either encrypt call throws, the insert is not attempted
     * and -1 is returned.
     */
    public int insertUser(User user) {
        int ret = -1;
        String sql = "insert into User " +
                "(username,userpsw,logintime,errornumber,fzjg,usersjhm,logintype) values " +
                "(?,?,?,?,?,?,?)";
        try {
            String[] iparam = new String[] {
                    user.getUSERNAME(),
                    AesUtil.encrypt(user.getUSERPSW()),
                    user.getLOGINTIME(),
                    "0",
                    user.getFZJG(),
                    AesUtil.encrypt(user.getUSERSJHM()),
                    user.getLOGINTYPE()
            };
            ret = helper.countRows(sql, iparam);

        } catch (Exception e) {

        }

        helper.close();
        return ret;
    }

    /**
     * USERNAME is stored plain, so the argument is bound without encryption.
     */
    public List<User> queryUsersByName(String username) {
        List<User> userList = new ArrayList<>();
        String sql = "select * from User where USERNAME = ?";
        String[] iparam = new String[] {username};
        userList = helper.queryBeans(helper.openDatabase(), sql, iparam, User.class);
        helper.close();
        return userList;
    }

    public List<User> queryAllUsers() {
        List<User> users = new ArrayList<>();

        String sql = "select * from User";
        users = helper.queryBeans(helper.openDatabase(), sql, null, User.class);
        helper.close();
        return users;
    }

    /**
     * Deletes by USERNAME alone, so every row with that name goes. Other fields of user are
     * ignored.
     */
    public int deleteUser(User user) {
        int ret = -1;
        String sql = "delete from User where USERNAME = ?";
        String[] iParam = new String[] {user.getUSERNAME()};

        ret = helper.countRows(sql, iParam);
        helper.close();
        return ret;
    }

    /**
     * Blanks USERPSW on every row of the table; the result of countRows is discarded.
     */
    public void clearPasswords() {
        String sql = "update User set USERPSW =\'\'";
        helper.countRows(sql);
        helper.close();
    }

    /**
     * getLOGINTYPE() must not be null, since equals is called on it. LOGINTYPE "1" matches the row
     * by plain USERNAME; any other value matches by the encrypted USERSJHM, built the same way
     * insertUser stores it. Encryption failure skips the update and returns -1.
     */
    public int updateUserLogin(User user) {
        String sql;
        if (user.getLOGINTYPE().equals("1")) {
            sql = "update User set " +
                    "USERPSW = ?, LOGINTIME = ?, FZJG = ?,LOGINTYPE = ? where ";
            sql += " USERNAME = ? ";
        } else {
            sql = "update User set " +
                    "USERPSW = ?, LOGINTIME = ?, FZJG = ?,LOGINTYPE = ? where ";
            sql += " USERSJHM = ? ";
        }

        int ret = -1;
        try {
            String[] iParam = new String[] {
                    AesUtil.encrypt(user.getUSERPSW()),
                    user.getLOGINTIME(),
                    user.getFZJG(),
                    user.getLOGINTYPE(),
                    user.getLOGINTYPE().equals("1") ? user.getUSERNAME()
                            : AesUtil.encrypt(user.getUSERSJHM())
            };
            ret = helper.countRows(sql, iParam);
        } catch (Exception e) {

        }

        helper.close();
        return ret;
    }


}

// Stand-in server (see TrafficServer): accounts. Log in, text-message codes, register, reset or
// change the password, bank-card activation, the profile, the phone and the real-name check (a
// submission waits, SMBJ "0", until the store marks it "1" passed or "2" refused with its SHYJ);
// each checks what the department's server would.
package standin.traffic;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Accounts {
    private static final Random RANDOM = new Random();
    private static int serial = 1000;

    static void register(TrafficServer server) {
        Store store = server.store;
        server.functions.put("RES_L000", (data, header) -> login(store, "YHDH", str(data, "YHDH"), str(data, "MM")));
        server.functions.put("RES_L001", (data, header) -> login(store, "SJHM", str(data, "SJHM"), str(data, "MM")));
        server.functions.put("S001", (data, header) -> sendCode(store, str(data, "SJHM"), header.get("Gnid")));
        server.functions.put("RES_T010", (data, header) -> Replies.rows(withoutPassword(store.find("users", "YHDH", str(data, "YHDH")))));
        server.functions.put("RES_T011", (data, header) -> {
            String refused = checkCode(store, header);
            return refused != null ? refused : createUser(store, data);
        });
        server.functions.put("RES_T040", (data, header) -> {
            String refused = checkCode(store, header);
            Map<String, String> user = store.first("users", "YHDH", str(data, "YHDH"));
            if (refused != null) {
                return refused;
            } else if (user == null || !user.get("SJHM").equals(header.get("Sjhm"))) {
                return Replies.fail("用户不存在！");
            }
            user.put("MM", str(data, "MM"));
            return Replies.ok("");
        });
        server.functions.put("RES_T012", (data, header) -> {
            Map<String, String> user = store.first("users", "YHDH", str(data, "YHDH"));
            for (String key : new String[] {"DZYX", "FZJG", "LXZSXZQH", "LXZSXXDZ"}) {
                user.put(key, str(data, key));
            }
            return Replies.ok("");
        });
        server.functions.put("RES_T014", (data, header) -> {
            Map<String, String> user = store.first("users", "YHDH", str(data, "YHDH"));
            if (!user.get("MM").equals(str(data, "YMM"))) {
                return Replies.fail("原密码不正确！");
            }
            user.put("MM", str(data, "MM"));
            return Replies.ok("");
        });
        server.functions.put("RES_T049", (data, header) -> {
            Map<String, String> user = store.first("users", "YHDH", str(data, "YHDH"));
            String refused = checkCode(store, header);
            if (!user.get("MM").equals(str(data, "MM"))) {
                return Replies.fail("密码不正确！");
            } else if (refused != null) {
                return refused;
            }
            user.put("SJHM", str(data, "SJHM"));
            return Replies.ok("");
        });
        server.functions.put("RES_T043", (data, header) -> Replies.rows(store.find("realname", "YHDH", str(data, "YHDH"))));
        server.functions.put("RES_T041", (data, header) -> {
            Map<String, String> submission = new LinkedHashMap<>();
            for (String key : new String[] {"YHDH", "XM", "SFZMHM", "FZJG", "ZP1BASE64", "ZP2BASE64"}) {
                submission.put(key, str(data, key));
            }
            submission.put("SHYJ", "");
            store.table("realname").removeAll(store.find("realname", "YHDH", str(data, "YHDH")));
            store.table("realname").add(submission);
            store.first("users", "YHDH", str(data, "YHDH")).put("SMBJ", "0");
            return Replies.ok("");
        });
        server.functions.put("RES_L003", (data, header) -> cards(store, str(data, "SFZMHM")));
        server.functions.put("RES_L004", (data, header) -> activate(store, data, header));
    }

    /** A request value as text; JSON numbers come as doubles. */
    static String str(Map<String, Object> data, String key) {
        Object value = data.get(key);
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? null : value.toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String login(Store store, String column, String value, String password) {
        Map<String, String> user = store.first("users", column, value);
        if (user == null) {
            return Replies.rows(new ArrayList<>());
        } else if (!user.get("MM").equals(password)) {
            return Replies.fail("密码错误！");
        }
        return Replies.rows(withoutPassword(List.of(user)));
    }

    static List<Map<String, String>> withoutPassword(List<Map<String, String>> users) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> user : users) {
            Map<String, String> row = new LinkedHashMap<>(user);
            row.remove("MM");
            rows.add(row);
        }
        return rows;
    }

    /** Makes a code for the phone and purpose, and shows the text message it would send. */
    private static String sendCode(Store store, String phone, String purpose) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        store.table("sms").removeAll(store.find("sms", "SJHM", phone, "GNID", purpose));
        Map<String, String> sms = new LinkedHashMap<>();
        sms.put("SJHM", phone);
        sms.put("GNID", purpose);
        sms.put("CODE", code);
        store.table("sms").add(sms);
        System.out.println("[短信 → " + phone + "] 您的验证码是 " + code + "（" + purpose + "）");
        return Replies.ok(String.valueOf(++serial));
    }

    /** Null when the header carries the code last sent to its phone for its purpose. */
    static String checkCode(Store store, Map<String, String> header) {
        Map<String, String> sms = store.first("sms", "SJHM", header.get("Sjhm"), "GNID", header.get("Gnid"));
        if (sms == null || !sms.get("CODE").equals(header.get("VerificationCode"))) {
            return Replies.fail("短信验证码不正确！");
        }
        store.table("sms").remove(sms);
        return null;
    }

    private static String createUser(Store store, Map<String, Object> data) {
        if (store.first("users", "YHDH", str(data, "YHDH")) != null) {
            return Replies.fail("用户名已被使用！");
        }
        Map<String, String> user = new LinkedHashMap<>();
        for (String key : new String[] {"YHDH", "MM", "XM", "SFZMMC", "SFZMHM", "SJHM", "DZYX", "FZJG",
                "LXZSXZQH", "LXZSXXDZ"}) {
            user.put(key, str(data, key));
        }
        user.put("YHLX", "1");
        user.put("ZT", "1");
        user.put("SMBJ", "-1");
        user.put("GXSJDRV", now());
        user.put("GXSJVEH", now());
        store.table("users").add(user);
        return Replies.ok("");
    }

    /** The card's holder with, for each account already registered under the holder's ID, its name (YZCYH). */
    private static String cards(Store store, String idNumber) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> card : store.find("cards", "SFZMHM", idNumber)) {
            List<Map<String, String>> accounts = store.find("users", "SFZMHM", idNumber);
            for (int i = 0; i < Math.max(1, accounts.size()); i++) {
                Map<String, String> row = new LinkedHashMap<>(card);
                row.put("YZCYH", accounts.isEmpty() ? "" : accounts.get(i).get("YHDH"));
                rows.add(row);
            }
        }
        return Replies.rows(rows);
    }

    /** Binds the card to an account: an existing one (its password) or a new one (a registration). */
    private static String activate(Store store, Map<String, Object> data, Map<String, String> header) {
        Map<String, String> card = store.first("cards", "SFZMHM", str(data, "SFZMHM"));
        if (card == null) {
            return Replies.fail("未找到此牡丹畅通卡信息！");
        } else if (!card.get("YHDH").isEmpty()) {
            return Replies.fail("此牡丹畅通卡已经绑定注册用户，无法再次绑定！");
        }
        String refused = checkCode(store, header);
        if (refused != null) {
            return refused;
        }
        Map<String, String> user = store.first("users", "YHDH", str(data, "YHDH"), "SFZMHM", card.get("SFZMHM"));
        if (user != null && !user.get("MM").equals(str(data, "MM"))) {
            return Replies.fail("密码错误！");
        } else if (user == null) {
            String created = createUser(store, data);
            if (created.contains("\"Code\":\"1\"")) {
                return created;
            }
        }
        card.put("YHDH", str(data, "YHDH"));
        return Replies.ok("");
    }
}

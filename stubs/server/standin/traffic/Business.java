// Stand-in server (see TrafficServer): the business of licences and vehicles. Handling points and their
// sessions, bookings (a booking takes a place, a cancel frees it, a full session is refused),
// replacement applications (a record with a fee), contact changes, exam bookings.
package standin.traffic;

import static standin.traffic.Accounts.now;
import static standin.traffic.Accounts.str;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Business {
    private static final Map<String, String> REASONS = Map.of("A", "期满", "F", "遗失", "G", "损坏");
    private static final Map<String, String> VEHICLE_BUSINESS = Map.of("A", "补领号牌", "D", "换领号牌", "B", "补领行驶证",
            "E", "换领行驶证", "H", "补领检验合格标志", "G", "换领检验合格标志");
    private static final Map<String, String> VEHICLE_FEES = Map.of("A", "100.00", "D", "100.00", "B", "10.00",
            "E", "10.00", "H", "5.00", "G", "5.00");

    static void register(TrafficServer server) {
        Store store = server.store;
        server.functions.put("T070", (data, header) -> Replies.rows(store.find("sites", "FZJG", str(data, "FZJG"))));
        server.functions.put("T065", (data, header) -> Replies.rows(store.find("sessions", "FZJG", str(data, "FZJG"),
                "YWBLDD", str(data, "YWBLDD"), "YWLX", str(data, "YWLX"))));
        server.functions.put("T061", (data, header) -> book(store, data));
        server.functions.put("T064", (data, header) -> cancel(store, data));
        server.functions.put("T066", (data, header) ->
                Replies.rows(store.find("appointments", "LX", str(data, "LX"), "SFZMHM", str(data, "SFZMHM"))));
        server.functions.put("D020", (data, header) -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> row : store.find("businesses", "SFZMHM", str(data, "SFZMHM"), "YWLX", "C")) {
                if (str(data, "YWYY").isEmpty() || str(data, "YWYY").equals(row.get("YWYY"))) {
                    rows.add(row);
                }
            }
            return Violations.page(rows, data);
        });
        server.functions.put("D022", (data, header) -> {
            Map<String, String> driver = store.first("drivers", "SFZMHM", str(data, "SFZMHM"));
            String refused = Accounts.checkCode(store, header);
            if (refused != null) {
                return refused;
            } else if (driver == null) {
                return Replies.fail("没查到这个驾驶证！");
            }
            Map<String, String> record = record(store, data, "10.00");
            record.put("C_YWYY", REASONS.get(str(data, "YWYY")));
            record.put("C_YWLX", "驾驶证补换证");
            record.put("XM", driver.get("XM"));
            return Replies.ok(record.get("ID") + "," + record.get("C_PAY"));
        });
        server.functions.put("D031", (data, header) -> {
            Map<String, String> driver = store.first("drivers", "SFZMHM", str(data, "SFZMHM"));
            String refused = Accounts.checkCode(store, header);
            if (refused != null) {
                return refused;
            } else if (driver == null || !driver.get("SJHM").equals(str(data, "YSJHM"))) {
                return Replies.fail("原手机号码不正确！");
            }
            driver.put("LXZSXXDZ", str(data, "LXZS"));
            for (String key : new String[] {"SJHM", "YZBM", "LXDH", "DZYX"}) {
                driver.put(key, str(data, key));
            }
            return Replies.ok("");
        });
        server.functions.put("T067", (data, header) ->
                Replies.rows(store.find("appointments", "LX", "1", "HPZL", str(data, "HPZL"), "HPHM", str(data, "HPHM"))));
        server.functions.put("V020", (data, header) -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> row : store.find("businesses", "HPZL", str(data, "HPZL"), "HPHM", str(data, "HPHM"))) {
                if (str(data, "YWYY").isEmpty() || str(data, "YWYY").equals(row.get("YWYY"))) {
                    rows.add(row);
                }
            }
            return Violations.page(rows, data);
        });
        server.functions.put("V022", (data, header) -> {
            Map<String, String> vehicle = store.first("vehicles", "HPZL", str(data, "HPZL"), "HPHM", str(data, "HPHM"));
            String refused = Accounts.checkCode(store, header);
            if (refused != null) {
                return refused;
            } else if (vehicle == null || !vehicle.get("SFZMHM").equals(str(data, "SFZMHM"))) {
                return Replies.fail("没查到这个机动车！");
            }
            Map<String, String> record = record(store, data, VEHICLE_FEES.get(str(data, "YWYY")));
            record.put("C_YWYY", VEHICLE_BUSINESS.get(str(data, "YWYY")));
            record.put("C_HPZL", vehicle.get("C_HPZL"));
            record.put("SYR", vehicle.get("SYR"));
            record.put("C_PZSQYY", Map.of("A", "灭失", "B", "丢失", "C", "损坏", "G", "换领").get(str(data, "PZSQYY")));
            return Replies.ok(record.get("ID") + "," + record.get("C_PAY"));
        });
        server.functions.put("V031", (data, header) -> {
            Map<String, String> vehicle = store.first("vehicles", "HPZL", str(data, "HPZL"), "HPHM", str(data, "HPHM"));
            String refused = Accounts.checkCode(store, header);
            if (refused != null) {
                return refused;
            } else if (vehicle == null || !vehicle.get("SJHM").equals(str(data, "YSJHM"))) {
                return Replies.fail("原手机号码不正确！");
            }
            vehicle.put("ZZXXDZ", str(data, "ZZXXDZ"));
            vehicle.put("XZQH", str(data, "ZZXZQH"));
            vehicle.put("YZBM", str(data, "YZBM1"));
            for (String key : new String[] {"SJHM", "LXDH", "DZYX"}) {
                vehicle.put(key, str(data, key));
            }
            return Replies.ok("");
        });
        server.functions.put("T093", (data, header) ->
                Replies.rows(store.find("candidates", "SFZMHM", str(data, "SFZMHM"), "KSKM", str(data, "KSKM"))));
        server.functions.put("T096", (data, header) ->
                Replies.rows(store.find("candidates", "LSH", str(data, "LSH"), "KSKM", str(data, "KSKM"))));
        server.functions.put("T090", (data, header) ->
                Replies.rows(store.find("exam_sites", "FZJG", str(data, "FZJG"), "KSKM", str(data, "KSKM"))));
        server.functions.put("T091", (data, header) ->
                Replies.rows(store.find("exam_sessions", "KSDD", str(data, "KSDD"), "KSKM", str(data, "KSKM"))));
        server.functions.put("T102", (data, header) -> {
            Map<String, String> session = store.first("exam_sessions", "KSDD", str(data, "KSDD"), "KSKM", str(data, "KSKM"),
                    "KSRQ", str(data, "YKRQ") + " 00:00:00");
            if (session == null) {
                return Replies.fail("没有这个考试场次！");
            } else if (Integer.parseInt(session.get("YYRS")) >= Integer.parseInt(session.get("KSRSXZ"))) {
                return Replies.fail("该场次预约人数已满！");
            }
            session.put("YYRS", String.valueOf(Integer.parseInt(session.get("YYRS")) + 1));
            return Replies.ok("");
        });
    }

    /** A booking of a session: it takes a place, unless the session is full or the person has one that day. */
    static String book(Store store, Map<String, Object> data) {
        Map<String, String> session = store.first("sessions", "YWBLDD", str(data, "YWBLDD"), "DAY", str(data, "YYRQ"),
                "YYCC", str(data, "YYCC"), "YWLX", "2".equals(str(data, "LX")) ? "2" : "1");
        if (session == null) {
            return Replies.fail("没有这个预约场次！");
        } else if (Integer.parseInt(session.get("KYYRS")) <= 0) {
            return Replies.fail("预约人数已满，请选择其他场次！");
        } else if (store.first("appointments", "LX", str(data, "LX"), "SFZMHM", str(data, "SFZMHM"),
                "HPHM", str(data, "HPHM"), "YYRQ", str(data, "YYRQ") + " 00:00:00") != null) {
            return Replies.fail("当天已有预约！");
        }
        session.put("KYYRS", String.valueOf(Integer.parseInt(session.get("KYYRS")) - 1));
        Map<String, String> appointment = new LinkedHashMap<>();
        for (String key : new String[] {"LX", "SFZMHM", "YWBLDD", "YYCC", "CZIP", "SJLY", "HPZL", "HPHM", "XM", "SJHM", "YHDH"}) {
            appointment.put(key, str(data, key));
        }
        appointment.put("YYRQ", str(data, "YYRQ") + " 00:00:00");
        appointment.put("C_YYCC", session.get("C_YYCC"));
        appointment.put("C_YWBLDD", store.first("sites", "LQDDM", str(data, "YWBLDD")).get("LQDMC"));
        appointment.put("C_SJLY", "手机APP");
        appointment.put("C_JLZT", "已预约");
        Map<String, String> vehicle = store.first("vehicles", "HPZL", str(data, "HPZL"), "HPHM", str(data, "HPHM"));
        appointment.put("C_HPZL", vehicle == null ? "" : vehicle.get("C_HPZL"));
        store.table("appointments").add(appointment);
        return Replies.ok("");
    }

    /** Cancels a booking and frees its place. */
    private static String cancel(Store store, Map<String, Object> data) {
        String day = str(data, "YYRQ").substring(0, 10);
        Map<String, String> appointment = store.first("appointments", "LX", str(data, "LX"), "SFZMHM", str(data, "SFZMHM"),
                "YWBLDD", str(data, "YWBLDD"), "YYCC", str(data, "YYCC"), "YYRQ", day + " 00:00:00");
        if (appointment == null) {
            return Replies.fail("没有这个预约！");
        }
        store.table("appointments").remove(appointment);
        Map<String, String> session = store.first("sessions", "YWBLDD", appointment.get("YWBLDD"), "DAY", day,
                "YYCC", appointment.get("YYCC"), "YWLX", "2".equals(appointment.get("LX")) ? "2" : "1");
        session.put("KYYRS", String.valueOf(Integer.parseInt(session.get("KYYRS")) + 1));
        return Replies.ok("");
    }

    /** A new business record, waiting for review, acceptance and its fee. */
    static Map<String, String> record(Store store, Map<String, Object> data, String fee) {
        Map<String, String> record = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : data.entrySet()) {
            record.put(e.getKey(), str(data, e.getKey()));
        }
        record.put("ID", "YW" + (2026120000 + store.table("businesses").size() + 1));
        record.put("SQRQ", now());
        record.put("C_SJLY", "手机APP");
        record.put("SHJG", "0");
        record.put("C_SHJG", "待审核");
        record.put("SLBJ", "0");
        record.put("C_SLBJ", "未受理");
        record.put("JFBJ", "0");
        record.put("C_JFBJ", "未缴费");
        record.put("C_PAY", fee);
        record.put("KDGS", "");
        record.put("KDDH", "");
        store.table("businesses").add(record);
        return record;
    }
}

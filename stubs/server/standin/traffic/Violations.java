// Stand-in server (see TrafficServer): traffic violations (of a licence, of a plate, by decision
// number), handling one yourself, and the orders that pay a violation or a business fee, opened
// at the payment gateway stand-in.
package standin.traffic;

import static standin.traffic.Accounts.now;
import static standin.traffic.Accounts.str;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.pay.PayGateway;

final class Violations {

    static void register(TrafficServer server) {
        Store store = server.store;
        server.functions.put("X011", (data, header) -> page(filter(store.find("violations", "JSZH", str(data, "v_jszh")), data), data));
        server.functions.put("X020", (data, header) -> page(filter(store.find("violations", "HPZL", str(data, "v_hpzl"),
                "HPHM", str(data, "v_hphm")), data), data));
        server.functions.put("X012", (data, header) -> Replies.rows(store.find("violations", "JDSBH", str(data, "v_jdsbh"))));
        server.functions.put("X021", (data, header) -> {
            Map<String, String> violation = store.first("violations", "XH", str(data, "XH"));
            if (violation == null) {
                return Replies.fail("没有这条违法记录！");
            } else if (!"0".equals(violation.get("WFJFS")) || !"0".equals(violation.get("CLBJ"))) {
                return Replies.fail("此违法不能自助处理！");
            }
            violation.put("CLBJ", "1");
            violation.put("C_CLBJ", "已处理");
            violation.put("CLSJ", now());
            violation.put("JSZH", str(data, "JSZH"));
            violation.put("JDSBH", "34" + violation.get("XH").replaceAll("\\D", "") + String.format("%04d", store.table("violations").indexOf(violation)));
            return Replies.ok(violation.get("JDSBH"));
        });
        for (String channel : new String[] {"U002", "U003", "U005"}) {
            server.functions.put(channel, (data, header) -> order(store, channel, data));
        }
    }

    /** The rows whose pay and handling marks are those asked for (empty: any). */
    private static List<Map<String, String>> filter(List<Map<String, String>> rows, Map<String, Object> data) {
        List<Map<String, String>> kept = new ArrayList<>();
        for (Map<String, String> row : rows) {
            String paid = str(data, "v_jkbj");
            String handled = str(data, "v_clbj");
            if ((paid == null || paid.isEmpty() || paid.equals(row.get("JKBJ")))
                    && (handled == null || handled.isEmpty() || handled.equals(row.get("CLBJ")))) {
                kept.add(row);
            }
        }
        return kept;
    }

    /** Page pagenum (from 1) of pagesize rows; 0 asks for all. */
    static String page(List<Map<String, String>> rows, Map<String, Object> data) {
        int size = Integer.parseInt(str(data, "pagesize"));
        int number = Integer.parseInt(str(data, "pagenum"));
        if (size <= 0) {
            return Replies.rows(rows);
        }
        int from = Math.min(rows.size(), (number - 1) * size);
        return Replies.page(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))), rows.size());
    }

    /** An order for a violation (JYLX 3: fine and late fee) or a business record (its fee). */
    private static String order(Store store, String channel, Map<String, Object> data) {
        String item;
        double amount;
        if ("3".equals(str(data, "JYLX"))) {
            Map<String, String> violation = store.first("violations", "JDSBH", str(data, "ID"));
            if (violation == null || "1".equals(violation.get("JKBJ"))) {
                return Replies.fail("没有需要缴款的违法记录！");
            }
            item = violation.get("C_WFXW");
            amount = Double.parseDouble(violation.get("FKJE")) + lateFee(violation);
        } else {
            Map<String, String> business = store.first("businesses", "ID", str(data, "ID"));
            if (business == null || !"0".equals(business.get("JFBJ"))) {
                return Replies.fail("没有需要缴款的业务！");
            }
            item = business.get("C_YWYY");
            amount = Double.parseDouble(business.get("C_PAY"));
        }
        String id = PayGateway.order(item, String.format("%.2f", amount));
        if (channel.equals("U002")) {
            return Replies.ok(new Gson().toJson(Map.of("TOKEN", "URL&lt;hi:=&gt;" + PayGateway.ADDRESS
                    + "/pay&lt;hi:$$&gt;SESSIONID&lt;hi:=&gt;" + id)));
        }
        return Replies.ok(PayGateway.ADDRESS + (channel.equals("U003") ? "/pay" : "/wechat") + "?SESSIONID=" + id);
    }

    /** 3% of the fine for each whole day past the 15 days after handling, at most the fine. */
    private static double lateFee(Map<String, String> violation) {
        try {
            long days = (System.currentTimeMillis()
                    - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(violation.get("CLSJ")).getTime()) / 86400000L - 15;
            double fine = Double.parseDouble(violation.get("FKJE"));
            return days > 0 ? Math.min(fine, fine * days * 0.03) : 0;
        } catch (ParseException e) {
            return 0;
        }
    }
}

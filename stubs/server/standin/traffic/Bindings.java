// Stand-in server (see TrafficServer): the licence and vehicle records, and the users' bindings to
// them. A binding needs the user's own ID number and the record's archive or engine number;
// unbinding marks it unbound (JLZT "2"); each change moves the user's GXSJDRV or GXSJVEH.
package standin.traffic;

import static standin.traffic.Accounts.now;
import static standin.traffic.Accounts.str;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Bindings {

    static void register(TrafficServer server) {
        Store store = server.store;
        server.functions.put("D010", (data, header) -> Replies.rows(store.find("drivers", "SFZMHM", str(data, "SFZMHM"))));
        server.functions.put("V010", (data, header) ->
                Replies.rows(store.find("vehicles", "HPZL", str(data, "HPZL"), "HPHM", str(data, "HPHM"))));
        server.functions.put("RES_T020", (data, header) -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> binding : store.find("drv_bindings", "YHDH", str(data, "YHDH"))) {
                Map<String, String> row = new LinkedHashMap<>(binding);
                row.put("C_SFZMHM", binding.get("SFZMHM").substring(0, 6) + "********" + binding.get("SFZMHM").substring(14));
                rows.add(row);
            }
            return Replies.rows(rows);
        });
        server.functions.put("RES_T030", (data, header) -> Replies.rows(store.find("veh_bindings", "YHDH", str(data, "YHDH"))));
        server.functions.put("RES_T021", (data, header) -> {
            Map<String, String> user = store.first("users", "YHDH", str(data, "YHDH"));
            if (user == null || !user.get("SFZMHM").equals(str(data, "SFZMHM"))) {
                return Replies.fail("身份证明号码和注册时的不一致！");
            } else if (store.first("drivers", "SFZMHM", str(data, "SFZMHM"), "DABH", str(data, "DABH")) == null) {
                return Replies.fail("没查到这个驾驶人！");
            }
            return bind(store, user, "drv_bindings", "GXSJDRV", data, "SFZMHM", "SFZMMC", "SFZMHM", "DABH", "XH", "XM", "FZJG", "BZ");
        });
        server.functions.put("RES_T031", (data, header) -> {
            Map<String, String> user = store.first("users", "YHDH", str(data, "YHDH"));
            Map<String, String> vehicle = store.first("vehicles", "HPZL", str(data, "HPZL"), "HPHM", str(data, "HPHM"));
            if (vehicle == null) {
                return Replies.fail("没查到这个机动车！");
            } else if (user == null || !user.get("SFZMHM").equals(vehicle.get("SFZMHM"))) {
                return Replies.fail("不能添加，该机动车所有人身份证号与你的注册身份证号不同！");
            }
            Map<String, Object> binding = new LinkedHashMap<>(data);
            binding.put("C_HPZL", vehicle.get("C_HPZL"));
            return bind(store, user, "veh_bindings", "GXSJVEH", binding, "HPHM", "JDCXH", "HPZL", "C_HPZL", "HPHM", "JDCSYR",
                    "SJHM", "BZ", "FZJG");
        });
        server.functions.put("RES_T022", (data, header) -> unbind(store, "drv_bindings", "GXSJDRV", data));
        server.functions.put("RES_T032", (data, header) -> unbind(store, "veh_bindings", "GXSJVEH", data));
    }

    private static String bind(Store store, Map<String, String> user, String table, String updated,
            Map<String, Object> data, String key, String... columns) {
        if (store.first(table, "YHDH", user.get("YHDH"), key, str(data, key), "JLZT", "1") != null) {
            return Replies.fail("已经绑定，不能重复绑定！");
        }
        Map<String, String> binding = new LinkedHashMap<>();
        binding.put("YHDH", user.get("YHDH"));
        binding.put("YHLX", user.get("YHLX"));
        binding.put("SXH", String.valueOf(store.table(table).size() + 1));
        for (String column : columns) {
            binding.put(column, str(data, column) == null ? "" : str(data, column));
        }
        binding.put("JLZT", "1");
        binding.put("CCBDSJ", now());
        binding.put("GXSJ", now());
        store.table(table).add(binding);
        user.put(updated, now());
        return Replies.ok("");
    }

    private static String unbind(Store store, String table, String updated, Map<String, Object> data) {
        Map<String, String> binding = store.first(table, "YHDH", str(data, "YHDH"), "SXH", str(data, "SXH"));
        if (binding == null) {
            return Replies.fail("没有这条绑定信息！");
        }
        binding.put("JLZT", "2");
        binding.put("GXSJ", now());
        store.first("users", "YHDH", str(data, "YHDH")).put(updated, now());
        return Replies.ok("");
    }
}

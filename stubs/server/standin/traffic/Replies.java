// Stand-in server (see TrafficServer): the reply shapes the app reads.
package standin.traffic;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Replies {
    private static final Gson GSON = new Gson();

    static String ok(String message) {
        return reply("0", message);
    }

    /** A refusal; the app shows the text between the $$$ marks. */
    static String fail(String message) {
        return reply("1", "$$$" + message + "$$$");
    }

    /** A list: the message is itself JSON, {"total","rows"}. */
    static String rows(List<Map<String, String>> rows) {
        return page(rows, rows.size());
    }

    static String page(List<Map<String, String>> rows, int total) {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", String.valueOf(total));
        page.put("rows", rows);
        return ok(GSON.toJson(page));
    }

    private static String reply(String code, String message) {
        Map<String, String> reply = new LinkedHashMap<>();
        reply.put("Code", code);
        reply.put("Message", message);
        return GSON.toJson(reply);
    }
}

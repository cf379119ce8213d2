// Stand-in for the camera module's cloud server (which can't be had), on a loopback port: HTTP
// GETs under /cloud with its own store (accounts, devices, alarm configurations and records,
// seeded from camera-data.json). It also stands in, plainly, for the camera devices that it
// relays arming and pictures for, and serves the module's update (ver.json and the package).
package standin.camera;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import standin.traffic.Store;

public class CameraCloud {
    public static final int PORT = 18083;
    /** Its data file; the start command may point it at another copy. */
    public static Path data = Paths.get("stubs/server/camera-data.json");
    /** The package that the update downloads. */
    static final Path APK = Paths.get("target/IntegratedServicePlat.apk");
    private static final String NO_HOURS = String.join(",", Collections.nCopies(7, "000000000000000000000000"));

    private static HttpServer http;
    private static Store store;
    private static final Gson gson = new Gson();

    /** Starts it from its data file; a running one is stopped first. */
    public static synchronized void start() throws IOException {
        stop();
        store = new Store(data);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/cloud/", CameraCloud::handle);
        http.start();
    }

    /** Its store, for a look at what the app changed. */
    public static Store store() {
        return store;
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring("/cloud/".length());
            if (path.equals("android/tianyikandian.apk")) {
                send(exchange, "application/vnd.android.package-archive", Files.readAllBytes(APK));
            } else if (path.equals("device/frame")) {
                byte[] frame = frame(store.first("devices", "DDNS", query(exchange).get("ddns")));
                if (frame == null) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    send(exchange, "image/jpeg", frame);
                }
            } else {
                send(exchange, "text/plain; charset=utf-8", answer(path, query(exchange)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private static synchronized String answer(String path, Map<String, String> q) {
        Map<String, String> account = q.containsKey("serial") ? store.first("accounts", "SERIAL", q.get("serial")) : null;
        Map<String, String> device = store.first("devices", "DDNS", q.get("ddns"));
        boolean owned = account != null && device != null && account.get("SERIAL").equals(device.get("SERIAL"));
        switch (path) {
            case "login":
                if (q.containsKey("serial")) {
                    return account == null ? "0" : "1";
                }
                account = store.first("accounts", "USER", q.get("user"));
                return account != null && account.get("PASSWORD").equals(q.get("password")) ? account.get("SERIAL") : "";
            case "devices":
                List<Map<String, Object>> devices = new ArrayList<>();
                for (Map<String, String> row : account == null ? new ArrayList<Map<String, String>>()
                        : store.find("devices", "SERIAL", account.get("SERIAL"))) {
                    devices.add(Map.of("title", row.get("TITLE"), "ddns", row.get("DDNS"), "status", Integer.parseInt(row.get("STATUS"))));
                }
                return gson.toJson(devices);
            case "alarmconfig":
                if (!owned) {
                    return q.containsKey("config") ? "0" : "";
                }
                Map<String, String> config = store.first("alarm_configs", "DDNS", q.get("ddns"));
                if (q.containsKey("config")) {
                    if (config == null) {
                        config = new HashMap<>(Map.of("DDNS", q.get("ddns")));
                        store.table("alarm_configs").add(config);
                    }
                    JsonObject sent = gson.fromJson(q.get("config"), JsonObject.class);
                    config.put("STATUS", sent.get("status").getAsString());
                    config.put("DAYS", String.join(",", gson.fromJson(sent.get("days"), String[].class)));
                    return "1";
                }
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("status", config == null ? -1 : Integer.parseInt(config.get("STATUS")));
                reply.put("days", (config == null ? NO_HOURS : config.get("DAYS")).split(","));
                return gson.toJson(reply);
            case "alarms":
                List<Map<String, String>> records = new ArrayList<>(store.find("alarms", "DDNS", q.get("ddns")));
                records.sort((a, b) -> b.get("TIME").compareTo(a.get("TIME")));
                int size = Integer.parseInt(q.get("size"));
                int from = Math.min(records.size(), (Integer.parseInt(q.get("page")) - 1) * size);
                List<Map<String, String>> rows = new ArrayList<>();
                for (Map<String, String> record : records.subList(from, Math.min(records.size(), from + size))) {
                    rows.add(Map.of("time", record.get("TIME"), "text", record.get("TEXT")));
                }
                return gson.toJson(Map.of("total", records.size(), "rows", rows));
            case "alarms/clear":
                store.table("alarms").removeAll(store.find("alarms", "DDNS", q.get("ddns")));
                return "1";
            case "device/alarm":
                return device != null && "1".equals(device.get("ALARM")) ? "1" : "0";
            case "device/arm":
                // The device takes the arming while it is online.
                if (device == null || !"1".equals(device.get("ALARM")) || !"1".equals(device.get("STATUS"))) {
                    return "0";
                }
                device.put("ARMED", q.get("config"));
                return "1";
            case "android/ver.json":
                return gson.toJson(store.table("version"));
            default:
                return "";
        }
    }

    /** What an online camera sees now, as a JPEG still: a block that crosses the picture. */
    private static synchronized byte[] frame(Map<String, String> device) throws IOException {
        if (device == null || !"1".equals(device.get("STATUS"))) {
            return null;
        }
        BufferedImage picture = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        int left = (int) (System.currentTimeMillis() / 20 % 280);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 320; x++) {
                picture.setRGB(x, y, x >= left && x < left + 40 && y >= 100 && y < 140 ? 0xF0A030 : 0x3A6EA5 + y / 4);
            }
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(picture, "jpg", jpeg);
        return jpeg.toByteArray();
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> q = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] nameValue = pair.split("=", 2);
            q.put(nameValue[0], URLDecoder.decode(nameValue.length > 1 ? nameValue[1] : "", StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

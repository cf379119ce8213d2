// Stand-in for the traffic police department's SOAP service (the app's server, which can't be
// had): a SOAP 1.1 endpoint on a loopback port. It decrypts each request with the app's own AES
// code, runs the function its jkid names on its store (Store, seeded from traffic-data.json) and
// answers {"Code","Message"} as the app reads it. It also serves the app's update package, and
// starts the payment and camera cloud stand-ins with it.
package standin.traffic;

import com.dorsaria.integratedserviceplat.crypto.AesUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Security;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.xml.parsers.DocumentBuilderFactory;

import standin.camera.CameraCloud;
import standin.pay.PayGateway;

public class TrafficServer {
    public static final int PORT = 18081;
    public static final String DATA = "stubs/server/traffic-data.json";
    /** The update package the version reply names. */
    public static final Path APK = Paths.get("target/IntegratedServicePlat.apk");

    private static TrafficServer running;
    private static HttpServer http;
    public final Store store;
    /** The work behind each function id; a test may put its own in. */
    public final Map<String, Function> functions = new HashMap<>();
    final Gson gson = new Gson();

    /** One function id's work: the request's data and header in, the reply out. */
    public interface Function {
        String call(Map<String, Object> data, Map<String, String> header);
    }

    private TrafficServer(Path data) throws IOException {
        store = new Store(data);
        functions.put("RES_C001", (data1, header) -> Replies.rows(store.table("version")));
        Accounts.register(this);
        Bindings.register(this);
        Violations.register(this);
        Business.register(this);
        TrafficInfo.register(this);
    }

    /** Starts the server once for this process; later calls return it. */
    public static synchronized TrafficServer start(Path data) throws IOException {
        if (running == null) {
            try {
                Cipher.getInstance("AES/CBC/PKCS7Padding");
            } catch (Exception e) {
                Security.addProvider(new org.bouncycastle.jce.provider.BouncyCastleProvider());
            }
            TrafficServer server = new TrafficServer(data);
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            http.createContext("/", server::handle);
            http.start();
            PayGateway.start();
            CameraCloud.start();
            running = server;
        }
        return running;
    }

    /** Stops it; the next start begins again from the data file. */
    public static synchronized void stop() {
        if (running != null) {
            http.stop(0);
            PayGateway.stop();
            CameraCloud.stop();
            running = null;
        }
    }

    public static TrafficServer start() throws IOException {
        return start(Paths.get(DATA));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (exchange.getRequestMethod().equals("GET")) {
                sendFile(exchange, APK);
                return;
            }
            byte[] reply = soap(exchange.getRequestBody().readAllBytes());
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    /** A GET sends the file, or the byte range a Range header asks for. */
    private static void sendFile(HttpExchange exchange, Path file) throws IOException {
        if (!Files.exists(file)) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = 0;
        int to = bytes.length - 1;
        if (range != null && range.startsWith("bytes=")) {
            String[] ends = range.substring(6).split("-", 2);
            from = Integer.parseInt(ends[0]);
            if (!ends[1].isEmpty()) {
                to = Math.min(to, Integer.parseInt(ends[1]));
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(range == null ? 200 : 206, to - from + 1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes, from, to - from + 1);
        }
    }

    /** Reads the envelope, runs its function and wraps the reply in an envelope. */
    byte[] soap(byte[] request) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(request));
        String env = "http://schemas.xmlsoap.org/soap/envelope/";
        Element header = firstChild((Element) doc.getElementsByTagNameNS(env, "Header").item(0));
        Element operation = firstChild((Element) doc.getElementsByTagNameNS(env, "Body").item(0));
        Map<String, String> fields = new HashMap<>();
        for (Node n = operation.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                fields.put(n.getLocalName(), n.getTextContent());
            }
        }
        String doc64 = fields.containsKey("QueryDoc") ? fields.get("QueryDoc") : fields.get("WriteDoc");
        Map<String, Object> data = gson.fromJson(AesUtil.decrypt(doc64),
                new TypeToken<Map<String, Object>>() { }.getType());
        Map<String, String> head = gson.fromJson(AesUtil.decrypt(header.getTextContent()),
                new TypeToken<Map<String, String>>() { }.getType());
        String jkid = fields.get("jkid");
        Function function = functions.get(jkid);
        String result;
        synchronized (store) {
            if (!store.table("maintenance").isEmpty()) {
                result = Replies.fail(store.table("maintenance").get(0).get("MESSAGE"));
            } else {
                result = function == null ? Replies.fail("未知的接口：" + jkid) : function.call(data, head);
            }
        }
        String ns = operation.getNamespaceURI();
        String op = operation.getLocalName();
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + env + "\"><soap:Body>"
                + "<" + op + "Response xmlns=\"" + ns + "\"><" + op + "Result>" + escape(result) + "</" + op
                + "Result></" + op + "Response></soap:Body></soap:Envelope>";
        return xml.getBytes(StandardCharsets.UTF_8);
    }

    private static Element firstChild(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

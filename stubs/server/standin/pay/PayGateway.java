// Stand-in for the banks' payment gateways (billing, which can't be had): on a loopback port it
// shows an order's pay page and answers that the payment did not go through; no order is ever paid.
package standin.pay;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PayGateway {
    public static final String ADDRESS = "http://127.0.0.1:18082";
    private static final Map<String, String[]> ORDERS = new ConcurrentHashMap<>();
    private static final AtomicInteger SERIAL = new AtomicInteger(880000);
    private static HttpServer http;

    public static synchronized void start() throws IOException {
        if (http == null) {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 18082), 0);
            http.createContext("/", PayGateway::handle);
            http.start();
        }
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** Opens an order for the item and amount; its id is the session of its pay page. */
    public static String order(String item, String amount) {
        String id = "P" + SERIAL.incrementAndGet();
        ORDERS.put(id, new String[] {item, amount});
        return id;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String id = query == null ? "" : query.replaceAll(".*SESSIONID=([^&]*).*", "$1");
        String[] order = ORDERS.get(id);
        String path = exchange.getRequestURI().getPath();
        if (order == null) {
            send(exchange, 404, "text/plain", "没有这个订单", StandardCharsets.UTF_8);
        } else if (path.equals("/wechat")) {
            send(exchange, 200, "application/json", "{\"Message\":\"" + ADDRESS + "/pay?SESSIONID=" + id + "\"}",
                    Charset.forName("GBK"));
        } else {
            String state = path.equals("/pay/confirm") ? "支付未完成：银行未确认扣款" : "待支付";
            send(exchange, 200, "text/html", "<html><body><h3>交管缴费</h3><p>订单号：" + id + "</p><p>缴款项目：" + order[0]
                    + "</p><p>金额：" + order[1] + "元</p><p>状态：" + state + "</p><form method=\"post\" action=\"/pay/confirm?SESSIONID="
                    + id + "\"><button>确认支付</button></form></body></html>", StandardCharsets.UTF_8);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String body, Charset charset)
            throws IOException {
        byte[] bytes = body.getBytes(charset);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=" + charset.name());
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

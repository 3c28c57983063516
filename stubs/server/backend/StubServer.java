// Stand-in for the app's backend (the host tapp.demoapp.example): a small HTTP server on the JDK's
// com.sun.net.httpserver that does the server's work for the app on 127.0.0.1:80 — accounts, SMS
// codes, the goods catalogue, orders and rebates, wallet, tasks, messages, H5 pages and images —
// from in-memory state seeded from stubs/server/data (system property stub.data overrides the path).
// Run: java -cp <classes>:fastjson.jar backend.StubServer; tests call StubServer.start()/stop().
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class StubServer {
    public final Store store;
    private final Router router = new Router();
    private final HttpServer http;

    private StubServer(int port) throws IOException {
        store = new Store(new File(System.getProperty("stub.data", "stubs/server/data")));
        UserRoutes.register(router);
        MineRoutes.register(router);
        HomeRoutes.register(router);
        GoodsRoutes.register(router);
        SearchRoutes.register(router);
        TaskRoutes.register(router);
        SystemRoutes.register(router);
        H5Routes.register(router);
        LegacyRoutes.register(router);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(System.getProperty("stub.host", "127.0.0.1")), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server with fresh state on 127.0.0.1:80 (system property stub.port overrides the port). */
    public static StubServer start() {
        try {
            return new StubServer(Integer.getInteger("stub.port", 80));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() { http.stop(0); }

    /** The SMS code last sent to a phone number (register, reset, Alipay binding, withdrawal), or null. */
    public String lastSmsCode(String phone) { return store.lastSmsCode(phone); }

    public static void main(String[] args) {
        start();
        System.out.println("[stub] backend listening on 127.0.0.1:" + Integer.getInteger("stub.port", 80));
    }

    private void serve(HttpExchange x) throws IOException {
        Object out;
        String path = "";
        try {
            String uri = x.getRequestURI().toString(), query = uri.contains("?") ? uri.substring(uri.indexOf('?') + 1) : null;
            path = URLDecoder.decode(uri.replaceAll("\\?.*", ""), "UTF-8").replaceAll("/{2,}", "/").replaceAll("^/|/$", "");
            Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            Map<String, byte[]> files = new HashMap<>();
            form(query, p);
            byte[] body = x.getRequestBody().readAllBytes();
            String type = x.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) multipart(body, type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"), p, files);
            else form(new String(body, StandardCharsets.UTF_8), p);
            synchronized (store) {
                out = router.handle(new Req(path, p, files, store));
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = Reply.code(500, "服务器错误：" + e);
        }
        byte[] bytes;
        String type;
        if (out instanceof Reply.Raw) {
            bytes = ((Reply.Raw) out).body;
            type = ((Reply.Raw) out).type;
        } else {
            bytes = JSON.toJSONString(out).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
            System.out.println("[stub] " + x.getRequestMethod() + " " + path + " -> " + ((JSONObject) out).get("Code"));
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(bytes);
        }
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: text fields into p, file fields into files (bytes kept through ISO-8859-1). */
    private static void multipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> files) {
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split("--" + boundary)) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), value = part.substring(h + 4).replaceAll("\r\n$", "");
            String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
            else p.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }
}

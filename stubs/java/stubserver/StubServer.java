/*
 * Stand-in for the app's server, which can't be had (stubs/). A small HTTP server on a loopback
 * port: it reads the request envelope that HttpTask posts ({"header":{"serviceName":...},
 * "body":{...}}) at any handler path and answers {"header":{rspCode,rspDesc,rspType},"body":{...}}
 * computed by StubServices from the request and its in-memory state, seeded from
 * stubserver/seed.json. GET of a .html path gives a plain page (the links the seed hands out).
 * Pictures are none: the seed names no picture.
 *
 * Alone: mvn -q compile exec:java -Dexec.mainClass=stubserver.StubServer -Dexec.args=8080
 * In-process (tests, launcher): StubServer.start(0), getBaseUrl(), getLastVerifyCode(mobile), passTime(time), stop().
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    private final StubServices mServices;

    private StubServer(int port) throws IOException {
        StubServices.sAhead = Duration.ZERO;
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json")) {
            mServices = new StubServices(JsonParser.parseString(
                    new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
        }
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mExecutor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    /** Starts a server on the loopback address; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    /** The address to put in the app's server setting (AppConfig.apiUrl), without a trailing slash. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    /** Lets the server's clock run ahead by the given time, as if that time had passed. */
    public void passTime(Duration time) {
        StubServices.sAhead = StubServices.sAhead.plus(time);
    }

    /** The last verify code "sent by SMS" to this mobile number, or null. */
    public String getLastVerifyCode(String mobileNo) {
        return mServices.lastVerifyCode(mobileNo);
    }

    /**
     * The in-memory state seeded from seed.json (the latest version, the dictionary...), which a
     * test changes as the server's operators would.
     */
    public JsonObject getSeed() {
        return mServices.mSeed;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod()) && path.endsWith(".html")) {
                send(exchange, 200, "text/html;charset=utf-8", ("<html><body><h3>江苏客运</h3><p>" + path
                        + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if ("POST".equals(exchange.getRequestMethod())) {
                String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String answer;
                try {
                    JsonObject request = JsonParser.parseString(text).getAsJsonObject();
                    JsonObject header = request.getAsJsonObject("header");
                    JsonObject body = request.has("body") && request.get("body").isJsonObject()
                            ? request.getAsJsonObject("body") : new JsonObject();
                    String serviceName = header == null || !header.has("serviceName") ? ""
                            : header.get("serviceName").getAsString();
                    answer = mServices.answer(serviceName, body, getBaseUrl());
                } catch (RuntimeException e) {
                    answer = mServices.error("1001", "请求格式错误");
                }
                send(exchange, 200, "application/json;charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.mServices.mSmsLog = System.out;
        System.out.println("stub server listening at " + server.getBaseUrl());
    }
}

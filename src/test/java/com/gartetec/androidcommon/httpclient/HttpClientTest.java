/*
 * Runs HttpClient against a JDK HttpServer on a loopback port. One test posts a JSON body and
 * checks the server's echo of the method, content type, reqdata header and body; the other posts
 * to a port with no listener and expects IOException. The post helper is shared by both tests and
 * always disconnects.
 */
package com.gartetec.androidcommon.httpclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.gartetec.androidcommon.httpclient.body.JsonBody;
import com.gartetec.androidcommon.httpclient.request.PostRequest;
import com.gartetec.androidcommon.io.IoUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    private static String post(int port, String json) throws IOException {
        PostRequest request = new PostRequest("http://127.0.0.1:" + port + "/bus/Handler/QueryHandler.ashx");
        request.setBody(new JsonBody(json));
        // The echo reads reqdata from the request headers, so this test shows that addParam sends
        // it as a header.
        request.addParam("reqdata", "sign");
        HttpClient client = new HttpClient();
        HttpURLConnection connection = client.openConnection(request);
        try {
            return IoUtils.readToString(client.getResponseStream(request, connection));
        } finally {
            connection.disconnect();
        }
    }

    @Test
    public void postsJsonBodyAndReadsReply() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/bus/Handler/QueryHandler.ashx", new HttpHandler() {

            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // 回显方法、类型、参数和请求体
                String reply = exchange.getRequestMethod() + " "
                        + exchange.getRequestHeaders().getFirst("Content-Type") + " "
                        + exchange.getRequestHeaders().getFirst("reqdata") + " "
                        + IoUtils.readToString(exchange.getRequestBody());
                byte[] bytes = reply.getBytes();
                // The exact byte length is sent as Content-Length before the body is written.
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        try {
            // Expected echo: POST, the JSON content type with its charset, the header value sign,
            // then the body, joined by single spaces.
            assertEquals("POST application/json; charset=UTF-8 sign {\"header\":{}}",
                    post(server.getAddress().getPort(), "{\"header\":{}}"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void closedPortGivesIOException() throws Exception {
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int port = socket.getLocalPort();
        // Closing the socket right after binding leaves a port with no listener, so the connection
        // attempt fails.
        socket.close();
        try {
            post(port, "{}");
            fail();
        } catch (IOException expected) {
        }
    }
}

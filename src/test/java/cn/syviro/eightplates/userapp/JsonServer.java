/*
 * Serves one fixed JSON answer to every request on a local port, and points the app's backend at
 * that port while it is open. The constructor binds, starts and sets the backend property; close
 * clears the property and stops the server. Tests use it in try-with-resources and make their
 * calls inside that block.
 */
package cn.syviro.eightplates.userapp;

import cn.syviro.eightplates.userapp.retrofit.RetrofitProvide;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * A local server for a test: answers every path with one JSON body and points the app at itself
 * through the eightplates.backend setting while it runs.
 */
public class JsonServer implements AutoCloseable {

    private final HttpServer server;
    /**
     * Written on the server's handler thread and read by the test thread, hence volatile. It holds
     * only the most recent request's path.
     */
    public volatile String lastPath;

    public JsonServer(String json) throws IOException {
        // Port 0 lets the system choose a free port, which is read back below to build the backend
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            lastPath = exchange.getRequestURI().getPath();
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // The length sent is the UTF-8 byte count, which differs from the string length once
            // the body holds Chinese text.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty(RetrofitProvide.BACKEND_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @Override
    public void close() {
        System.clearProperty(RetrofitProvide.BACKEND_PROPERTY);
        server.stop(0);
    }
}

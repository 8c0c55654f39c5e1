/*
 * Starts a JDK HttpServer on the loopback address at a free port. It serves files under
 * stubs/apps-host, sends a folder's index.json for a folder request and answers 404 for anything
 * else. It then points Constants.tradingAppUrl and Constants.halfUrl at the server, so call start
 * before code reads those fields and stop the returned server afterwards.
 */
package com.example.photoblender;

import com.example.Constants.Constants;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The trending-apps host (the server's part): serves stubs/apps-host on loopback, a folder's
 * index.json for a folder, and points Constants.tradingAppUrl and Constants.halfUrl at it.
 */
public final class AppsHost {
    private AppsHost() { }

    public static HttpServer start() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // Port 0 lets the system pick a free port; backlog 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        Path root = Paths.get("stubs/apps-host");
        server.createContext("/", exchange -> {
            // The leading slash is dropped so the path resolves under root;
            // /App/Trending_Apps/json/ becomes root/App/Trending_Apps/json, a folder, so its
            // index.json is sent.
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1));
            if (Files.isDirectory(file)) {
                file = file.resolve("index.json");
            }
            if (Files.isRegularFile(file)) {
                byte[] body = Files.readAllBytes(file);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                // A length of -1 sends the 404 with no body.
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        // The real port is read back from the bound address because port 0 was requested.
        String base = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort() + "/App/Trending_Apps/";
        Constants.tradingAppUrl = base + "json/";
        Constants.halfUrl = base + "thumbnail/";
        return server;
    }
}

// Replacement for the plug-in's update site, which can't be reached from here: the JDK's HttpServer on 127.0.0.1.
package server;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

public class UpdateSite {
    private final HttpServer server;

    // Answers /legacy/update.php?resource=N with the latest version given here for N, and nothing for an unknown N.
    public UpdateSite(Map<Integer, String> latestVersions) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/legacy/update.php", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String version = null;
            if (query != null && query.matches("resource=\\d+")) version = latestVersions.get(Integer.parseInt(query.substring("resource=".length())));
            byte[] body = (version == null ? "" : version).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    // The address for the system property hottools.updateUrl.
    public String getAddress() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}

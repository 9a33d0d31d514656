/*
 * Serves files from root/host/path on loopback, over https on port 443 and http on port 80,
 * choosing the host folder from the Host header without its port; a missing file gets a bodiless
 * 404.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import javax.net.ssl.SSLContext;

/** Stand-in for the web sites the app reads: serves root/host/path over https on 443 and http on 80. */
public class StandInSite {

    public static void start(File root) throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        for (HttpServer server : new HttpServer[]{https,
                HttpServer.create(new InetSocketAddress(loopback, 80), 0)}) {
            server.createContext("/", exchange -> serve(root, exchange));
            server.start();
        }
    }

    private static void serve(File root, HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").split(":")[0];
        File file = new File(root, host + exchange.getRequestURI().getPath());
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] body = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type",
                    file.getName().endsWith(".png") ? "image/png" : "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }
}

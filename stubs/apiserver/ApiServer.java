/*
 * Stand-in for the app's API server, for runs and tests on this machine only.
 * It serves HTTPS on 127.0.0.1 with its own certificate (server.p12 beside this file; truststore.p12 holds
 * the same certificate for a client JVM's javax.net.ssl.trustStore) and answers each path with the JSON that
 * a data folder holds for it: /user/getuser.php is answered with DATA/user/getuser.php.json, whatever the
 * query or the form. A path with no file gets a JSON error with status 404. It keeps each request that it
 * was sent (path, query and body) for the test that started it.
 *
 * usage, from the project's root: java -cp target/classes apiserver.ApiServer DATA_DIR [PORT]
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiServer {

    private static final char[] PASSWORD = "changeit".toCharArray();

    private final HttpsServer server;
    private final File dataDir;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private ApiServer(File dataDir, int port, File keyStore) throws Exception {
        this.dataDir = dataDir;
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::answer);
        server.start();
    }

    /** Starts serving dataDir on 127.0.0.1:port (0 picks a free port); run from the project's root. */
    public static ApiServer start(File dataDir, int port) throws Exception {
        return new ApiServer(dataDir, port, new File("stubs/apiserver/server.p12"));
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Each request so far, oldest first, as "PATH?QUERY" and the body after an empty line. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<String>(requests);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        byte[] sent = exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        requests.add(path + "?" + exchange.getRequestURI().getRawQuery() + "\n\n" + new String(sent, StandardCharsets.UTF_8));
        File file = new File(dataDir, path + ".json");
        int status = 200;
        byte[] body;
        if (!path.contains("..") && file.isFile()) {
            body = Files.readAllBytes(file.toPath());
        } else {
            status = 404;
            body = ("{\"error\":\"no data for " + path.replace("\"", "") + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        File data = new File(args.length > 0 ? args[0] : "stubs/apiserver/data");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8443;
        ApiServer s = start(data, port);
        System.out.println("API stand-in serving " + data + " on https://127.0.0.1:" + s.getPort());
    }
}

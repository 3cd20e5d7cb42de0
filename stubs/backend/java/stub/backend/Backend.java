package stub.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's servers (all hosts of the app's fixed URLs; the hosts file that
 * -Djdk.net.hosts.file names maps them to 127.0.0.1): HTTPS on 127.0.0.1:443 with the certificate
 * from the PKCS12 keystore -Dfake.keystore (password "changeit"), and HTTP on 127.0.0.1:80.
 * Requests are routed by path to the endpoints of {@link Handlers}; picture paths get a
 * placeholder PNG; any other path gets HTTP 404.
 *
 * Start it with {@link #start()} (once per JVM), or alone:
 * {@code java -cp <classes>:<gson.jar>:stubs/backend/data -Dfake.keystore=target/test-certs/server.p12 stub.backend.Backend}
 */
public class Backend {
    private static final String STARTED = "stub.backend.started";
    private static volatile Store store;
    private static Map<String, Endpoint> routes;
    private static byte[] placeholder;

    /**
     * Starts the servers once per JVM and returns quietly when they already run, with the store
     * seeded anew, so that each caller (a test class) starts from the seed. When the ports are taken
     * by another process (a stand-in started alone), that one is used.
     */
    public static synchronized void start() {
        if (store != null) {
            try {
                store = Store.load();
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in: the seed can't be read", e);
            }
            return;
        }
        if (System.getProperty(STARTED) != null) {
            return;
        }
        try {
            store = Store.load();
            routes = Handlers.all();
            InetAddress lo = InetAddress.getByName("127.0.0.1");
            String ks = System.getProperty("fake.keystore");
            if (ks != null && !ks.isEmpty()) {
                try {
                    HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, Integer.getInteger("fake.https.port", 443)), 50);
                    https.setHttpsConfigurator(new HttpsConfigurator(sslContext(ks)));
                    serve(https);
                } catch (BindException e) {
                    System.err.println("backend stand-in: HTTPS port is taken, using the server there");
                }
            } else {
                System.err.println("backend stand-in: -Dfake.keystore not set, no HTTPS");
            }
            try {
                serve(HttpServer.create(new InetSocketAddress(lo, Integer.getInteger("fake.http.port", 80)), 50));
            } catch (BindException e) {
                System.err.println("backend stand-in: HTTP port is taken, using the server there");
            }
            System.setProperty(STARTED, "true");
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    /** The store that this JVM's servers use (null before start). */
    public static Store store() {
        return store;
    }

    public static void main(String[] args) throws Exception {
        if (args.length > 0) {
            System.setProperty("fake.keystore", args[0]);
        }
        start();
        System.err.println("backend stand-in running; " + routes.size() + " paths");
    }

    private static SSLContext sslContext(String keystore) throws Exception {
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void serve(HttpServer server) {
        server.createContext("/", Backend::exchange);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    private static void exchange(HttpExchange ex) {
        try {
            Reply reply;
            try {
                reply = route(new Request(ex));
            } catch (Exception e) {
                e.printStackTrace();
                reply = Reply.error(500);
            }
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    /**
     * host + path first (for a path that two hosts answer differently), then the path alone, then
     * for an .html page, its folder's "*.html" (e.g. "/activity/*.html": one endpoint for them).
     */
    static Reply route(Request req) throws Exception {
        Endpoint ep = routes.get(req.host + req.path);
        if (ep == null) {
            ep = routes.get(req.path);
        }
        if (ep == null && req.path.endsWith(".html")) {
            ep = routes.get(req.path.substring(0, req.path.lastIndexOf('/') + 1) + "*.html");
        }
        if (ep != null) {
            Store s = store;
            synchronized (s) {
                return ep.handle(req, s);
            }
        }
        String p = req.path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".gif")
                || p.endsWith(".webp") || p.endsWith(".bmp")) {
            return new Reply(200, "image/png", placeholder());
        }
        System.err.println("backend stand-in: no endpoint for " + req);
        return Reply.error(404);
    }

    /** A small grey PNG, made once. */
    static synchronized byte[] placeholder() throws Exception {
        if (placeholder == null) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 64; y++) {
                for (int x = 0; x < 64; x++) {
                    boolean edge = x == 0 || y == 0 || x == 63 || y == 63;
                    img.setRGB(x, y, edge ? 0xAAAAAA : 0xDDDDDD);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            placeholder = out.toByteArray();
        }
        return placeholder;
    }
}

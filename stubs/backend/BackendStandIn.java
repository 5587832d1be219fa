/*
 * Stand-in for the company backend (not the real server): a plain HTTP server on 127.0.0.1 that answers
 * the calls the app's jobs make, in the envelope the app parses, from the data it holds (BackendData) and
 * from what each request sends. Each part of the app adds its endpoints in its own class in package
 * backend.parts (see BackendPart); unknown paths get an error envelope (HTTP 404) and are logged.
 *
 * Start: BackendStandIn.start() (idempotent) starts it, sets the app's host setting (ConfigStore
 * build_appHost = "127.0.0.1:<port>") and returns the base URL, e.g. "http://127.0.0.1:41234/".
 * Standalone (server only): java -cp <classes and jars> backend.BackendStandIn [port]
 */
package backend;

import app.format.ConfigStore;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class BackendStandIn {

    /** One endpoint's work. */
    public interface Handler {
        BackendReply handle(BackendRequest request) throws Exception;
    }

    /** The endpoint table the parts add to. A path ending in "/*" matches everything below it. */
    public static final class Routes {
        private final Map<String, Handler> exact = new LinkedHashMap<>();
        private final Map<String, Handler> prefix = new LinkedHashMap<>();
        private final Map<String, String> owner = new LinkedHashMap<>();
        private String currentPart = "?";

        /** Any method. A part may name a path more than once (the last handler wins); two parts may not. */
        public Routes any(String path, Handler handler) {
            String p = normalize(path);
            String before = owner.put(p, currentPart);
            if (before != null && !before.equals(currentPart)) {
                throw new IllegalStateException("backend stand-in: " + p + " registered by both " + before + " and " + currentPart);
            }
            if (p.endsWith("/*")) {
                prefix.put(p.substring(0, p.length() - 1), handler);
            } else {
                exact.put(p, handler);
            }
            return this;
        }

        /** GET or POST alike (the path answers every method): the app's services use both for the same kind of call. */
        public Routes get(String path, Handler handler) {
            return any(path, handler);
        }

        public Routes post(String path, Handler handler) {
            return any(path, handler);
        }

        Handler find(String path) {
            Handler h = exact.get(path);
            if (h != null) {
                return h;
            }
            String best = null;
            for (String p : prefix.keySet()) {
                if (path.startsWith(p) && (best == null || p.length() > best.length())) {
                    best = p;
                }
            }
            return best == null ? null : prefix.get(best);
        }

        public List<String> paths() {
            return new ArrayList<>(owner.keySet());
        }
    }

    private static HttpServer server;
    private static ExecutorService executor;
    private static Routes routes;
    private static final List<BackendPart> EXTRA_PARTS = new ArrayList<>();
    private static final List<String> UNKNOWN = Collections.synchronizedList(new ArrayList<String>());

    private BackendStandIn() {
    }

    /**
     * Starts the server once and points the app at it through its own host settings: ConfigStore
     * build_appHost = "127.0.0.1:port", with build_host and the domain_* settings cleared, so that every
     * host the URL classes build (HostConfig, ServerHostUtils/AppServerHost) is this server. Call it before
     * anything loads those classes (they read the settings once). Returns the base URL.
     */
    public static synchronized String start() {
        String url = startServer();
        ConfigStore.put("build_appHost", hostAndPort());
        for (String key : new String[]{"build_host", "domain_frontDomain", "domain_backendDomain", "domain_testEvnDomain"}) {
            ConfigStore.put(key, "");
        }
        return url;
    }

    /** Starts the server alone, once (port from -Dbackend.port, else a free one); returns its base URL. */
    public static synchronized String startServer() {
        if (server == null) {
            Routes r = new Routes();
            r.currentPart = BackendStandIn.class.getName();
            // images for the data files' "{base}static/color/RRGGBB.png" links: a plain square of that colour
            r.get("/static/color/*", req -> BackendReply.bytes("image/png",
                    SolidPng.square(req.path.substring(req.path.lastIndexOf('/') + 1).replace(".png", ""), 48)));
            for (BackendPart part : findParts()) {
                r.currentPart = part.getClass().getName();
                part.register(r);
            }
            routes = r;
            try {
                int port = Integer.getInteger("backend.port", 0);
                HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
                s.createContext("/", BackendStandIn::serve);
                executor = Executors.newCachedThreadPool(runnable -> {
                    Thread t = new Thread(runnable, "backend-stand-in");
                    t.setDaemon(true);
                    return t;
                });
                s.setExecutor(executor);
                s.start();
                server = s;
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in: cannot listen on 127.0.0.1", e);
            }
            log("listening on " + baseUrl() + " with " + routes.paths().size() + " endpoints");
        }
        return baseUrl();
    }

    public static synchronized boolean isRunning() {
        return server != null;
    }

    public static synchronized int port() {
        if (server == null) {
            throw new IllegalStateException("backend stand-in: not started");
        }
        return server.getAddress().getPort();
    }

    /** "127.0.0.1:port", the form the app's host setting (build_appHost) takes. */
    public static String hostAndPort() {
        return "127.0.0.1:" + port();
    }

    public static String baseUrl() {
        return "http://" + hostAndPort() + "/";
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            routes = null;
        }
    }

    /** Adds a part by hand (e.g. from a test), before start(). */
    public static synchronized void addPart(BackendPart part) {
        if (server != null) {
            throw new IllegalStateException("backend stand-in: add parts before start()");
        }
        EXTRA_PARTS.add(part);
    }

    /** The endpoints registered, for the log and for checks. */
    public static synchronized List<String> endpoints() {
        return routes == null ? Collections.<String>emptyList() : routes.paths();
    }

    /** Paths asked for that no part answers, in the order asked. */
    public static List<String> unknownPaths() {
        synchronized (UNKNOWN) {
            return new ArrayList<>(UNKNOWN);
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = normalize(decodePath(ex.getRequestURI().getRawPath()));
        BackendReply reply;
        try {
            String body = readAll(ex.getRequestBody());
            BackendRequest req = new BackendRequest(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders(), body);
            Handler h;
            synchronized (BackendStandIn.class) {
                h = routes == null ? null : routes.find(path);
            }
            if (h == null) {
                UNKNOWN.add(path);
                log("NO ENDPOINT for " + req.method + " " + path + " (add it in a backend.parts class)");
                reply = BackendReply.error(404, "404", "backend stand-in: no endpoint for " + path);
            } else {
                reply = h.handle(req);
                if (Boolean.getBoolean("backend.verbose")) {
                    log(req.method + " " + path + " " + req.params + " -> " + reply.body);
                }
            }
        } catch (Throwable t) {
            log("error on " + path + ": " + t);
            t.printStackTrace();
            reply = BackendReply.error(500, "500", "backend stand-in: " + t);
        }
        byte[] bytes = reply.bytes != null ? reply.bytes : reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The BackendPart classes of package backend.parts, in name order, then those added by hand. */
    private static List<BackendPart> findParts() {
        ClassLoader cl = BackendStandIn.class.getClassLoader();
        TreeSet<String> names = new TreeSet<>();
        try {
            Enumeration<URL> dirs = cl.getResources("backend/parts");
            while (dirs.hasMoreElements()) {
                URL url = dirs.nextElement();
                if ("file".equals(url.getProtocol())) {
                    File[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).listFiles();
                    if (files != null) {
                        for (File f : files) {
                            addClassName(names, f.getName());
                        }
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements(); ) {
                        String n = en.nextElement().getName();
                        if (n.startsWith("backend/parts/") && n.indexOf('/', "backend/parts/".length()) < 0) {
                            addClassName(names, n.substring("backend/parts/".length()));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: cannot list backend.parts", e);
        }
        List<BackendPart> parts = new ArrayList<>();
        for (String n : names) {
            try {
                Class<?> c = Class.forName("backend.parts." + n, true, cl);
                if (BackendPart.class.isAssignableFrom(c) && !c.isInterface()
                        && !java.lang.reflect.Modifier.isAbstract(c.getModifiers())) {
                    parts.add((BackendPart) c.getDeclaredConstructor().newInstance());
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("backend stand-in: cannot make part " + n, e);
            }
        }
        parts.addAll(EXTRA_PARTS);
        return parts;
    }

    private static void addClassName(TreeSet<String> names, String file) {
        if (file.endsWith(".class") && file.indexOf('$') < 0) {
            names.add(file.substring(0, file.length() - ".class".length()));
        }
    }

    static String normalize(String path) {
        String p = path == null || path.isEmpty() ? "/" : path;
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        while (p.contains("//")) {
            p = p.replace("//", "/");
        }
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private static String decodePath(String raw) {
        try {
            return URLDecoder.decode(raw == null ? "/" : raw.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return raw;
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    static void log(String line) {
        System.out.println("[backend stand-in] " + line);
    }

    public static void main(String[] args) throws InterruptedException {
        if (args.length > 0) {
            System.setProperty("backend.port", args[0]);
        }
        startServer();
        for (String p : endpoints()) {
            log("  " + p);
        }
        Thread.currentThread().join();
    }
}

/*
 * Stand-in for the CRM web API, written for this project's tests and for starting the app
 * against a local server. It is NOT the real service: it is a small loopback HTTP server whose
 * answers are computed from in-memory stores loaded from data.json (see CrmData), following the
 * paths, parameters and JSON field names of the app's Retrofit interface
 * (Manangers/ConnectionManager) and model classes.
 */
package crmapi;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.LongSupplier;

/**
 * The server. Usage in a test:
 *
 * <pre>
 *   CrmApiStub api = CrmApiStub.start(0);      // free port
 *   String base = api.baseUrl();               // "http://127.0.0.1:PORT/"
 *   ...
 *   api.stop();
 * </pre>
 *
 * Standalone: {@code java -cp <classes>:<gson> crmapi.CrmApiStub [port]} (default 8080).
 *
 * <p>Routing: a table keyed by method + path (path compared case-insensitively, trailing "/"
 * ignored). Each route says whether it needs {@code Authorization: bearer <access token>}; when
 * it does and the token is missing, unknown or expired, the answer is 401. Handlers run one at a
 * time (a single lock over all stores), which is enough for Retrofit calls from several threads.
 *
 * <p>Endpoint groups live in their own classes ({@link AccountApi}, {@link CatalogApi},
 * {@link ProspectApi}); a new group is a class with a {@code register(CrmApiStub)} method that
 * calls {@link #route} and is listed in {@link #registerAll}.
 */
public final class CrmApiStub {

    /** A route's code. */
    public interface Handler {
        ApiReply handle(ApiRequest request) throws Exception;
    }

    private static final class Route {
        final String method;
        final String path;
        final boolean auth;
        final Handler handler;

        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.path = path;
            this.auth = auth;
            this.handler = handler;
        }
    }

    /** One logged call, for tests that check what the app sent. */
    public static final class LoggedCall {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String body;
        public final int status;

        LoggedCall(String method, String path, Map<String, String> query, String body, int status) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.status = status;
        }

        @Override
        public String toString() {
            return method + " " + path + (query.isEmpty() ? "" : " " + query) + " -> " + status;
        }
    }

    private final Object lock = new Object();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final List<LoggedCall> calls = new CopyOnWriteArrayList<>();
    private final CrmData data;
    private final Tokens tokens;
    private HttpServer server;
    private ExecutorService executor;

    private CrmApiStub(CrmData data) {
        this.data = data;
        this.tokens = new Tokens(
                Long.parseLong(data.setting("accessTokenLifetimeSeconds", "86399")),
                Long.parseLong(data.setting("refreshTokenLifetimeSeconds", "1209600")));
        registerAll();
    }

    private void registerAll() {
        AccountApi.register(this);
        CatalogApi.register(this);
        ProspectApi.register(this);
        TagApi.register(this);
        CommentApi.register(this);
        DetailApi.register(this);
        ActivityApi.register(this);
        ContactApi.register(this);
        SettingsApi.register(this);
    }

    // ------------------------------------------------------------------ lifecycle

    /** Starts on 127.0.0.1:port (0 = a free port) with the default data file. */
    public static CrmApiStub start(int port) throws IOException {
        return start(port, CrmData.loadDefault());
    }

    /** Starts with the given data. */
    public static CrmApiStub start(int port, CrmData data) throws IOException {
        CrmApiStub stub = new CrmApiStub(data);
        stub.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        stub.server.createContext("/", stub::dispatch);
        stub.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "crmapi-http");
            t.setDaemon(true);
            return t;
        });
        stub.server.setExecutor(stub.executor);
        stub.server.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        CrmApiStub stub = start(port);
        System.out.println("crmapi stand-in listening on " + stub.baseUrl() + " (data: " + stub.data.origin + ")");
        CountDownLatch done = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            stub.stop();
            done.countDown();
        }));
        done.await();
    }

    // ------------------------------------------------------------------ for handlers and tests

    public CrmData data() {
        return data;
    }

    public Tokens tokens() {
        return tokens;
    }

    /** Lock held while a handler runs; tests that change stores directly may take it too. */
    public Object lock() {
        return lock;
    }

    /** Every call served so far, oldest first. */
    public List<LoggedCall> calls() {
        return Collections.unmodifiableList(new ArrayList<>(calls));
    }

    public void clearCalls() {
        calls.clear();
    }

    /** Lifetime of access tokens issued from now on (the data file's default is 86399). */
    public void setAccessTokenLifetimeSeconds(long seconds) {
        tokens.accessLifetimeSeconds = seconds;
    }

    /** Replaces the server clock (epoch millis), e.g. to let tokens expire in a test. */
    public void setClock(LongSupplier clock) {
        tokens.clock = clock;
    }

    /** Adds or replaces a route. Path like "/web_api/Prospect/V1/GetCountries". */
    public void route(String method, String path, boolean needsAuth, Handler handler) {
        String p = ApiRequest.normalizePath(path);
        String m = method.toUpperCase();
        routes.put(key(m, p), new Route(m, p, needsAuth, handler));
    }

    private static String key(String method, String path) {
        return method + " " + path.toLowerCase();
    }

    /** The signed-in user's row (users table), or 401 if the token's user no longer exists. */
    public JsonObject user(ApiRequest r) {
        JsonObject u = r.session == null ? null : data.table("users").find(r.session.userId);
        if (u == null) throw ApiException.unauthorized();
        return u;
    }

    /** CompanyID of the signed-in user, as text. */
    public String companyId(ApiRequest r) {
        return Json.str(user(r), "CompanyID");
    }

    // ------------------------------------------------------------------ dispatch

    private void dispatch(HttpExchange ex) throws IOException {
        ApiReply reply;
        ApiRequest req = null;
        try {
            req = new ApiRequest(ex);
            reply = handle(req);
        } catch (ApiException e) {
            reply = e.reply;
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject o = new JsonObject();
            o.addProperty("Message", "An error has occurred.");
            o.addProperty("ExceptionMessage", String.valueOf(e));
            reply = ApiReply.json(500, o);
        }
        if (req != null) {
            calls.add(new LoggedCall(req.method, req.path, req.query, req.bodyText(), reply.status));
        }
        try {
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            byte[] body = reply.body;
            boolean noBody = "HEAD".equals(ex.getRequestMethod()) || reply.status == 204;
            ex.sendResponseHeaders(reply.status, noBody ? -1 : body.length);
            if (!noBody) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(body);
                }
            }
        } finally {
            ex.close();
        }
    }

    private ApiReply handle(ApiRequest req) throws Exception {
        Route route = routes.get(key(req.method, req.path));
        if (route == null) {
            boolean otherMethod = false;
            for (Route r : routes.values()) {
                if (r.path.equalsIgnoreCase(req.path)) otherMethod = true;
            }
            JsonObject o = new JsonObject();
            if (otherMethod) {
                o.addProperty("Message", "The requested resource does not support http method '" + req.method + "'.");
                return ApiReply.json(405, o);
            }
            o.addProperty("Message", "No HTTP resource was found that matches the request URI '" + req.path + "'.");
            return ApiReply.json(404, o);
        }
        if (route.auth) {
            req.session = tokens.access(bearer(req.header("Authorization")));
            if (req.session == null) throw ApiException.unauthorized();
        }
        synchronized (lock) {
            return route.handler.handle(req);
        }
    }

    /** The token of an "Authorization: bearer xyz" header (scheme case-insensitive), or null. */
    static String bearer(String header) {
        if (header == null) return null;
        String h = header.trim();
        int sp = h.indexOf(' ');
        if (sp < 0 || !h.substring(0, sp).equalsIgnoreCase("bearer")) return null;
        String t = h.substring(sp + 1).trim();
        return t.isEmpty() ? null : t;
    }
}

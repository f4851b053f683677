// Stand-in for the app's backend server, which can't be had here: a small HTTP server on 127.0.0.1 (OkHttp's MockWebServer, with a dispatcher that computes each answer) that answers the
// paths of the app's Retrofit services from what it stores (seeded from stubs/server/seed.json), in the app's
// answer format {"ret":0,"text":"","data":...}. The launcher and the tests start it on the port of the `host` setting.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class Backend {
    public static final int PORT = 18080;
    static final String API = "v5_0/";

    /** One request as the handlers see it: path, method, all parameters (query, form, JSON body, multipart fields). */
    public static final class Call {
        public final String path;
        public final String method;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public JSONObject user;

        Call(String path, String method) {
            this.path = path;
            this.method = method;
        }

        public String str(String key, String def) {
            String v = params.get(key);
            return v == null || v.isEmpty() ? def : v;
        }

        public int num(String key, int def) {
            try {
                return Integer.parseInt(params.get(key).trim());
            } catch (Exception e) {
                return def;
            }
        }

        /** The signed-in user, or a refusal the app reads as "log in first". */
        public JSONObject needUser() {
            if (user == null) throw new Refused(-1, "请先登录");
            return user;
        }
    }

    /** An answer with ret != 0. */
    public static final class Refused extends RuntimeException {
        public final int ret;

        public Refused(int ret, String text) {
            super(text);
            this.ret = ret;
        }
    }

    public interface Route {
        Object handle(Call call, Store store);
    }

    private final Map<String, Route> routes = new HashMap<>();
    /** Routes for every path under a folder (path ending in "/"), such as the stored files. */
    private final Map<String, Route> folders = new HashMap<>();
    /** Paths answered by a WebSocket (the IM endpoint): the listener gets the server side of the socket. */
    private final Map<String, WebSocketListener> sockets = new HashMap<>();
    public final Store store;
    private MockWebServer server;
    public final List<String> log = new ArrayList<>();

    public Backend(Store store) {
        this.store = store;
        Routes.install(this);
    }

    public void route(String path, Route route) {
        path = path.startsWith("/") ? path.substring(1) : path;
        if (path.endsWith("/")) folders.put(path, route);
        else routes.put(path, route);
    }

    public void socket(String path, WebSocketListener listener) {
        sockets.put(path.startsWith("/") ? path.substring(1) : path, listener);
    }

    public static Backend start() throws IOException {
        return start(PORT, Store.seeded());
    }

    public static Backend start(int port, Store store) throws IOException {
        Backend b = new Backend(store);
        b.server = new MockWebServer();
        b.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return b.serve(request);
            }
        });
        b.server.start(InetAddress.getByName("127.0.0.1"), port);
        return b;
    }

    public void stop() {
        try {
            if (server != null) server.shutdown();
        } catch (IOException ignored) {
        }
    }

    MockResponse serve(RecordedRequest req) {
        HttpUrl url = req.getRequestUrl();
        String path = url.encodedPath();
        while (path.startsWith("/")) path = path.substring(1);
        // the app's services sit under the API version folder of its base URL (HttpClientConfig: host + "v5_0/")
        if (path.startsWith(API)) path = path.substring(API.length());
        WebSocketListener ws = sockets.get(path);
        if (ws != null) return new MockResponse().withWebSocketUpgrade(ws);
        Call call = new Call(path, req.getMethod());
        for (String name : req.getHeaders().names()) call.headers.put(name.toLowerCase(), req.getHeader(name));
        parseQuery(url.encodedQuery(), call.params);
        byte[] body = req.getBody().readByteArray();
        String type = call.headers.getOrDefault("content-type", "");
        if (type.startsWith("multipart/")) parseMultipart(body, type, call);
        else if (type.contains("json") && body.length > 0) {
            Object o = JSON.parse(new String(body, StandardCharsets.UTF_8));
            if (o instanceof JSONObject) ((JSONObject) o).forEach((k, v) -> call.params.put(k, v == null ? null : String.valueOf(v)));
        } else parseQuery(new String(body, StandardCharsets.UTF_8), call.params);
        call.user = store.userByToken(token(call));
        JSONObject answer = new JSONObject(true);
        int status = 200;
        Route route = routes.get(path);
        if (route == null) {
            for (Map.Entry<String, Route> f : folders.entrySet()) {
                if (path.startsWith(f.getKey())) route = f.getValue();
            }
        }
        synchronized (log) { log.add(call.method + " " + path + " " + call.params); }
        Object raw = null;
        if (route == null) {
            status = 404;
            answer.put("ret", 404);
            answer.put("text", "no such path: " + path);
        } else {
            try {
                Object data;
                synchronized (store) { data = route.handle(call, store); }
                if (data instanceof Plain) raw = ((Plain) data).body;
                if (data instanceof Bytes) {
                    Bytes bytes = (Bytes) data;
                    return new MockResponse().setResponseCode(200).setHeader("Content-Type", bytes.type)
                            .setBody(new okio.Buffer().write(bytes.body));
                }
                answer.put("ret", 0);
                answer.put("text", "");
                answer.put("data", data);
            } catch (Refused r) {
                answer.put("ret", r.ret);
                answer.put("text", r.getMessage());
            } catch (RuntimeException e) {
                status = 500;
                answer.put("ret", 500);
                answer.put("text", String.valueOf(e));
            }
        }
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(JSON.toJSONString(raw != null ? raw : answer));
    }

    /** An answer sent as it is, without the {ret, text, data} wrapper (the upload host answers so). */
    public static final class Plain {
        final Object body;

        public Plain(Object body) {
            this.body = body;
        }
    }

    /** An answer sent as these bytes with this content type (files, the skin package). */
    public static final class Bytes {
        final byte[] body;
        final String type;

        public Bytes(byte[] body, String type) {
            this.body = body;
            this.type = type;
        }
    }

    private static String token(Call call) {
        String auth = call.headers.get("authorization");
        if (auth != null && auth.startsWith("Bearer ")) return auth.substring(7).trim();
        if (auth != null && !auth.isEmpty()) return auth.trim();
        return call.params.get("token");
    }

    static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            // a repeated key (an array such as ids[]=1&ids[]=2) keeps all its values, joined by commas
            into.merge(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8), (a, b) -> a + "," + b);
        }
    }

    private static void parseMultipart(byte[] body, String type, Call call) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) call.files.put(name.group(1), bytes);
            else call.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }
}

// Stand-in for the app's backend server, which can't be had here: a small HTTP server on 127.0.0.1 that answers the
// paths of the app's Retrofit services from what it stores (seeded from stubs/server/seed.json), in the app's
// answer format {"ret":0,"text":"","data":...}. The launcher and the tests start it on the port of the `host` setting.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class Backend {
    public static final int PORT = 18080;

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
    public final Store store;
    private HttpServer server;
    public final List<String> log = new ArrayList<>();

    public Backend(Store store) {
        this.store = store;
        Routes.install(this);
    }

    public void route(String path, Route route) {
        routes.put(path.startsWith("/") ? path.substring(1) : path, route);
    }

    public static Backend start() throws IOException {
        return start(PORT, Store.seeded());
    }

    public static Backend start(int port, Store store) throws IOException {
        Backend b = new Backend(store);
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.server.createContext("/", b::serve);
        b.server.setExecutor(Executors.newFixedThreadPool(4));
        b.server.start();
        return b;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        while (path.startsWith("/")) path = path.substring(1);
        Call call = new Call(path, ex.getRequestMethod());
        ex.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.get(0)));
        parseQuery(ex.getRequestURI().getRawQuery(), call.params);
        byte[] body = readAll(ex.getRequestBody());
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
        synchronized (log) { log.add(call.method + " " + path + " " + call.params); }
        if (route == null) {
            status = 404;
            answer.put("ret", 404);
            answer.put("text", "no such path: " + path);
        } else {
            try {
                Object data;
                synchronized (store) { data = route.handle(call, store); }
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
        byte[] out = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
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
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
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

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}

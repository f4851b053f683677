// Part of the backend stand-in (see Backend.java): upload tokens and the upload host (the stand-in of Qiniu's
// UploadManager posts here). Uploaded files are kept in the store and served under files/.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import static backend.Routes.HOST;
import static backend.Routes.o;

final class UploadRoutes {
    static final long TOKEN_SECONDS = 3600;

    private UploadRoutes() {}

    static void install(Backend b) {
        b.route("qiniu/upload-token", (call, s) -> {
            call.needUser();
            long deadline = Routes.now() + TOKEN_SECONDS;
            String img = newToken(s, call, "image", deadline);
            String video = newToken(s, call, "video", deadline);
            String mime = call.str("mime_type", "");
            return o("img", img, "video", video, "upload_token", mime.startsWith("video") ? video : img, "rename", 1,
                    "host", HOST + "files/", "deadline", deadline);
        });
        b.route("tool/qiniuPfop", UploadRoutes::processing);
        b.route("tool/qiniuVideoCompress", UploadRoutes::processing);
        // a file of this host (nothing is fetched from elsewhere)
        b.route("tool/download", (call, s) -> {
            String url = call.str("url", "");
            if (!url.startsWith(HOST + "files/")) throw new Backend.Refused(1, "无法下载该文件");
            byte[] f = s.files.get(url.substring((HOST + "files/").length()));
            if (f == null) throw new Backend.Refused(404, "文件不存在");
            return new Backend.Bytes(f, "application/octet-stream");
        });
        // the upload host: fields token, key, file; answers (without the wrapper) where the file now is
        b.route("qiniu/upload", (call, s) -> {
            JSONObject token = policyOf(call.str("token", ""));
            if (token == null || token.getLongValue("deadline") < Routes.now()) throw new Backend.Refused(401, "invalid upload token");
            byte[] file = call.files.get("file");
            if (file == null || file.length == 0) throw new Backend.Refused(400, "no file");
            String key = call.str("key", UUID.randomUUID().toString().replace("-", ""));
            s.files.put(key, file);
            String url = HOST + "files/" + key;
            int[] size = imageSize(file);
            return new Backend.Plain(o("name", key, "host", HOST + "files/", "hash", sha1(file), "size", file.length,
                    "poster", "video".equals(token.getString("kind")) ? url : "", "thumb", url, "w", size[0], "h", size[1]));
        });
        // the signed urls (valid TOKEN_SECONDS) of files the user just put in the private space, by their keys in order
        b.route("upload/private-urls", (call, s) -> {
            call.needUser();
            long deadline = Routes.now() + TOKEN_SECONDS;
            com.alibaba.fastjson.JSONArray urls = new com.alibaba.fastjson.JSONArray();
            for (String key : call.str("keys[]", "").split(",")) {
                if (key.isEmpty()) continue;
                if (!s.files.containsKey(key)) throw new Backend.Refused(404, "文件不存在");
                urls.add(HOST + "files/" + key + "?e=" + deadline + "&token=" + sha1((key + deadline + call.user.getString("user_id")).getBytes()));
            }
            return o("urls", urls);
        });
    }

    /** Uploaded files are kept as they came: a processing (transcoding) query finds each stored file done. */
    static Object processing(Backend.Call call, Store s) {
        com.alibaba.fastjson.JSONArray items = new com.alibaba.fastjson.JSONArray();
        String pids = call.str("pids", "").replace("[", "").replace("]", "").replace("\"", "");
        for (String pid : pids.split(",")) {
            pid = pid.trim();
            if (pid.isEmpty()) continue;
            boolean stored = s.files.containsKey(pid);
            items.add(o("path", stored ? HOST + "files/" + pid : "", "status", stored ? 0 : 3, "message", stored ? "" : "file not found",
                    "pid", pid));
        }
        return o("items", items);
    }

    /** The key the upload host signs its tokens with (kept for the life of the process, as the host's key is). */
    static final String SECRET = UUID.randomUUID().toString();

    /** An upload token as Qiniu makes them: the put policy (kind, user, space, position, deadline) and its signature. */
    static String newToken(Store s, Backend.Call call, String kind, long deadline) {
        JSONObject policy = o("kind", kind, "user_id", call.user.getIntValue("user_id"), "space_type", call.num("space_type", 0),
                "position", call.str("position", ""), "deadline", deadline);
        String encoded = java.util.Base64.getUrlEncoder().encodeToString(policy.toJSONString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        String token = sha1((SECRET + encoded).getBytes(java.nio.charset.StandardCharsets.UTF_8)) + ":" + encoded;
        s.list("upload_tokens").add(o("token", token, "kind", kind, "user_id", policy.get("user_id"), "deadline", deadline));
        return token;
    }

    /** The put policy of a token this host signed, or null. */
    static JSONObject policyOf(String token) {
        int colon = token.indexOf(':');
        if (colon < 0) return null;
        String encoded = token.substring(colon + 1);
        if (!token.substring(0, colon).equals(sha1((SECRET + encoded).getBytes(java.nio.charset.StandardCharsets.UTF_8)))) return null;
        try {
            return com.alibaba.fastjson.JSON.parseObject(new String(java.util.Base64.getUrlDecoder().decode(encoded), java.nio.charset.StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Width and height of an uploaded picture (0, 0 for anything else). */
    static int[] imageSize(byte[] file) {
        try {
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(file));
            return image == null ? new int[]{0, 0} : new int[]{image.getWidth(), image.getHeight()};
        } catch (java.io.IOException e) {
            return new int[]{0, 0};
        }
    }

    static String sha1(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(data)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

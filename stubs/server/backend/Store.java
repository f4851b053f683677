// Part of the backend stand-in (see Backend.java): what the server stores, seeded from stubs/server/seed.json.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

public final class Store {
    public final JSONObject root;
    /** Uploaded files by name (served under files/). */
    public final java.util.Map<String, byte[]> files = new java.util.LinkedHashMap<>();

    public Store(JSONObject root) {
        this.root = root;
    }

    /** The seed file beside this folder: stubs/server/seed.json (looked up from the working folder and its parents). */
    public static Store seeded() throws IOException {
        File dir = new File("").getAbsoluteFile();
        while (dir != null && !new File(dir, "stubs/server/seed.json").isFile()) dir = dir.getParentFile();
        if (dir == null) throw new IOException("stubs/server/seed.json not found");
        String text = new String(Files.readAllBytes(new File(dir, "stubs/server/seed.json").toPath()), StandardCharsets.UTF_8);
        JSONObject root = JSON.parseObject(text, Feature.OrderedField);
        // the seed's posts and replies are dated as of its seed_time: on load their times (created) move on by the time since,
        // so they keep the ages they were written with
        long since = root.containsKey("seed_time") ? System.currentTimeMillis() / 1000 - root.getLongValue("seed_time") : 0;
        for (Object list : root.values()) {
            if (!(list instanceof JSONArray)) continue;
            for (Object o : (JSONArray) list) {
                if (o instanceof JSONObject && ((JSONObject) o).containsKey("created"))
                    ((JSONObject) o).put("created", ((JSONObject) o).getLongValue("created") + since);
            }
        }
        return new Store(root);
    }

    public JSONArray list(String name) {
        JSONArray a = root.getJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            root.put(name, a);
        }
        return a;
    }

    public JSONObject obj(String name) {
        JSONObject o = root.getJSONObject(name);
        if (o == null) {
            o = new JSONObject(true);
            root.put(name, o);
        }
        return o;
    }

    /** The next id of a list: one more than the largest "id" in it. */
    public int nextId(String name) {
        int max = 0;
        for (Object o : list(name)) max = Math.max(max, ((JSONObject) o).getIntValue("id"));
        return max + 1;
    }

    public JSONObject find(String name, String key, Object value) {
        for (Object o : list(name)) {
            JSONObject j = (JSONObject) o;
            if (value != null && String.valueOf(value).equals(j.getString(key))) return j;
        }
        return null;
    }

    public JSONObject userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        JSONObject session = find("sessions", "token", token);
        return session == null ? null : find("users", "user_id", session.getString("user_id"));
    }

    public String newSession(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JSONObject s = new JSONObject(true);
        s.put("token", token);
        s.put("user_id", user.get("user_id"));
        list("sessions").add(s);
        return token;
    }
}

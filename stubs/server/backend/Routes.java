// Part of the backend stand-in (see Backend.java): the service paths it answers, each computed from the store.
// The paths are split by area (StartRoutes, UserRoutes, ForumRoutes, PaiRoutes, ChatRoutes + ImSocket,
// WalletRoutes, UploadRoutes, FriendRoutes, MiscRoutes, ServiceRoutes, MeetRoutes, LiveRoutes, MapRoutes); this file installs them and holds the helpers
// they share.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class Routes {
    /** The stand-in's own address: avatars, files and links it hands out point here. */
    static final String HOST = "http://127.0.0.1:" + Backend.PORT + "/";
    /** The app's own link scheme (its app_name_pinyin string). */
    static final String SCHEME = "forum://";
    static final int PAGE_SIZE = 10;

    private Routes() {}

    static void install(Backend b) {
        StartRoutes.install(b);
        UserRoutes.install(b);
        ForumRoutes.install(b);
        PaiRoutes.install(b);
        ChatRoutes.install(b);
        WalletRoutes.install(b);
        UploadRoutes.install(b);
        FriendRoutes.install(b);
        MiscRoutes.install(b);
        ServiceRoutes.install(b);
        MeetRoutes.install(b);
        LiveRoutes.install(b);
        MapRoutes.install(b);
    }

    /** A JSON object of key, value pairs, in that order. */
    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) j.put(String.valueOf(kv[i]), kv[i + 1]);
        return j;
    }

    /** One page (from 1) of the items, newest first when the list is kept oldest first. */
    static List<Object> page(List<?> items, int page, int size) {
        List<Object> out = new ArrayList<>();
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        for (int i = from; i < items.size() && i < from + size; i++) out.add(items.get(i));
        return out;
    }

    static List<JSONObject> newestFirst(JSONArray list) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) out.add(list.getJSONObject(i));
        return out;
    }

    /** The page number a call asks for: page, mPage, currentPage, p (1 when none). */
    static int pageOf(Backend.Call call) {
        for (String k : new String[]{"page", "mPage", "currentPage", "currentFragmentNowPage", "p"}) {
            int v = call.num(k, 0);
            if (v > 0) return v;
        }
        return 1;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String timeText(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }

    static JSONObject user(Store s, Object uid) {
        return s.find("users", "user_id", uid);
    }

    static JSONObject needUserById(Store s, Object uid) {
        JSONObject u = user(s, uid);
        if (u == null) throw new Backend.Refused(1, "用户不存在");
        return u;
    }

    /** A password as the app sends it: Base64 of the text when encode=1, else the text. */
    static String password(Backend.Call call, String key) {
        String p = call.str(key, "");
        if ("1".equals(call.str("encode", "0"))) {
            try {
                p = new String(Base64.getMimeDecoder().decode(p.trim()), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                throw new Backend.Refused(1, "密码格式错误");
            }
        }
        return p;
    }

    /** The list's uids as ints (likes, follows, members). */
    static JSONArray ids(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            o.put(key, a);
        }
        return a;
    }

    static boolean toggle(JSONArray ids, int id) {
        if (ids.contains(id)) {
            ids.remove((Object) id);
            return false;
        }
        ids.add(id);
        return true;
    }

    /** An info-flow module: {type, data, line}. */
    static JSONObject module(int type, Object data) {
        return o("type", type, "data", data, "line", 1);
    }

    /** The ModuleDataEntity.DataEntity of a page of modules (feed), with the cursor of the next page. */
    static JSONObject moduleData(List<?> feed, int page, int total) {
        JSONObject ext = o("reply_num", total);
        return o("cursor", String.valueOf(page + 1), "cursors", String.valueOf(page + 1), "ext", ext,
                "top", new JSONArray(), "head", new JSONArray(), "feed", new JSONArray(new ArrayList<>(feed)), "foot", new JSONArray());
    }
}

// Part of the backend stand-in (see Backend.java): meeting people (friend-choose-api): recommended users, liking one
// (a like both ways is a match), who liked one, saying hi (sent as a chat message through the IM server).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Routes.ids;
import static backend.Routes.o;

final class MeetRoutes {
    private MeetRoutes() {}

    static boolean likes(Store s, int from, int to) {
        for (Object l : s.list("meet_likes")) {
            JSONObject like = (JSONObject) l;
            if (like.getIntValue("from") == from && like.getIntValue("to") == to && like.getBooleanValue("like")) return true;
        }
        return false;
    }

    static boolean decided(Store s, int from, int to) {
        for (Object l : s.list("meet_likes")) {
            JSONObject like = (JSONObject) l;
            if (like.getIntValue("from") == from && like.getIntValue("to") == to) return true;
        }
        return false;
    }

    static int likedTimes(Store s, int to) {
        int n = 0;
        for (Object l : s.list("meet_likes")) if (((JSONObject) l).getIntValue("to") == to && ((JSONObject) l).getBooleanValue("like")) n++;
        return n;
    }

    static String age(JSONObject u) {
        String b = u.getString("birthday");
        if (b == null || b.length() < 4) return "";
        return String.valueOf(java.time.Year.now().getValue() - Integer.parseInt(b.substring(0, 4)));
    }

    /** The other users one may meet: not oneself, not blacklisted either way, of the gender asked (0: any). */
    static List<JSONObject> candidates(Store s, JSONObject me, int gender) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.list("users")) {
            JSONObject u = (JSONObject) o;
            int id = u.getIntValue("user_id");
            if (me != null && (id == me.getIntValue("user_id") || ids(me, "blacklist").contains(id) || ids(u, "blacklist").contains(me.getIntValue("user_id")))) continue;
            if (gender > 0 && u.getIntValue("gender") != gender) continue;
            out.add(u);
        }
        return out;
    }

    static JSONObject choose(Store s, JSONObject me, JSONObject u) {
        int id = u.getIntValue("user_id");
        int mine = me.getIntValue("user_id");
        return o("uid", String.valueOf(id), "like_name", u.getString("username"), "user_icon", u.getString("avatar"), "is_join", "1",
                "age", age(u), "distance", "", "height", "", "enable", "1", "num", String.valueOf(likedTimes(s, id)),
                "is_like", likes(s, mine, id) ? "1" : "0", "like_yet", decided(s, mine, id) ? 1 : 0,
                "is_like_both", likes(s, mine, id) && likes(s, id, mine) ? 1 : 0);
    }

    static void install(Backend b) {
        b.route("friend-choose-api/get-recommend-list", (call, s) -> {
            List<Object> out = new ArrayList<>();
            for (JSONObject u : candidates(s, call.user, call.num("gender", 0))) {
                out.add(o("user_id", u.getIntValue("user_id"), "user_name", u.getString("username"), "avatar", u.getString("avatar"),
                        "avatar_type", 0, "have_audio", 0, "height", "", "distance", "", "age", age(u),
                        "like_times_total", String.valueOf(likedTimes(s, u.getIntValue("user_id"))), "topAds", new JSONArray(), "updated_at", 0));
            }
            return Routes.page(out, Routes.pageOf(call), Routes.PAGE_SIZE);
        });
        // the next users to decide on (not yet liked or passed)
        b.route("friend-choose-api/get-friend-choose-data", (call, s) -> {
            JSONObject me = call.needUser();
            for (JSONObject u : candidates(s, me, 0)) {
                if (!decided(s, me.getIntValue("user_id"), u.getIntValue("user_id"))) return choose(s, me, u);
            }
            throw new Backend.Refused(1, "暂时没有更多的人了");
        });
        b.route("friend-choose-api/choose-pai-friend", (call, s) -> choose(s, call.needUser(), Routes.needUserById(s, call.str("user_id", "0"))));
        // like (isLike 1) or pass (0) a user; a like both ways is a match
        b.route("friend-choose-api/set-like", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject u = Routes.needUserById(s, call.str("targetUserId", "0"));
            int mine = me.getIntValue("user_id");
            if (u.getIntValue("user_id") == mine) throw new Backend.Refused(1, "不能喜欢自己");
            s.list("meet_likes").removeIf(l -> ((JSONObject) l).getIntValue("from") == mine && ((JSONObject) l).getIntValue("to") == u.getIntValue("user_id"));
            s.list("meet_likes").add(o("from", mine, "to", u.getIntValue("user_id"), "like", call.num("isLike", 1) == 1, "time", Routes.now()));
            return choose(s, me, u);
        });
        // those who liked me, newest first
        b.route("friend-choose-api/get-pai-meet-list", MeetRoutes::likedMe);
        b.route("friend-choose-api/get-pai-meet-list-again", MeetRoutes::likedMe);
        b.route("friend-choose-api/get-notice", (call, s) -> {
            JSONObject me = call.needUser();
            int n = 0;
            for (Object l : s.list("meet_likes")) {
                JSONObject like = (JSONObject) l;
                if (like.getIntValue("to") == me.getIntValue("user_id") && like.getBooleanValue("like") && !decided(s, me.getIntValue("user_id"), like.getIntValue("from"))) n++;
            }
            return o("number", n, "txt", n == 0 ? "" : n + "人喜欢了你");
        });
        b.route("friend-choose-api/get-recommend-ads", (call, s) -> s.list("meet_ads"));
        // say hi: a text chat message from me to the user, pushed through the IM server
        b.route("friend-choose-api/say-hi", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject u = Routes.needUserById(s, call.str("uid", "0"));
            if (ids(u, "blacklist").contains(me.getIntValue("user_id"))) throw new Backend.Refused(1, "对方已将你拉黑");
            JSONArray texts = s.list("say_hi_texts");
            int textId = call.num("notifytext_id", 0);
            String text = textId > 0 && textId <= texts.size() ? texts.getString(textId - 1) : "你好";
            ImSocket.of(s).send(me.getIntValue("user_id"), u.getIntValue("user_id"), text);
            s.list("say_hi").add(o("from", me.getIntValue("user_id"), "to", u.getIntValue("user_id"), "text", text, "time", Routes.now()));
            return o("message", text, "uid", o("uid", u.getString("user_id")), "u_name", u.getString("username"), "u_icon", u.getString("avatar"),
                    "image", "", "age", age(u), "distance", "", "height", "", "say_hi_alert", "");
        });
        b.route("friend-choose-api/get-say-hi-list", MeetRoutes::hiList);
        b.route("friend-choose-api/get-pai-hi-list", MeetRoutes::hiList);
    }

    static Object likedMe(Backend.Call call, Store s) {
        JSONObject me = call.needUser();
        List<Object> list = new ArrayList<>();
        for (JSONObject l : Routes.newestFirst(s.list("meet_likes"))) {
            if (l.getIntValue("to") != me.getIntValue("user_id") || !l.getBooleanValue("like")) continue;
            JSONObject u = Routes.user(s, l.get("from"));
            if (u == null) continue;
            list.add(o("user_id", o("uid", u.getString("user_id")), "user_name", u.getString("username"), "user_avatar", u.getString("avatar"),
                    "user_avatar_type", 0, "age", age(u), "distance", "", "height", "", "constellation", "", "job", "",
                    "like_times_total", String.valueOf(likedTimes(s, u.getIntValue("user_id"))), "is_vip", 0,
                    "like_me", 1));
        }
        int page = Routes.pageOf(call);
        List<Object> one = Routes.page(list, page, Routes.PAGE_SIZE);
        return o("login_vip", "0", "meet_allow", 1, "list", JSONArray.toJSONString(one), "have_more", list.size() > page * Routes.PAGE_SIZE ? 1 : 0, "is_full", 0);
    }

    static Object hiList(Backend.Call call, Store s) {
        JSONObject me = call.needUser();
        List<Object> out = new ArrayList<>();
        for (JSONObject h : Routes.newestFirst(s.list("say_hi"))) {
            if (h.getIntValue("to") != me.getIntValue("user_id")) continue;
            JSONObject u = Routes.user(s, h.get("from"));
            if (u != null) out.add(o("uid", u.getString("user_id"), "user_name", u.getString("username"), "user_icon", u.getString("avatar"),
                    "message", h.getString("text"), "time", Routes.timeText(h.getLongValue("time"))));
        }
        return out;
    }
}

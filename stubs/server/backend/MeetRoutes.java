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
                        "like_times_total", String.valueOf(likedTimes(s, u.getIntValue("user_id"))), "updated_at", 0));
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
        // a choice on a meeting card: like (type 1) or pass (0); like_yet: the user liked me before, so a like is a match,
        // is_like_both: we were matched already (the pair screen shows only for a new match)
        b.route("friend-choose-api/choose-pai-friend", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject u = Routes.needUserById(s, call.str("user_id", "0"));
            int mine = uid(me), other = uid(u);
            if (other == mine) throw new Backend.Refused(1, "不能喜欢自己");
            boolean before = likes(s, mine, other) && likes(s, other, mine);
            boolean like = call.num("type", 1) == 1;
            s.list("meet_likes").removeIf(l -> ((JSONObject) l).getIntValue("from") == mine && ((JSONObject) l).getIntValue("to") == other);
            s.list("meet_likes").add(o("from", mine, "to", other, "like", like, "time", Routes.now()));
            JSONObject out = choose(s, me, u);
            out.put("like_yet", like && likes(s, other, mine) ? 1 : 0);
            out.put("is_like_both", before ? 1 : 0);
            return out;
        });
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
        // the meeting cards: users I have not decided on yet, after the card lastUserId; is_full: my dating profile is filled
        b.route("friend-choose-api/get-pai-meet-list", MeetRoutes::cards);
        b.route("friend-choose-api/get-pai-meet-list-again", MeetRoutes::cards);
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
        installDating(b);
        installProfile(b);
    }

    // ---- dating profiles (dating-api), their relations (meet-relation), my encounters and the gift rankings (meet, meet-api)

    static int uid(JSONObject u) {
        return u == null ? 0 : u.getIntValue("user_id");
    }

    /** A meet VIP: one whose paid VIP time (vip_until, seconds) has not run out. */
    static int vip(JSONObject u) {
        return u != null && u.getLongValue("vip_until") > Routes.now() ? 1 : 0;
    }

    /** The user's dating profile as the app edits it (meet: photos, declaration, height, ...); empty when never filled. */
    static JSONObject meet(JSONObject u) {
        JSONObject m = u.getJSONObject("meet");
        return m == null ? new JSONObject() : m;
    }

    /** The text of a profile choice: the name of option val in the list name of the store's meet_setting options ("" when none). */
    static String option(Store s, String name, Object val) {
        for (Object l : ids(s.obj("meet_setting"), "options")) {
            if (!name.equals(((JSONObject) l).getString("name"))) continue;
            for (Object o : ids((JSONObject) l, "options")) {
                if (String.valueOf(val).equals(((JSONObject) o).getString("val"))) return ((JSONObject) o).getString("name");
            }
        }
        return "";
    }

    /** A number of the profile with its unit ("170CM"), "" when not set. */
    static String unit(JSONObject m, String key, String unit) {
        return m.getIntValue(key) > 0 ? m.getIntValue(key) + unit : "";
    }

    /** The dating profile of u as the viewer sees it (MakeFriendsData): the choices as their texts, the options to choose from. */
    static JSONObject jiaoyou(Store s, JSONObject viewer, JSONObject u) {
        JSONObject m = meet(u);
        JSONObject setting = s.obj("meet_setting");
        JSONArray photos = ids(m, "photos");
        JSONObject list = o("gender", option(s, "gender", u.getIntValue("gender")), "birthday", u.getString("birthday"),
                "habitation", m.getString("habitation"), "height", unit(m, "height", "CM"), "weight", unit(m, "weight", "KG"),
                "remark", m.getString("remark"), "age", age(u), "constellation", "");
        for (String k : new String[]{"education", "job", "income", "house", "car", "marital_status", "want_gender", "want_age", "want_height", "want_income"}) {
            list.put(k, option(s, k, m.get(k)));
        }
        int filled = photos.isEmpty() ? 0 : 1;
        for (Object v : list.values()) if (v != null && !String.valueOf(v).isEmpty()) filled++;
        JSONObject visible = new JSONObject(true);
        for (String k : new String[]{"constellation", "weight", "education", "job", "income", "house", "car", "marital_status"}) visible.put(k, 1);
        boolean blocked = viewer != null && (ids(u, "blacklist").contains(uid(viewer)) || ids(viewer, "blacklist").contains(uid(u)));
        boolean mutual = viewer != null && ids(u, "follows").contains(uid(viewer)) && ids(viewer, "follows").contains(uid(u));
        return o("audio", m.getJSONObject("audio"), "open_meet_app", setting.getIntValue("open_meet_app"),
                "nickname_recommend", ids(setting, "nickname_recommend"), "list_visible", visible, "is_meet_vip", vip(viewer),
                "profile_percent", o("percent_int", filled * 100 / (list.size() + 1)),
                "nickname", m.getString("nickname") == null ? u.getString("username") : m.getString("nickname"),
                "meet_avatar", m.getString("meet_avatar"), "photos", photos, "sync_avatar", m.getIntValue("sync_avatar"), "list", list,
                "declaration", m.getString("declaration"), "declaration_status", 1, "list_options", ids(setting, "options"), "tags", ids(m, "tags"),
                "join_status", u.containsKey("meet") ? 1 : 0, "join_status_me", viewer != null && viewer.containsKey("meet") ? 1 : 0,
                "is_friend", blocked ? 2 : mutual ? 1 : 0, "privacy_status", UserRoutes.privacy(u).getIntValue("privacy_status"),
                "review_status_me", 1, "admin_need_vip", setting.getIntValue("admin_need_vip"), "auths", o("groups", new JSONArray()),
                "photos_num", photos.size(), "distance", "");
    }

    /** The gold of the dating gifts (type 7) sent to a user, by sender, within the last week (week) or ever. */
    static java.util.Map<Integer, Integer> giftGold(Store s, String side, int uid, boolean week) {
        java.util.Map<Integer, Integer> by = new java.util.LinkedHashMap<>();
        long since = week ? Routes.now() - 7 * 24 * 3600 : 0;
        for (Object o : s.list("gifts")) {
            JSONObject g = (JSONObject) o;
            if (g.getIntValue(side) != uid || g.getLongValue("time") < since) continue;
            int other = g.getIntValue("from".equals(side) ? "to" : "from");
            by.merge(other, g.getIntValue("gold"), Integer::sum);
        }
        return by;
    }

    static int total(java.util.Map<Integer, Integer> by) {
        int n = 0;
        for (int v : by.values()) n += v;
        return n;
    }

    /** The DatingHomeHeaderEntity of user u as the viewer (may be null) sees it. */
    static JSONObject header(Store s, JSONObject viewer, JSONObject u) {
        JSONObject m = meet(u);
        JSONArray photos = m.getJSONArray("photos") == null ? new JSONArray() : m.getJSONArray("photos");
        return o("user_id", String.valueOf(uid(u)), "avatar", u.getString("avatar"), "attaches", photos, "attach_num", photos.size(),
                "gender", u.getIntValue("gender"), "is_vip", vip(u), "is_online", 0,
                "online_reminder", viewer != null && ids(viewer, "meet_reminders").contains(uid(u)) ? 1 : 0, "last_login", "",
                "username", u.getString("username"), "is_like", viewer != null && likes(s, uid(viewer), uid(u)) ? 1 : 0,
                "habitation", m.getString("habitation"), "age", age(u), "education", option(s, "education", m.get("education")), "constellation", "",
                "hot_num", String.valueOf(total(giftGold(s, "to", uid(u), false))), "distance", "", "distance_desc", "", "title", "",
                "sub_title", "", "show_title", 0, "height", unit(m, "height", "CM"), "desc_status", 0, "desc_content", "", "desc_direct", "",
                "hot_tag", 0, "job", option(s, "job", m.get("job")));
    }

    /** A user in a dating list: {data: header, type, line}. */
    static JSONObject listed(Store s, JSONObject viewer, JSONObject u) {
        return o("data", header(s, viewer, u), "type", 0, "line", 1);
    }

    /**
     * The friends column (col_type 21) of a channel, one page: the users one may meet who made a dating profile, as cards; ext
     * holds the filter choices (none set up here) and whether the viewer is a VIP.
     */
    static JSONObject column(Backend.Call call, Store s) {
        List<Object> cards = new ArrayList<>();
        for (JSONObject u : candidates(s, call.user, 0)) if (u.containsKey("meet")) cards.add(listed(s, call.user, u));
        int page = Routes.pageOf(call);
        JSONObject data = Routes.moduleData(Routes.page(cards, page, Routes.PAGE_SIZE), page, cards.size());
        data.getJSONObject("ext").putAll(o("search_choose", new JSONArray(), "search_options", new JSONArray(),
                "search_advanced_options", new JSONArray(), "login_vip", vip(call.user)));
        return data;
    }

    /** A rank row (RankEntity) of a user with the gold given. */
    static JSONObject rankRow(Store s, int rank, int userId, int gold) {
        JSONObject u = Routes.user(s, userId);
        return o("rank", String.valueOf(rank), "sender_id", userId, "is_vip", vip(u), "sender_name", u == null ? "" : u.getString("username"),
                "avatar", u == null ? "" : u.getString("avatar"), "cash_cost", "", "gold_cost", String.valueOf(gold), "hot", String.valueOf(gold),
                "direct", "", "receiver_id", 0, "receiver_name", "");
    }

    /** One page of a ranking (by gold, most first) with the viewer's own place (user_send). */
    static JSONObject ranking(Store s, Backend.Call call, java.util.Map<Integer, Integer> by) {
        List<java.util.Map.Entry<Integer, Integer>> sorted = new ArrayList<>(by.entrySet());
        sorted.sort((a, b) -> b.getValue() - a.getValue());
        List<Object> rows = new ArrayList<>();
        JSONObject mine = null;
        for (int i = 0; i < sorted.size(); i++) {
            rows.add(rankRow(s, i + 1, sorted.get(i).getKey(), sorted.get(i).getValue()));
            if (call.user != null && sorted.get(i).getKey() == uid(call.user)) {
                mine = o("rank", String.valueOf(i + 1), "avatar", call.user.getString("avatar"), "hot", String.valueOf(sorted.get(i).getValue()),
                        "is_vip", vip(call.user), "username", call.user.getString("username"));
            }
        }
        if (mine == null && call.user != null) {
            mine = o("rank", "", "avatar", call.user.getString("avatar"), "hot", "0", "is_vip", vip(call.user), "username", call.user.getString("username"));
        }
        return o("rank", new JSONArray(Routes.page(rows, Routes.pageOf(call), Routes.PAGE_SIZE)),
                "hot_king", sorted.isEmpty() ? "0" : String.valueOf(sorted.get(0).getValue()), "user_send", mine);
    }

    /** The gifts log of the signed-in user (received: direct 1, sent: direct 0) with the gifts received by kind. */
    static JSONObject giftLog(Store s, Backend.Call call, boolean received) {
        JSONObject me = call.needUser();
        List<Object> log = new ArrayList<>();
        java.util.Map<String, Integer> kinds = new java.util.LinkedHashMap<>();
        for (JSONObject g : Routes.newestFirst(s.list("gifts"))) {
            if (g.getIntValue(received ? "to" : "from") != uid(me)) continue;
            JSONObject other = Routes.user(s, g.get(received ? "from" : "to"));
            log.add(o("user_id", String.valueOf(uid(other)), "user_name", other == null ? "" : other.getString("username"), "is_vip", vip(other),
                    "avatar", other == null ? "" : other.getString("avatar"), "gift_info", g.getString("name"), "cost", String.valueOf(g.getIntValue("gold")),
                    "target_id", String.valueOf(g.getIntValue("target_id")), "hot_num", String.valueOf(g.getIntValue("gold")), "direct", received ? "1" : "0"));
            kinds.merge(g.getString("name"), 1, Integer::sum);
        }
        JSONArray items = new JSONArray();
        for (java.util.Map.Entry<String, Integer> k : kinds.entrySet()) {
            JSONObject item = s.find("gift_items", "name", k.getKey());
            items.add(o("gid", item == null ? 0 : item.getIntValue("id"), "cover", item == null ? "" : item.getString("icon"), "num", String.valueOf(k.getValue())));
        }
        JSONObject w = WalletRoutes.wallet(s, uid(me));
        return o("gold_convert", 0, "cash_convert", 0, "pay_enable", 0, "gifts_num", String.valueOf(log.size()), "cash", w.getString("balance"),
                "gold", String.valueOf(w.getIntValue("gold")), "log", new JSONArray(Routes.page(log, Routes.pageOf(call), Routes.PAGE_SIZE)), "items", items);
    }

    static void installDating(Backend b) {
        // a dating profile: its header (top module) and what the viewer may do (ext); a visit is kept as a footprint
        b.route("dating-api/get-dating-home", (call, s) -> {
            JSONObject u = Routes.needUserById(s, call.str("userId", "0"));
            JSONObject viewer = call.user;
            if (viewer != null && uid(viewer) != uid(u)) {
                s.list("meet_visits").removeIf(v -> ((JSONObject) v).getIntValue("from") == uid(viewer) && ((JSONObject) v).getIntValue("to") == uid(u));
                s.list("meet_visits").add(o("from", uid(viewer), "to", uid(u), "time", Routes.now()));
            }
            JSONObject m = meet(u);
            JSONArray declarationLikes = ids(u, "declaration_likes");
            JSONObject audio = m.getJSONObject("audio");
            JSONObject ext = o("chat_info", o("user_id", String.valueOf(uid(u)), "username", u.getString("username"), "avatar", u.getString("avatar")),
                    "login_vip", vip(viewer), "chat_unlock", viewer != null && ids(viewer, "meet_unlocked").contains(uid(u)) ? 1 : 0,
                    "chat_unlock_card", String.valueOf(viewer == null ? 0 : viewer.getIntValue("chat_unlock_cards")),
                    "introduce", o("audio", audio, "declaration", m.getString("declaration"), "declaration_like_num", String.valueOf(declarationLikes.size()),
                            "declaration_is_like", viewer != null && declarationLikes.contains(uid(viewer)) ? 1 : 0),
                    "achievement", o("vip_speed_up", vip(u) == 1 ? "2" : "", "gift_num", String.valueOf(UserRoutes.gifts(s, "to", uid(u)).size())),
                    "tags", new JSONArray(), "vip_alert", "", "jiaoyou_info", null);
            JSONArray top = new JSONArray();
            top.add(Routes.module(0, header(s, viewer, u)));
            return o("ext", ext, "top", top, "cursors", "0");
        });
        // opening the chat with a user spends one chat-unlock card (VIPs chat freely)
        b.route("dating-api/open-unlock", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject u = Routes.needUserById(s, call.str("userId", "0"));
            JSONArray unlocked = ids(me, "meet_unlocked");
            if (unlocked.contains(uid(u))) return null;
            int cards = me.getIntValue("chat_unlock_cards");
            if (cards <= 0) throw new Backend.Refused(1, "解锁卡不足");
            me.put("chat_unlock_cards", cards - 1);
            unlocked.add(uid(u));
            return null;
        });
        // footprints: type 0 whom I looked at, 1 who looked at me (newest first)
        b.route("dating-api/get-footprint-list", (call, s) -> {
            JSONObject me = call.needUser();
            boolean mine = call.num("type", 0) == 0;
            List<Object> out = new ArrayList<>();
            for (JSONObject v : Routes.newestFirst(s.list("meet_visits"))) {
                if (v.getIntValue(mine ? "from" : "to") != uid(me)) continue;
                JSONObject other = Routes.user(s, v.get(mine ? "to" : "from"));
                if (other != null) out.add(o("user", listed(s, me, other), "times_desc", "", "last_access_desc", Routes.timeText(v.getLongValue("time"))));
            }
            return Routes.page(out, Routes.pageOf(call), Routes.PAGE_SIZE);
        });

        b.route("meet-relation/get-meet-black-list", (call, s) -> {
            JSONObject me = call.needUser();
            List<Object> out = new ArrayList<>();
            for (Object id : ids(me, "blacklist")) {
                JSONObject u = Routes.user(s, id);
                if (u != null) out.add(listed(s, me, u));
            }
            return o("list", new JSONArray(Routes.page(out, Routes.pageOf(call), Routes.PAGE_SIZE)));
        });
        b.route("meet-relation/remove-from-blacklist", (call, s) -> {
            ids(call.needUser(), "blacklist").remove((Object) call.num("uid", 0));
            return null;
        });
        // the online reminder of a user: on and off in turn; turning it on is for VIPs
        b.route("meet-relation/meet-reminder", (call, s) -> {
            JSONObject me = call.needUser();
            int target = uid(Routes.needUserById(s, call.str("target_user_id", "0")));
            JSONArray reminders = ids(me, "meet_reminders");
            if (!reminders.contains(target) && vip(me) == 0) throw new Backend.Refused(1, "开通会员后可使用该功能");
            return o("enable", Routes.toggle(reminders, target) ? 1 : 0);
        });
        // liking a user's declaration: on and off in turn, with the new count
        b.route("meet-relation/declaration-like", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject u = Routes.needUserById(s, call.str("target_user_id", "0"));
            JSONArray likes = ids(u, "declaration_likes");
            boolean on = Routes.toggle(likes, uid(me));
            return o("num", String.valueOf(likes.size()), "is_like", on ? 1 : 0);
        });
        b.route("meet-relation/say-hi", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject u = Routes.needUserById(s, call.str("uid", "0"));
            if (ids(u, "blacklist").contains(uid(me))) throw new Backend.Refused(1, "对方已将你拉黑");
            ImSocket.of(s).send(uid(me), uid(u), "你好");
            s.list("say_hi").add(o("from", uid(me), "to", uid(u), "text", "你好", "time", Routes.now()));
            return null;
        });

        // my encounters: type 0 who liked me, 1 whom I liked, 2 both, 3 those I am reminded of
        b.route("meet/get-meet-list", (call, s) -> {
            JSONObject me = call.needUser();
            int type = call.num("type", 0);
            List<Object> out = new ArrayList<>();
            for (Object o : s.list("users")) {
                JSONObject u = (JSONObject) o;
                if (uid(u) == uid(me)) continue;
                boolean likesMe = likes(s, uid(u), uid(me)), iLike = likes(s, uid(me), uid(u));
                boolean in = type == 0 ? likesMe : type == 1 ? iLike : type == 2 ? likesMe && iLike : ids(me, "meet_reminders").contains(uid(u));
                if (in) out.add(listed(s, me, u));
            }
            return o("list", new JSONArray(Routes.page(out, Routes.pageOf(call), call.num("page_size", Routes.PAGE_SIZE))), "login_vip", vip(me));
        });
        b.route("friend-service/delete-meet-record", (call, s) -> {
            JSONObject me = call.needUser();
            int other = call.num("user_id", 0);
            s.list("meet_likes").removeIf(l -> ((JSONObject) l).getIntValue("from") == uid(me) && ((JSONObject) l).getIntValue("to") == other
                    || ((JSONObject) l).getIntValue("from") == other && ((JSONObject) l).getIntValue("to") == uid(me));
            return null;
        });

        // charm ranking: users by the gold of the gifts they received (type 0 this week, 1 ever)
        b.route("meet/get-meet-rank-list", (call, s) -> {
            boolean week = call.num("type", 0) == 0;
            java.util.Map<Integer, Integer> by = new java.util.LinkedHashMap<>();
            for (Object o : s.list("users")) {
                int id = uid((JSONObject) o);
                int gold = total(giftGold(s, "to", id, week));
                if (gold > 0) by.put(id, gold);
            }
            // each row is the user who received the gifts
            JSONObject out = ranking(s, call, by);
            for (Object r : out.getJSONArray("rank")) {
                JSONObject row = (JSONObject) r;
                row.put("receiver_id", row.get("sender_id"));
                row.put("receiver_name", row.get("sender_name"));
            }
            return out;
        });
        // a user's gift popularity: who gave the user gifts, by gold (type 0 this week, 1 ever)
        b.route("meet/get-popularity-list", (call, s) ->
                ranking(s, call, giftGold(s, "to", uid(Routes.needUserById(s, call.str("uid", "0"))), call.num("type", 0) == 0)));
        b.route("meet-api/get-receive-gift-list", (call, s) -> giftLog(s, call, true));
        b.route("meet-api/get-send-gift-list", (call, s) -> giftLog(s, call, false));
    }

    static void installProfile(Backend b) {
        b.route("user/userJiaoyouInfo", (call, s) -> jiaoyou(s, call.user, Routes.needUserById(s, call.str("userId", "0"))));
        // saving one's dating profile (EditInfoEntity as the JSON body): photos kept by id, new ones (id 0) from their upload key
        b.route("user/updateMeetProfile", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject m = me.getJSONObject("meet") == null ? new JSONObject(true) : me.getJSONObject("meet");
            JSONArray old = ids(m, "photos");
            java.util.Set<String> dropped = new java.util.HashSet<>(java.util.Arrays.asList(call.str("photo_del_ids", "").split(",")));
            int next = 1;
            for (Object p : old) next = Math.max(next, ((JSONObject) p).getIntValue("id") + 1);
            JSONArray photos = new JSONArray();
            for (Object o : com.alibaba.fastjson.JSON.parseArray(call.str("photos", "[]"))) {
                JSONObject sent = (JSONObject) o;
                JSONObject kept = null;
                for (Object p : old) if (sent.getIntValue("id") > 0 && ((JSONObject) p).getIntValue("id") == sent.getIntValue("id")) kept = (JSONObject) p;
                if (kept == null) {
                    String key = sent.getString("key");
                    String url = key == null || key.isEmpty() ? sent.getString("url") : Routes.HOST + "files/" + key;
                    if (url == null || !url.startsWith("http")) continue;
                    kept = o("id", next++, "url", url, "big_url", url, "key", key, "video_url", sent.getString("video_url"),
                            "width", sent.getIntValue("width"), "height", sent.getIntValue("height"), "status", 1);
                }
                if (!dropped.contains(kept.getString("id"))) photos.add(kept);
            }
            if (photos.isEmpty()) throw new Backend.Refused(1, "请至少上传一张照片");
            int gender = call.num("gender", me.getIntValue("gender"));
            if (gender != 1 && gender != 2) throw new Backend.Refused(1, "请选择性别");
            me.put("gender", gender);
            double birthday = Double.parseDouble(call.str("birthday", "0"));
            if (birthday != 0) me.put("birthday", new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date((long) birthday * 1000)));
            m.put("photos", photos);
            for (String k : new String[]{"declaration", "habitation", "remark", "meet_avatar", "nickname"}) {
                if (call.params.get(k) != null) m.put(k, call.params.get(k));
            }
            for (String k : new String[]{"height", "weight", "education", "job", "income", "house", "car", "marital_status", "want_gender",
                    "want_age", "want_height", "want_income", "sync_avatar"}) {
                if (call.params.get(k) != null) m.put(k, call.num(k, 0));
            }
            if (call.params.get("tags") != null) m.put("tags", com.alibaba.fastjson.JSON.parseArray(call.params.get("tags")));
            if (call.params.get("audio") != null) m.put("audio", com.alibaba.fastjson.JSON.parseObject(call.params.get("audio")));
            if (m.getIntValue("sync_avatar") == 1 && m.getString("meet_avatar") != null && !m.getString("meet_avatar").isEmpty()) me.put("avatar", m.getString("meet_avatar"));
            me.put("meet", m);
            JSONArray all = new JSONArray();
            for (Object p : photos) {
                JSONObject photo = (JSONObject) p;
                all.add(o("video_url", photo.getString("video_url"), "big_url", photo.getString("big_url"), "width", photo.getIntValue("width"),
                        "height", photo.getIntValue("height"), "key", photo.getString("key"), "url", photo.getString("url")));
            }
            return o("all_photos", all, "share_txt", "");
        });
        // the dating nickname: not empty, not another's
        b.route("dating/update-dating-nickname", (call, s) -> {
            JSONObject me = call.needUser();
            String name = call.str("name", "").trim();
            if (name.isEmpty()) throw new Backend.Refused(1, "请输入昵称");
            for (Object o : s.list("users")) {
                JSONObject u = (JSONObject) o;
                if (u != me && name.equals(meet(u).getString("nickname"))) throw new Backend.Refused(1, "该昵称已被使用");
            }
            JSONObject m = me.getJSONObject("meet") == null ? new JSONObject(true) : me.getJSONObject("meet");
            m.put("nickname", name);
            me.put("meet", m);
            return "修改成功";
        });
    }

    static Object cards(Backend.Call call, Store s) {
        JSONObject me = call.needUser();
        List<Object> list = new ArrayList<>();
        for (JSONObject u : candidates(s, me, 0)) {
            if (uid(u) <= call.num("lastUserId", 0) || decided(s, uid(me), uid(u))) continue;
            JSONObject m = meet(u);
            list.add(o("user_id", uid(u), "user_name", m.getString("nickname") == null ? u.getString("username") : m.getString("nickname"),
                    "user_avatar", u.getString("avatar"), "user_avatar_type", 0, "age", age(u), "distance", "", "height", unit(m, "height", "CM"),
                    "constellation", "", "job", option(s, "job", m.get("job")), "like_times_total", String.valueOf(likedTimes(s, uid(u))),
                    "is_vip", vip(u), "like_me", likes(s, uid(u), uid(me)) ? 1 : 0));
        }
        List<Object> one = Routes.page(list, 1, Routes.PAGE_SIZE);
        return o("login_vip", vip(me), "meet_allow", 1, "list", new JSONArray(one), "have_more", list.size() > one.size() ? 1 : 0,
                "is_full", ids(meet(me), "photos").isEmpty() ? 0 : 1);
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

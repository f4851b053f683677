// Part of the backend stand-in (see Backend.java): contacts, chat groups (members, info, joining and leaving),
// the message centre lists (comments on and likes of one's posts, notices) and the blacklist.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static backend.Routes.HOST;
import static backend.Routes.SCHEME;
import static backend.Routes.ids;
import static backend.Routes.o;

final class FriendRoutes {
    /** The group limits of the store's group_rule: members of a group, groups a user may own. */
    static int groupMax(Store s) {
        return s.obj("group_rule").getIntValue("max_members");
    }

    static int ownedMax(Store s) {
        return s.obj("group_rule").getIntValue("max_owned");
    }

    private FriendRoutes() {}

    static JSONObject contact(JSONObject u, boolean inGroup) {
        String id = u.getString("user_id");
        return o("user_id", id, "uid", id, "nickname", u.getString("username"), "username", u.getString("username"),
                "show_name", "", "avatar", u.getString("avatar"), "in_group", inGroup ? 1 : 0, "choose", false);
    }

    /** Users grouped under the first letter of their names. */
    static JSONArray byLetter(List<JSONObject> users, JSONObject group) {
        Map<String, JSONArray> letters = new TreeMap<>();
        for (JSONObject u : users) {
            String name = u.getString("username");
            String letter = name.isEmpty() || !Character.isLetter(name.charAt(0)) || name.charAt(0) > 'z' ? "#" : name.substring(0, 1).toUpperCase();
            letters.computeIfAbsent(letter, k -> new JSONArray())
                    .add(contact(u, group != null && ids(group, "members").contains(u.getIntValue("user_id"))));
        }
        JSONArray out = new JSONArray();
        for (Map.Entry<String, JSONArray> e : letters.entrySet()) out.add(o("letter", e.getKey(), "list", e.getValue()));
        return out;
    }

    /** The users one follows who follow one back. */
    static List<JSONObject> friends(Store s, JSONObject me) {
        List<JSONObject> out = new ArrayList<>();
        for (Object f : ids(me, "follows")) {
            JSONObject u = Routes.user(s, f);
            if (u != null && ids(u, "follows").contains(me.getIntValue("user_id"))) out.add(u);
        }
        return out;
    }

    static JSONObject group(Store s, Object id) {
        JSONObject g = s.find("groups", "id", id);
        if (g == null || g.getBooleanValue("dissolved")) throw new Backend.Refused(1, "群聊不存在");
        return g;
    }

    static JSONObject groupBrief(Store s, JSONObject g) {
        return o("gid", g.getString("id"), "name", g.getString("name"), "desc", g.getString("desc"), "cover", g.getString("avatar"),
                "im_group_id", g.getString("id"), "num", String.valueOf(ids(g, "members").size()),
                "is_max", ids(g, "members").size() >= groupMax(s) ? 1 : 0);
    }

    static boolean owner(JSONObject g, JSONObject me) {
        return g.getIntValue("owner") == me.getIntValue("user_id");
    }

    static List<Integer> uidsOf(Backend.Call call) {
        List<Integer> out = new ArrayList<>();
        Object parsed = JSON.parse(call.str("uids", call.str("users", "[]")).startsWith("[") ? call.str("uids", call.str("users", "[]")) : "[" + call.str("uids", "") + "]");
        if (parsed instanceof JSONArray) for (Object o : (JSONArray) parsed) out.add(Integer.parseInt(String.valueOf(o)));
        return out;
    }

    static void install(Backend b) {
        b.route("friend-api/get-contacts", (call, s) -> {
            JSONObject me = call.needUser();
            JSONArray list = new JSONArray();
            list.addAll(byLetter(friends(s, me), null));
            // show_name: the remark one gave the friend
            JSONObject remarks = me.getJSONObject("remark_names");
            for (Object letter : list) {
                for (Object c : ((JSONObject) letter).getJSONArray("list")) {
                    JSONObject contact = (JSONObject) c;
                    if (remarks != null && remarks.containsKey(contact.getString("user_id"))) contact.put("show_name", remarks.getString(contact.getString("user_id")));
                }
            }
            // the fixed entries above the contacts (target_type 1 new friends, 2 my groups, 3 system notices,
            // 4 service accounts, 5 a chat with the site's customer service)
            JSONArray fixed = new JSONArray();
            fixed.add(o("nickname", "新的朋友", "avatar", HOST + "files/new_friends.png", "target_val", "", "target_type", 1));
            fixed.add(o("nickname", "我的群", "avatar", HOST + "files/my_groups.png", "target_val", "", "target_type", 2));
            fixed.add(o("nickname", "系统通知", "avatar", HOST + "files/notices.png", "target_val", "", "target_type", 3));
            fixed.add(o("nickname", "服务号", "avatar", HOST + "files/services.png", "target_val", "", "target_type", 4));
            JSONObject kefu = Routes.user(s, s.obj("base_setting").getIntValue("kefu_uid"));
            if (kefu != null && kefu != me) {
                fixed.add(o("nickname", "客服", "avatar", kefu.getString("avatar"), "target_val", kefu.getString("user_id"), "target_type", 5));
            }
            return o("fixed", fixed, "list", list);
        });
        b.route("friend-api/get-my-groups", (call, s) -> {
            JSONObject me = call.needUser();
            JSONArray list = new JSONArray();
            for (Object g : s.list("groups")) {
                JSONObject group = (JSONObject) g;
                if (!group.getBooleanValue("dissolved") && ids(group, "members").contains(me.getIntValue("user_id"))) list.add(groupBrief(s, group));
            }
            return o("list", list);
        });
        b.route("friend-api/get-groups", (call, s) -> groups(call, s, ""));
        b.route("friend-api/search-groups", (call, s) -> groups(call, s, call.str("kwd", "")));
        b.route("friend-api/create-group", (call, s) -> {
            JSONObject me = call.needUser();
            String name = call.str("name", "").trim();
            if (name.isEmpty()) throw new Backend.Refused(1, "请输入群名称");
            int owned = 0;
            for (Object g : s.list("groups")) if (owner((JSONObject) g, me) && !((JSONObject) g).getBooleanValue("dissolved")) owned++;
            if (owned >= ownedMax(s)) throw new Backend.Refused(1, "最多只能创建" + ownedMax(s) + "个群聊");
            int id = s.nextId("groups");
            JSONArray members = new JSONArray();
            members.add(me.getIntValue("user_id"));
            JSONObject g = o("id", id, "name", name, "desc", call.str("desc", ""), "avatar", call.str("cover", HOST + "files/group_" + id + ".png"),
                    "owner", me.getIntValue("user_id"), "members", members, "notice", "", "notice_at", "", "can_search", 1);
            s.list("groups").add(g);
            return o("gid", id, "cover", g.getString("avatar"), "name", name, "desc", g.getString("desc"), "is_max", 0, "im_group_id", String.valueOf(id));
        });
        b.route("friend-api/get-group-detail", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject g = group(s, call.str("eid", "0"));
            JSONArray users = new JSONArray();
            for (Object m : ids(g, "members")) {
                JSONObject u = Routes.user(s, m);
                if (u != null) users.add(contact(u, true));
            }
            return o("gid", g.getString("id"), "can_search", g.getIntValue("can_search"), "cover", g.getString("avatar"), "name", g.getString("name"),
                    "notice", g.getString("notice"), "desc", g.getString("desc"), "num", ids(g, "members").size(),
                    "max_num", groupMax(s), "users", users, "is_admin", owner(g, me) ? 1 : 0,
                    "is_edit", owner(g, me) ? 1 : 0, "ignore", ids(me, "ignored_conversations").contains(g.getString("id")) ? 1 : 0,
                    "notice_at", g.getString("notice_at"), "qr_url", HOST + "group/" + g.getString("id"));
        });
        b.route("friend-api/get-group-info", (call, s) -> {
            JSONObject g = group(s, call.str("groupId", "0"));
            return o("group", o("is_close", 0, "cover", g.getString("avatar"), "name", g.getString("name"), "desc", g.getString("desc"),
                    "num", String.valueOf(ids(g, "members").size()), "is_max", ids(g, "members").size() >= groupMax(s) ? 1 : 0,
                    "im_group_id", g.getString("id")));
        });
        b.route("friend-api/get-group-members", (call, s) -> {
            call.needUser();
            JSONObject g = group(s, call.str("groupId", "0"));
            List<JSONObject> users = new ArrayList<>();
            for (Object m : ids(g, "members")) {
                JSONObject u = Routes.user(s, m);
                if (u != null) users.add(u);
            }
            return byLetter(users, g);
        });
        b.route("friend-api/get-add-member-contacts", (call, s) -> byLetter(friends(s, call.needUser()), group(s, call.str("groupId", "0"))));
        b.route("friend-api/check-can-create-group", (call, s) -> {
            JSONObject me = call.needUser();
            int owned = 0;
            for (Object g : s.list("groups")) if (owner((JSONObject) g, me) && !((JSONObject) g).getBooleanValue("dissolved")) owned++;
            return o("limit", owned >= ownedMax(s) ? 1 : 0, "now", owned, "max", ownedMax(s));
        });
        b.route("friend-api/add-group-members", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject g = group(s, call.str("gid", call.str("groupId", "0")));
            if (!ids(g, "members").contains(me.getIntValue("user_id"))) throw new Backend.Refused(1, "你不在该群聊中");
            List<Integer> cancelled = new ArrayList<>();
            for (int uid : uidsOf(call)) {
                if (Routes.user(s, uid) == null || ids(g, "members").size() >= groupMax(s)) cancelled.add(uid);
                else if (!ids(g, "members").contains(uid)) ids(g, "members").add(uid);
            }
            return o("result", 1, "text", "已添加", "cancel_uids", JSON.toJSONString(cancelled));
        });
        b.route("friend-api/delete-group-members", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject g = group(s, call.str("gid", call.str("groupId", "0")));
            if (!owner(g, me)) throw new Backend.Refused(1, "只有群主可以移除成员");
            for (int uid : uidsOf(call)) if (uid != me.getIntValue("user_id")) ids(g, "members").remove((Object) uid);
            return null;
        });
        b.route("friend-api/quit-group", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject g = group(s, call.str("gid", "0"));
            if (owner(g, me)) throw new Backend.Refused(1, "群主不能退出群聊，请解散群聊");
            if (!ids(g, "members").remove((Object) me.getIntValue("user_id"))) throw new Backend.Refused(1, "你不在该群聊中");
            return null;
        });
        b.route("friend-api/dissolve-group", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject g = group(s, call.str("gid", "0"));
            if (!owner(g, me)) throw new Backend.Refused(1, "只有群主可以解散群聊");
            g.put("dissolved", true);
            return null;
        });
        b.route("friend-api/update-group-info", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject g = group(s, call.str("gid", "0"));
            if (!owner(g, me)) throw new Backend.Refused(1, "只有群主可以修改群资料");
            if (!call.str("name", "").isEmpty()) g.put("name", call.str("name", ""));
            if (!call.str("cover", "").isEmpty()) g.put("avatar", call.str("cover", ""));
            if (call.params.containsKey("desc")) g.put("desc", call.str("desc", ""));
            return null;
        });
        // the avatar (and info) of the user's newest group of this name, uploaded after creating it
        b.route("friend-api/update-avatar", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject g = null;
            for (Object o : s.list("groups")) {
                JSONObject group = (JSONObject) o;
                if (!group.getBooleanValue("dissolved") && owner(group, me) && group.getString("name").equals(call.str("name", ""))) g = group;
            }
            if (g == null) throw new Backend.Refused(1, "群聊不存在");
            if (!call.str("cover", "").isEmpty()) g.put("avatar", call.str("cover", ""));
            if (call.params.containsKey("desc")) g.put("desc", call.str("desc", ""));
            return null;
        });
        b.route("friend-api/update-group-announcement", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject g = group(s, call.str("groupId", "0"));
            if (!owner(g, me)) throw new Backend.Refused(1, "只有群主可以修改群公告");
            g.put("notice", call.str("text", ""));
            g.put("notice_at", Routes.timeText(Routes.now()));
            return null;
        });
        b.route("friend-api/set-group-can-search", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject g = group(s, call.str("gid", "0"));
            if (!owner(g, me)) throw new Backend.Refused(1, "只有群主可以修改");
            g.put("can_search", call.num("can_search", 0));
            return null;
        });
        b.route("friend-api/set-group-ignore", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject g = group(s, call.str("gid", "0"));
            JSONArray ignored = ids(me, "ignored_conversations");
            ignored.remove(g.getString("id"));
            if (call.num("state", 0) == 1) ignored.add(g.getString("id"));
            return call.num("state", 0) == 1 ? "已开启免打扰" : "已关闭免打扰";
        });
        // whether one is in the group, else whether joining needs the owner's check (ret 2: full)
        b.route("friend-api/request-can-add-group", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject g = group(s, call.str("groupId", "0"));
            boolean in = ids(g, "members").contains(me.getIntValue("user_id"));
            if (!in && ids(g, "members").size() >= groupMax(s)) throw new Backend.Refused(2, "群聊人数已满");
            int verify = g.getIntValue("need_verify");
            return o("in", in ? 1 : 0, "need_verify", verify, "text", verify == 1 ? "加入该群需群主验证" : "");
        });

        // applications to join a group (sent with chat/requestApplyAdd): the owner sees and decides them (type 1);
        // the applicant sees the answer: refused (type 2, may apply again) or let in (type 3, opens the chat)
        b.route("friend-api/request-group-inform", (call, s) -> {
            JSONObject me = call.needUser();
            List<Object> list = new ArrayList<>();
            for (JSONObject a : Routes.newestFirst(s.list("group_applies"))) {
                JSONObject g = s.find("groups", "id", a.get("group_id"));
                if (g == null || g.getBooleanValue("dissolved")) continue;
                JSONObject brief = o("im_group_id", g.getString("id"), "name", g.getString("name"), "cover", g.getString("avatar"));
                int status = a.getIntValue("status");
                if (owner(g, me)) {
                    JSONObject u = Routes.user(s, a.get("user_id"));
                    String who = u == null ? "" : u.getString("username");
                    list.add(o("type", 1, "apply_id", a.getIntValue("id"), "gid", g.getIntValue("id"), "group", brief,
                            "bottom", who + (status == 0 ? "申请加入该群" : status == 1 ? "已加入该群" : "的申请已被拒绝"),
                            "bottom_color", status == 0 ? "#FF6600" : "#999999"));
                } else if (a.getIntValue("user_id") == me.getIntValue("user_id") && status != 0) {
                    list.add(o("type", status == 1 ? 3 : 2, "apply_id", a.getIntValue("id"), "gid", g.getIntValue("id"), "group", brief,
                            "bottom", status == 1 ? "群主已同意你的加群申请" : "群主拒绝了你的加群申请：" + a.getString("check_reason"),
                            "bottom_color", "#999999"));
                }
            }
            return o("list", new JSONArray(Routes.page(list, Routes.pageOf(call), Routes.PAGE_SIZE)));
        });
        b.route("friend-api/get-group-apply-info", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject a = s.find("group_applies", "id", call.str("applyId", "0"));
            JSONObject g = a == null ? null : s.find("groups", "id", a.get("group_id"));
            if (g == null || !owner(g, me)) throw new Backend.Refused(1, "申请不存在");
            return apply(s, a, g);
        });
        // status 1 lets the applicant in, 2 refuses
        b.route("friend-api/check-group-apply", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject a = s.find("group_applies", "id", call.str("applyId", "0"));
            JSONObject g = a == null ? null : s.find("groups", "id", a.get("group_id"));
            if (g == null || !owner(g, me)) throw new Backend.Refused(1, "申请不存在");
            if (a.getIntValue("status") != 0) throw new Backend.Refused(1, "该申请已处理");
            int status = call.num("status", 0);
            if (status != 1 && status != 2) throw new Backend.Refused(1, "参数错误");
            a.put("status", status);
            a.put("check_reason", call.str("reason", ""));
            if (status == 1 && !ids(g, "members").contains(a.getIntValue("user_id"))) ids(g, "members").add(a.getIntValue("user_id"));
            return null;
        });
        // an account's group chats shown on its page: the groups it owns, one of them related (shown)
        b.route("friend-api/get-chat-group-home-page", (call, s) -> {
            JSONObject me = call.needUser();
            List<Object> list = new ArrayList<>();
            for (Object o : s.list("groups")) {
                JSONObject g = (JSONObject) o;
                if (g.getBooleanValue("dissolved") || !owner(g, me)) continue;
                list.add(o("relate", g.getIntValue("id") == me.getIntValue("related_group") ? 1 : 0, "cover", g.getString("avatar"),
                        "name", g.getString("name"), "desc", g.getString("desc"), "gid", g.getIntValue("id")));
            }
            return o("list", new JSONArray(Routes.page(list, Math.max(1, call.num("page", 1)), Routes.PAGE_SIZE)));
        });
        b.route("friend-api/relate-group", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject g = group(s, call.str("id", "0"));
            if (!owner(g, me)) throw new Backend.Refused(1, "只能关联自己创建的群聊");
            me.put("related_group", g.getIntValue("id"));
            return o("relate", 1);
        });
        b.route("friend-api/search-users", (call, s) -> {
            String kwd = call.str("kwd", "").trim();
            if (kwd.isEmpty()) throw new Backend.Refused(1, "请输入搜索内容");
            List<Object> out = new ArrayList<>();
            for (Object o : s.list("users")) {
                JSONObject u = (JSONObject) o;
                if (u.getString("username").contains(kwd) || u.getString("user_id").equals(kwd)) out.add(contact(u, false));
            }
            return Routes.page(out, Routes.pageOf(call), Routes.PAGE_SIZE);
        });
        // people near the caller (whose place is kept from this call on): other users with a kept place within distance km
        b.route("friend-api/get-nearby-people", (call, s) -> {
            JSONObject me = call.needUser();
            double lon, lat;
            try {
                lon = Double.parseDouble(call.str("longitude", ""));
                lat = Double.parseDouble(call.str("latitude", ""));
            } catch (NumberFormatException e) {
                throw new Backend.Refused(1, "无法获取你的位置");
            }
            me.put("location", o("longitude", lon, "latitude", lat));
            int gender = call.num("gender", 0);
            double max = call.num("distance", 0) > 0 ? call.num("distance", 0) : Double.MAX_VALUE;
            List<JSONObject> near = new ArrayList<>();
            for (Object o : s.list("users")) {
                JSONObject u = (JSONObject) o;
                JSONObject at = u.getJSONObject("location");
                if (u == me || at == null || (gender > 0 && u.getIntValue("gender") != gender)) continue;
                double km = km(lat, lon, at.getDoubleValue("latitude"), at.getDoubleValue("longitude"));
                if (km > max) continue;
                JSONObject c = contact(u, false);
                c.put("distance", String.format("%.1fkm", km));
                c.put("km", km);
                c.put("gender", u.getIntValue("gender"));
                c.put("sign", u.getString("sign"));
                near.add(c);
            }
            near.sort((x, y) -> Double.compare(x.getDoubleValue("km"), y.getDoubleValue("km")));
            return Routes.page(near, Routes.pageOf(call), Routes.PAGE_SIZE);
        });
        // the message centre
        b.route("friend-api/get-comment-messages", (call, s) -> {
            JSONObject me = call.needUser();
            int uid = me.getIntValue("user_id");
            List<JSONObject> out = new ArrayList<>();
            // time_type 0: the last 30 days, 1: half a year, 2: a year; none from before the list was last cleared
            long since = Math.max(Routes.now() - 86400L * new int[]{30, 182, 365}[Math.max(0, Math.min(2, call.num("time_type", 0)))],
                    me.getLongValue("comments_cleared_at"));
            for (Object r : s.list("replies")) {
                JSONObject reply = (JSONObject) r;
                JSONObject t = s.find("threads", "id", reply.get("tid"));
                if (t == null || t.getIntValue("user_id") != uid || reply.getIntValue("user_id") == uid) continue;
                if (reply.getLongValue("created") <= since) continue;
                out.add(comment(s, reply, 1, t.getString("title"), SCHEME + "thread?tid=" + t.getIntValue("id"), t.getIntValue("id")));
            }
            for (Object r : s.list("pai_replies")) {
                JSONObject reply = (JSONObject) r;
                JSONObject p = s.find("pai", "id", reply.get("pai_id"));
                if (reply.getBooleanValue("deleted") || p == null || reply.getIntValue("user_id") == uid || reply.getLongValue("created") <= since) continue;
                if (p.getIntValue("user_id") != uid && reply.getIntValue("to_user_id") != uid) continue;
                out.add(comment(s, reply, 2, p.getString("content"), SCHEME + "side?sid=" + p.getIntValue("id"), p.getIntValue("id")));
            }
            out.sort((x, y) -> y.getString("created_at").compareTo(x.getString("created_at")));
            return after(out, call.num("lastId", 0));
        });
        b.route("friend-api/get-like-messages", (call, s) -> {
            JSONObject me = call.needUser();
            int uid = me.getIntValue("user_id");
            List<JSONObject> out = new ArrayList<>();
            for (String list : new String[]{"threads", "pai"}) {
                for (JSONObject post : Routes.newestFirst(s.list(list))) {
                    if (post.getIntValue("user_id") != uid || post.getBooleanValue("deleted")) continue;
                    for (Object liker : ids(post, "likes")) {
                        JSONObject u = Routes.user(s, liker);
                        if (u == null || u.getIntValue("user_id") == uid || ids(me, "cleared_likes").contains(list + ":" + post.getIntValue("id") + ":" + liker)) continue;
                        boolean thread = "threads".equals(list);
                        out.add(o("id", out.size() + 1, "user_icon", u.getString("avatar"), "user_badges", "", "user_id", u.getIntValue("user_id"),
                                "user_name", u.getString("username"), "created_at", Routes.timeText(post.getLongValue("created")),
                                "content", "赞了你的" + (thread ? "帖子" : "动态"), "img", "",
                                "img_text", thread ? post.getString("title") : post.getString("content"),
                                "direct", SCHEME + (thread ? "thread?tid=" : "side?sid=") + post.getIntValue("id"), "thx_status", 0));
                    }
                }
            }
            return after(out, call.num("lastId", 0));
        });
        b.route("friend-api/get-chat-message-list", (call, s) -> {
            JSONObject me = call.needUser();
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject n : Routes.newestFirst(s.list("notices"))) {
                if (n.getIntValue("user_id") == me.getIntValue("user_id") && !n.getBooleanValue("cleared")
                        && (call.str("messageType", "").isEmpty() || call.str("messageType", "").equals(n.getString("type")))) {
                    out.add(o("id", n.getIntValue("id"), "user_icon", "", "user_badges", "", "user_id", 0, "user_name", n.getString("title"),
                            "created_at", Routes.timeText(n.getLongValue("created")), "content", n.getString("content"), "img", "", "img_text", "",
                            "direct", n.getString("direct"), "thx_status", 0));
                }
            }
            return after(out, call.num("lastId", 0));
        });
        // type 1: the comments on one's posts, 0: the likes of them, else the notices of that type
        b.route("friend-api/clear-messages", (call, s) -> {
            JSONObject me = call.needUser();
            String type = call.str("type", "");
            if ("1".equals(type)) me.put("comments_cleared_at", Routes.now());
            else if ("0".equals(type)) {
                for (String list : new String[]{"threads", "pai"}) {
                    for (Object p : s.list(list)) {
                        JSONObject post = (JSONObject) p;
                        if (post.getIntValue("user_id") != me.getIntValue("user_id")) continue;
                        for (Object liker : ids(post, "likes")) {
                            String key = list + ":" + post.getIntValue("id") + ":" + liker;
                            if (!ids(me, "cleared_likes").contains(key)) ids(me, "cleared_likes").add(key);
                        }
                    }
                }
            } else {
                for (Object n : s.list("notices")) {
                    JSONObject notice = (JSONObject) n;
                    if (notice.getIntValue("user_id") == me.getIntValue("user_id") && type.equals(notice.getString("type"))) notice.put("cleared", true);
                }
            }
            return null;
        });
        // the wallet notices (notices of type wallet) are cleared
        b.route("friend-api/clear-wallet", (call, s) -> {
            JSONObject me = call.needUser();
            for (Object n : s.list("notices")) {
                JSONObject notice = (JSONObject) n;
                if (notice.getIntValue("user_id") == me.getIntValue("user_id") && "wallet".equals(notice.getString("type"))) notice.put("cleared", true);
            }
            return null;
        });
        // the site's customer service (base_setting kefu_uid) greets the user once, as a chat message
        b.route("friend-api/send-kefu-message", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject setting = s.obj("base_setting");
            int kefu = setting.getIntValue("kefu_uid");
            if (kefu == 0 || Routes.user(s, kefu) == null) throw new Backend.Refused(1, "暂无客服");
            if (kefu == me.getIntValue("user_id") || s.list("kefu_greeted").contains(me.getIntValue("user_id"))) return null;
            s.list("kefu_greeted").add(me.getIntValue("user_id"));
            ImSocket.of(s).send(kefu, me.getIntValue("user_id"), setting.getString("kefu_greeting"));
            return null;
        });
        // the blacklist: type 0 adds, 1 removes, no type turns it over (the chat settings' switch)
        b.route("black-list-api/update-black-list", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject other = Routes.needUserById(s, call.str("uid", "0"));
            JSONArray black = ids(me, "blacklist");
            int id = other.getIntValue("user_id");
            String type = call.str("type", black.contains(id) ? "1" : "0");
            if ("0".equals(type)) {
                if (!black.contains(id)) black.add(id);
                ids(me, "follows").remove((Object) id);
            } else black.remove((Object) id);
            return null;
        });
        b.route("block-user-api/block-user", (call, s) -> {
            JSONObject me = call.needUser();
            int id = Routes.needUserById(s, call.str("userId", "0")).getIntValue("user_id");
            if (!ids(me, "blacklist").contains(id)) ids(me, "blacklist").add(id);
            return o("is_block", 1);
        });
    }

    /** The distance in km between two places (haversine). */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static JSONObject apply(Store s, JSONObject a, JSONObject g) {
        JSONObject u = Routes.user(s, a.get("user_id"));
        return o("id", a.getIntValue("id"), "username", u == null ? "" : u.getString("username"), "group_name", g.getString("name"),
                "time", Routes.timeText(a.getLongValue("time")), "reason", a.getString("reason"), "uid", a.getIntValue("user_id"),
                // the app's states: 1 waiting, 2 let in, 3 refused
                "status", a.getIntValue("status") + 1);
    }

    static JSONObject comment(Store s, JSONObject reply, int type, String title, String direct, int targetId) {
        JSONObject u = Routes.user(s, reply.get("user_id"));
        return o("id", type * 100000 + reply.getIntValue("id"), "type", type, "reply_id", String.valueOf(reply.getIntValue("id")),
                "target_id", String.valueOf(targetId), "floor_id", "0", "is_master", 0, "desc", "评论了你", "content", reply.getString("content"),
                "quote_content", title, "created_at", Routes.timeText(reply.getLongValue("created")), "show_type", 0, "post_title", title,
                "direct", direct, "user", o("username", u == null ? "" : u.getString("username"), "avatar", u == null ? "" : u.getString("avatar"),
                        "badges", "", "direct", SCHEME + "user?uid=" + reply.getIntValue("user_id"), "uid", String.valueOf(reply.getIntValue("user_id"))));
    }

    /** One page of a list newest first: the items after lastId (0: from the start). */
    static List<Object> after(List<JSONObject> items, int lastId) {
        int from = 0;
        if (lastId > 0) {
            for (int i = 0; i < items.size(); i++) if (items.get(i).getIntValue("id") == lastId) from = i + 1;
        }
        return Routes.page(items.subList(Math.min(from, items.size()), items.size()), 1, Routes.PAGE_SIZE);
    }

    static Object groups(Backend.Call call, Store s, String kwd) {
        List<Object> list = new ArrayList<>();
        for (Object g : s.list("groups")) {
            JSONObject group = (JSONObject) g;
            if (group.getBooleanValue("dissolved")) continue;
            if (!kwd.isEmpty() && !group.getString("name").contains(kwd)) continue;
            if (!kwd.isEmpty() && group.getIntValue("can_search") == 0) continue;
            list.add(groupBrief(s, group));
        }
        return o("list", new JSONArray(Routes.page(list, Routes.pageOf(call), Routes.PAGE_SIZE)));
    }
}

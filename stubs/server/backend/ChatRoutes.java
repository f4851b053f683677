// Part of the backend stand-in (see Backend.java): the chat's HTTP calls (opening a chat, the chat friends, group
// permissions and ids) and the IM WebSocket at "im" (ImSocket).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Routes.ids;
import static backend.Routes.o;

final class ChatRoutes {
    private ChatRoutes() {}

    /** The single-chat messages sent to the user and not read yet. */
    static int unread(Store s, int uid) {
        int n = 0;
        for (Object m : s.list("messages")) {
            JSONObject msg = (JSONObject) m;
            if (msg.getIntValue("chat_type") == 1 && msg.getIntValue("to") == uid && !msg.getBooleanValue("read") && !msg.getBooleanValue("recalled")) n++;
        }
        return n;
    }

    /** Whether the user takes no messages from uid: uid is on its blacklist, or it only takes them from those it follows. */
    static boolean refuses(JSONObject user, int uid) {
        return ids(user, "blacklist").contains(uid)
                || UserRoutes.privacy(user).getIntValue("chat_privacy_status") == 1 && !ids(user, "follows").contains(uid);
    }

    /** The messages a stranger may still send to a user who protects itself (privacy "protect") before it follows or
     * answers them; -1 when no such limit holds. */
    static int strangerLeft(Store s, JSONObject me, JSONObject other) {
        int myId = me.getIntValue("user_id"), otherId = other.getIntValue("user_id");
        if (!UserRoutes.privacy(other).getBooleanValue("protect") || ids(other, "follows").contains(myId)) return -1;
        int sent = 0;
        for (Object m : s.list("messages")) {
            JSONObject msg = (JSONObject) m;
            if (msg.getIntValue("chat_type") != 1) continue;
            if (msg.getIntValue("from") == otherId && msg.getIntValue("to") == myId) return -1;
            if (msg.getIntValue("from") == myId && msg.getIntValue("to") == otherId) sent++;
        }
        Integer max = s.obj("base_setting").getInteger("stranger_chat_max");
        return Math.max(0, (max == null ? 3 : max) - sent);
    }

    static JSONObject permission(Store s, JSONObject me, String targetId) {
        JSONObject group = s.find("groups", "id", targetId);
        if (group == null) throw new Backend.Refused(1, "群聊不存在");
        boolean member = me != null && ids(group, "members").contains(me.getIntValue("user_id"));
        return o("support_media", 1, "ignore_notice", 0, "show_name", group.getString("name"), "users_relative", member ? "1" : "0",
                "me_relative", member ? "1" : "0", "is_forbid", member ? "0" : "1", "forbid_reason", member ? "" : "你不在该群聊中",
                "user_forbid", "0", "name", group.getString("name"), "avatar", group.getString("avatar"), "upload_max_size", "10485760",
                "gid", group.getString("id"), "is_close", 0, "user_num", String.valueOf(ids(group, "members").size()),
                "is_forbid_img", 0, "is_forbid_video", 0, "is_forbid_envelope", 0);
    }

    static void install(Backend b) {
        b.socket("im", new ImSocket(b.store));
        // opening a single chat: who the other side is and whether one may write to it
        b.route("chat/chatInit", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject other = Routes.needUserById(s, call.str("uid", "0"));
            int myId = me.getIntValue("user_id"), otherId = other.getIntValue("user_id");
            // users_relative: the other side's relation to me (1 follows me, 2 takes no messages from me);
            // me_relative: mine to it (1 I follow it, 2 it is on my blacklist)
            int usersRelative = refuses(other, myId) ? 2 : ids(other, "follows").contains(myId) ? 1 : 0;
            int meRelative = ids(me, "blacklist").contains(otherId) ? 2 : ids(me, "follows").contains(otherId) ? 1 : 0;
            JSONObject remarks = me.getJSONObject("remark_names");
            String remark = remarks == null ? null : remarks.getString(String.valueOf(otherId));
            JSONObject permission = o("support_media", 1, "ignore_notice", ids(me, "ignored_conversations").contains(String.valueOf(otherId)) ? 1 : 0,
                    "show_name", remark == null ? "" : remark, "users_relative", usersRelative, "me_relative", meRelative,
                    "is_forbid", me.getIntValue("chat_forbid"), "forbid_reason", me.getString("chat_forbid_reason"),
                    "user_forbid", other.getBooleanValue("banned") ? "该用户已被封禁" : "", "name", other.getString("username"),
                    "avatar", other.getString("avatar"), "upload_max_size", 10485760, "is_close", 0, "is_forbid_img", 0,
                    "is_forbid_video", 0, "is_forbid_envelope", 0);
            int left = strangerLeft(s, me, other);
            JSONObject protect = o("daily_new_chat_limit", 0, "daily_new_chat_limit_text", "", "stranger_chat_limit", left < 0 ? 0 : 1,
                    "stranger_chat_left", Math.max(left, 0));
            return o("uid", other.getString("user_id"), "account", other.getString("user_id"), "name", other.getString("username"),
                    "avatar", other.getString("avatar"), "bottom_mode", 1, "permission", permission, "isServiceAccount", 0, "tips", "",
                    "serviceId", 0, "serviceMenus", new JSONArray(), "serviceSyncMessage", new JSONArray(), "serviceDeleteMessage", new JSONArray(),
                    "serviceKeywords", new JSONArray(), "protect", protect);
        });
        b.route("chat/getGroupPermission", (call, s) -> permission(s, call.needUser(), call.str("targetId", "0")));
        b.route("group-chat-service/get-group-permission", (call, s) -> permission(s, call.needUser(), call.str("targetId", "0")));
        b.route("chat/requestApplyAdd", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject group = s.find("groups", "id", call.str("groupId", "0"));
            if (group == null) throw new Backend.Refused(1, "群聊不存在");
            if (ids(group, "members").contains(me.getIntValue("user_id"))) throw new Backend.Refused(1, "你已在该群聊中");
            for (Object a : s.list("group_applies")) {
                JSONObject apply = (JSONObject) a;
                if (apply.getIntValue("group_id") == group.getIntValue("id") && apply.getIntValue("user_id") == me.getIntValue("user_id")
                        && apply.getIntValue("status") == 0) throw new Backend.Refused(1, "已申请，请等待群主审核");
            }
            s.list("group_applies").add(o("id", s.nextId("group_applies"), "group_id", group.getIntValue("id"), "user_id", me.getIntValue("user_id"),
                    "reason", call.str("reason", ""), "time", Routes.now(), "status", 0));
            return null;
        });
        // joining a group that asks no verification (ret 2: full)
        b.route("chat/joinGroup", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject group = FriendRoutes.group(s, call.str("groupId", "0"));
            JSONArray members = ids(group, "members");
            if (members.contains(me.getIntValue("user_id"))) return null;
            if (group.getIntValue("need_verify") == 1) throw new Backend.Refused(1, "加入该群需群主验证");
            if (members.size() >= FriendRoutes.groupMax(s)) throw new Backend.Refused(2, "群聊人数已满");
            members.add(me.getIntValue("user_id"));
            return null;
        });
        // a chat message synced to the server: the stored keyword replies its text matches
        b.route("syncchat/SyncChatMsg", (call, s) -> {
            call.needUser();
            String text = call.str("content", call.str("params", ""));
            JSONArray show = new JSONArray();
            for (Object k : s.list("keyword_replies")) {
                JSONObject reply = (JSONObject) k;
                if (text.contains(reply.getString("keyword"))) show.add(reply.getJSONObject("reply"));
            }
            return o("show_data", show, "show_type", show.isEmpty() ? 0 : 100, "em_apns_ext", "");
        });
        // the groups' IM ids, for the ids the app asks about
        b.route("chatgroup/im-group-ids", (call, s) -> {
            JSONArray list = new JSONArray();
            for (Map.Entry<String, String> e : call.params.entrySet()) {
                if (!e.getKey().startsWith("huanxin_group_ids")) continue;
                for (String id : e.getValue().split(",")) {
                    JSONObject g = s.find("groups", "id", id.trim());
                    if (g != null) list.add(o("eid", g.getString("id"), "im_group_id", g.getString("id")));
                }
            }
            return o("list", list);
        });
        // chat friends: the users one has exchanged messages with, newest first, with the last message
        b.route("chat-friend/get-chat-friends", (call, s) -> {
            int me = call.needUser().getIntValue("user_id");
            JSONArray cleared = ids(call.user, "cleared_chat_friends");
            Map<Integer, JSONObject> last = new LinkedHashMap<>();
            for (JSONObject m : Routes.newestFirst(s.list("messages"))) {
                if (m.getIntValue("chat_type") != 1 || m.getBooleanValue("recalled")) continue;
                int other = m.getIntValue("from") == me ? m.getIntValue("to") : m.getIntValue("to") == me ? m.getIntValue("from") : 0;
                if (other != 0 && !cleared.contains(other) && !last.containsKey(other)) last.put(other, m);
            }
            List<Object> out = new ArrayList<>();
            int lastId = call.num("last_id", 0);
            for (Map.Entry<Integer, JSONObject> e : last.entrySet()) {
                int id = Integer.parseInt(e.getValue().getString("id"));
                if (lastId > 0 && id >= lastId) continue;
                JSONObject u = Routes.user(s, e.getKey());
                if (u == null) continue;
                out.add(o("id", id, "user_id", String.valueOf(e.getKey()), "user_name", u.getString("username"), "user_icon", u.getString("avatar"),
                        "content", String.valueOf(e.getValue().get("content")), "created_at", Routes.timeText(e.getValue().getLongValue("send_time") / 1000)));
                if (out.size() == Routes.PAGE_SIZE) break;
            }
            return out;
        });
        b.route("chat-friend/clear-chat-friends", (call, s) -> {
            JSONObject me = call.needUser();
            JSONArray cleared = ids(me, "cleared_chat_friends");
            for (Object m : s.list("messages")) {
                JSONObject msg = (JSONObject) m;
                if (msg.getIntValue("chat_type") != 1) continue;
                int other = msg.getIntValue("from") == me.getIntValue("user_id") ? msg.getIntValue("to") : msg.getIntValue("from");
                if ((msg.getIntValue("to") == me.getIntValue("user_id") || msg.getIntValue("from") == me.getIntValue("user_id")) && !cleared.contains(other)) cleared.add(other);
            }
            return null;
        });
    }
}

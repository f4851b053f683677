// Part of the backend stand-in (see Backend.java): the IM server's WebSocket side (path "im"). Frames are JSON text;
// a client request {route, request_id, data} is acked with {request_id, code, msg, data}. "post /login" checks the
// session token against the store's sessions (code 401 when it is not one) and then hands over the messages
// stored for the user while it was away; "post /chat" and "post /group_chat" store a message and push it
// ("push /message") to the receiver's open sockets or the group members'; "post /recall" and "post /read" mark a
// message and tell the other side ("push /recall", "push /read"); a second login of the same account kicks the
// first socket ("push /kick"). Accounts are the users' ids as text.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import static backend.Routes.o;

final class ImSocket extends WebSocketListener {
    private final Store store;
    /** The signed-in sockets and their user ids. */
    private final Map<WebSocket, Integer> online = new LinkedHashMap<>();

    /** The IM server of each store, so HTTP calls that send a chat message (say hi) go through it. */
    private static final Map<Store, ImSocket> BY_STORE = new java.util.WeakHashMap<>();

    ImSocket(Store store) {
        this.store = store;
        synchronized (BY_STORE) {
            BY_STORE.put(store, this);
        }
    }

    static ImSocket of(Store store) {
        synchronized (BY_STORE) {
            return BY_STORE.get(store);
        }
    }

    /** A text message from one user to another, stored and pushed like one sent over a socket (the store is held). */
    void send(int from, int to, String text) {
        JSONObject sender = Routes.user(store, from), receiver = Routes.user(store, to);
        // the ext a chat screen puts on a message: who sent it to whom, with names and avatars
        JSONObject ext = o("from_uid", String.valueOf(from), "from_nickname", sender.getString("username"), "from_avatar", sender.getString("avatar"),
                "to_uid", String.valueOf(to), "to_nickname", receiver.getString("username"), "to_avatar", receiver.getString("avatar"));
        JSONObject msg = save(1, from, to, o("type", 1, "content", text, "ext", ext.toJSONString()));
        push(to, "push /message", wire(msg));
    }

    @Override
    public void onOpen(WebSocket socket, Response response) {
        // the client speaks first ("post /login")
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        JSONObject frame;
        try {
            frame = JSON.parseObject(text);
        } catch (RuntimeException e) {
            return;
        }
        String requestId = frame.getString("request_id");
        String route = frame.getString("route");
        JSONObject data = frame.getJSONObject("data");
        if (data == null) data = new JSONObject();
        JSONObject ack;
        synchronized (store) {
            try {
                ack = o("request_id", requestId, "code", 0, "msg", "ok", "data", handle(socket, route, data));
            } catch (Backend.Refused r) {
                ack = o("request_id", requestId, "code", r.ret, "msg", r.getMessage(), "data", new JSONObject());
            }
        }
        socket.send(ack.toJSONString());
        if ("post /login".equals(route) && ack.getIntValue("code") == 0) {
            synchronized (store) {
                deliverPending(socket);
            }
        }
    }

    @Override
    public void onClosed(WebSocket socket, int code, String reason) {
        synchronized (store) {
            online.remove(socket);
        }
    }

    @Override
    public void onClosing(WebSocket socket, int code, String reason) {
        socket.close(1000, null);
        onClosed(socket, code, reason);
    }

    @Override
    public void onFailure(WebSocket socket, Throwable t, Response response) {
        onClosed(socket, 0, String.valueOf(t));
    }

    private Object handle(WebSocket socket, String route, JSONObject data) {
        if ("post /login".equals(route)) return login(socket, data);
        Integer me = online.get(socket);
        if (me == null) throw new Backend.Refused(401, "请先登录");
        switch (String.valueOf(route)) {
            case "post /chat": {
                JSONObject to = receiver(data.getString("receiver_username"));
                if (ChatRoutes.refuses(to, me)) throw new Backend.Refused(403, "对方设置了隐私保护，消息发送失败");
                if (ChatRoutes.strangerLeft(store, Routes.user(store, me), to) == 0) throw new Backend.Refused(403, "对方关注或回复你之前，不能再发送消息");
                JSONObject msg = save(1, me, to.getIntValue("user_id"), data);
                push(to.getIntValue("user_id"), "push /message", wire(msg));
                return o("id", msg.getString("id"));
            }
            case "post /group_chat": {
                JSONObject group = store.find("groups", "id", data.getString("group_id"));
                if (group == null) throw new Backend.Refused(404, "群聊不存在");
                if (!Routes.ids(group, "members").contains(me)) throw new Backend.Refused(403, "你不在该群聊中");
                JSONObject msg = save(2, me, group.getIntValue("id"), data);
                for (Object m : Routes.ids(group, "members")) if (!me.equals(m)) push((Integer) m, "push /message", wire(msg));
                return o("id", msg.getString("id"));
            }
            case "post /recall": {
                JSONObject msg = store.find("messages", "id", data.getString("id"));
                if (msg == null) throw new Backend.Refused(404, "消息不存在");
                if (msg.getIntValue("from") != me) throw new Backend.Refused(403, "只能撤回自己的消息");
                msg.put("recalled", true);
                for (int uid : others(msg, me)) push(uid, "push /recall", o("id", msg.getString("id")));
                return new JSONObject();
            }
            case "post /read": {
                JSONObject msg = store.find("messages", "id", data.getString("id"));
                if (msg == null) throw new Backend.Refused(404, "消息不存在");
                if (msg.getIntValue("chat_type") == 1 && msg.getIntValue("to") == me && !msg.getBooleanValue("read")) {
                    msg.put("read", true);
                    push(msg.getIntValue("from"), "push /read", o("id", msg.getString("id")));
                }
                return new JSONObject();
            }
            case "post /conversation/ignore": {
                JSONObject u = Routes.user(store, me);
                JSONArray ignored = Routes.ids(u, "ignored_conversations");
                String id = data.getString("conversation_id");
                ignored.remove(id);
                if (data.getIntValue("ignore") == 1 || data.getBooleanValue("ignore")) ignored.add(id);
                return new JSONObject();
            }
            default:
                throw new Backend.Refused(404, "unknown route: " + route);
        }
    }

    private Object login(WebSocket socket, JSONObject data) {
        JSONObject user = store.userByToken(data.getString("token"));
        if (user == null) throw new Backend.Refused(401, "token无效");
        int uid = user.getIntValue("user_id");
        String account = data.getString("account");
        if (account != null && !account.isEmpty() && !account.equals(String.valueOf(uid))) throw new Backend.Refused(401, "账号与token不符");
        for (WebSocket other : new ArrayList<>(online.keySet())) {
            if (online.get(other) == uid && other != socket) {
                other.send(o("route", "push /kick", "data", o("code", 1, "reason", "你的账号已在其他设备登录")).toJSONString());
                online.remove(other);
                other.close(1000, "kicked");
            }
        }
        online.put(socket, uid);
        return o("uid", uid, "account", String.valueOf(uid));
    }

    /** After the login ack: what was sent to the user while no socket of it was open. */
    private void deliverPending(WebSocket socket) {
        Integer uid = online.get(socket);
        if (uid == null) return;
        for (Object m : store.list("messages")) {
            JSONObject msg = (JSONObject) m;
            if (msg.getIntValue("chat_type") == 1 && msg.getIntValue("to") == uid && !msg.getBooleanValue("delivered")
                    && !msg.getBooleanValue("recalled")) {
                msg.put("delivered", true);
                socket.send(o("route", "push /message", "data", wire(msg)).toJSONString());
            }
        }
    }

    private JSONObject receiver(String name) {
        JSONObject to = name == null ? null : store.find("users", "user_id", name);
        if (to == null) to = store.find("users", "username", name);
        if (to == null) throw new Backend.Refused(404, "用户不存在");
        return to;
    }

    private JSONObject save(int chatType, int from, int to, JSONObject data) {
        JSONObject msg = o("id", String.valueOf(store.nextId("messages")), "chat_type", chatType, "from", from, "to", to,
                "type", data.getIntValue("type"), "content", data.get("content"), "ext", data.get("ext"),
                "send_time", System.currentTimeMillis(), "read", false, "recalled", false, "delivered", false);
        store.list("messages").add(msg);
        return msg;
    }

    /** The message as pushed: accounts (user ids) as text. */
    private static JSONObject wire(JSONObject msg) {
        return o("id", msg.getString("id"), "chat_type", msg.getIntValue("chat_type"), "from", msg.getString("from"),
                "to", msg.getString("to"), "type", msg.getIntValue("type"), "content", msg.get("content"), "ext", msg.get("ext"),
                "send_time", msg.getLongValue("send_time"));
    }

    /** Those who saw the message besides me: the receiver, or the other group members. */
    private List<Integer> others(JSONObject msg, int me) {
        List<Integer> out = new ArrayList<>();
        if (msg.getIntValue("chat_type") == 1) out.add(msg.getIntValue("to"));
        else {
            JSONObject group = store.find("groups", "id", msg.get("to"));
            if (group != null) for (Object m : Routes.ids(group, "members")) if (!Integer.valueOf(me).equals(m)) out.add((Integer) m);
        }
        return out;
    }

    private void push(int uid, String route, JSONObject data) {
        boolean sent = false;
        for (Map.Entry<WebSocket, Integer> e : online.entrySet()) {
            if (e.getValue() == uid) sent |= e.getKey().send(o("route", route, "data", data).toJSONString());
        }
        if (sent && "push /message".equals(route)) {
            JSONObject msg = store.find("messages", "id", data.getString("id"));
            if (msg != null && msg.getIntValue("chat_type") == 1) msg.put("delivered", true);
        }
    }
}

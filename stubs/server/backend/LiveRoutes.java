// Part of the backend stand-in (see Backend.java): lives (live/live/*: may one start, create or reserve, state, push url,
// cover, goods, end; live/get-live-detail and live/get-bullet-list for viewers), each live's room socket
// (live/room/<room_id>: a "status" frame with the room's counts on open and whenever the live changes), and gifts
// (gift/items, the gifts one can send with their price in gold; gift/send, paid with the sender's gold and kept in
// the store's gifts list: from, to, name, gold, time).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import static backend.Routes.HOST;
import static backend.Routes.ids;
import static backend.Routes.o;

final class LiveRoutes {
    /** Seconds a push url holds. */
    static final int PUSH_EXPIRE = 3600;
    static final int RESERVED = 0, LIVING = 1, ENDED = 2;

    private LiveRoutes() {}

    static void install(Backend b) {
        for (Object l : b.store.list("lives")) openRoom(b, (JSONObject) l);
        // whether the user may go live: yes when signed in; an open live of theirs comes back with it
        b.route("live/live/start", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject live = open(s, me.getIntValue("user_id"));
            return live == null ? o("status", 0) : answer(s, live);
        });
        b.route("live/live/create", (call, s) -> {
            JSONObject me = call.needUser();
            String title = call.str("title", "").trim();
            if (title.isEmpty()) throw new Backend.Refused(1, "请输入标题");
            if (open(s, me.getIntValue("user_id")) != null) return o("status", 1, "message", "您已有一场直播未结束");
            int type = call.num("type", 0);
            long start = Routes.now();
            if (type == 1) {
                try {
                    start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(call.str("live_time", "")).getTime() / 1000;
                } catch (ParseException e) {
                    throw new Backend.Refused(1, "请选择预约时间");
                }
                if (start <= Routes.now()) throw new Backend.Refused(1, "预约时间已过");
            }
            int id = s.nextId("lives");
            JSONObject live = o("id", id, "room_id", String.valueOf(100000 + id), "user_id", me.getIntValue("user_id"),
                    "title", title, "cover", call.str("cover", ""), "introduce", call.str("bulletin", ""),
                    "city", call.str("city", ""), "address", call.str("address", ""), "longitude", call.str("longitude", "0"),
                    "latitude", call.str("latitude", "0"), "type", type, "start_time", start, "status", type == 1 ? RESERVED : LIVING,
                    "created_at", Routes.now(), "client_info", call.str("client_info", ""), "push_at", Routes.now(),
                    "goods", new JSONArray(), "likes", new JSONArray());
            s.list("lives").add(live);
            openRoom(b, live);
            return answer(s, live);
        });
        b.route("live/live/status", (call, s) -> {
            JSONObject live = latest(s, call.needUser().getIntValue("user_id"));
            if (live == null) return o("status", 1, "message", "您还没有直播");
            return answer(s, live);
        });
        b.route("live/live/refresh-push-url", (call, s) -> {
            JSONObject live = needOpen(s, call);
            live.put("push_at", Routes.now());
            return answer(s, live);
        });
        b.route("live/live/update-cover", (call, s) -> {
            JSONObject live = needOpen(s, call);
            String title = call.str("title", "").trim();
            if (title.isEmpty()) throw new Backend.Refused(1, "请输入标题");
            live.put("title", title);
            live.put("cover", call.str("cover", live.getString("cover")));
            live.put("introduce", call.str("bulletin", ""));
            room(s, live).send(s, live);
            return answer(s, live);
        });
        // ends the user's open live: how many gifts it got and how many lives the user has held
        b.route("live/live/delete", (call, s) -> {
            JSONObject live = needOpen(s, call);
            live.put("status", ENDED);
            live.put("end_time", Routes.now());
            room(s, live).send(s, live);
            JSONObject out = answer(s, live);
            out.put("live_num", String.valueOf(held(s, live.getIntValue("user_id"))));
            return out;
        });
        b.route("live/live/add-goods", (call, s) -> {
            JSONObject live = ownLive(s, call);
            JSONArray goods = ids(live, "goods");
            for (String id : call.str("ids", "").split(",")) {
                if (id.trim().isEmpty()) continue;
                int g = Integer.parseInt(id.trim());
                if (s.find("goods", "id", g) == null) throw new Backend.Refused(1, "商品不存在");
                if (!goods.contains(g)) goods.add(g);
            }
            room(s, live).send(s, live);
            return "添加成功";
        });
        b.route("live/live/delete-goods", (call, s) -> {
            JSONObject live = ownLive(s, call);
            ids(live, "goods").remove((Object) call.num("id", 0));
            room(s, live).send(s, live);
            return "删除成功";
        });
        b.route("live/live/goods-list", (call, s) -> goods(s, needLive(s, call.str("liveId", ""))));
        b.route("live/get-live-detail", (call, s) -> data(s, needLive(s, call.str("live_id", ""))));
        // the bullets of a live after a play time (seconds into the live), oldest first
        b.route("live/get-bullet-list", (call, s) -> {
            JSONObject live = needLive(s, call.str("live_id", ""));
            long after = Long.parseLong(call.str("play_time", "0"));
            JSONArray out = new JSONArray();
            for (Object o : s.list("live_bullets")) {
                JSONObject bullet = (JSONObject) o;
                if (bullet.getIntValue("live_id") != live.getIntValue("id") || bullet.getLongValue("play_time") <= after) continue;
                JSONObject u = Routes.user(s, bullet.get("user_id"));
                out.add(o("id", bullet.getIntValue("id"), "room_id", live.getString("room_id"), "content", bullet.getString("content"),
                        "play_time", bullet.getLongValue("play_time"), "user", o("uid", bullet.getIntValue("user_id"),
                                "username", u == null ? "" : u.getString("username"), "tags", o("groups", new JSONArray()))));
            }
            return out;
        });

        // a live's popularity ranking (type 6, target_id the live): its givers by the gold of their gifts, most first
        b.route("rank-service/get-rank-list", (call, s) -> {
            if (call.num("type", 0) != 6) return MiscRoutes.rewardRank(call, s); // a thread's or post's reward ranking
            JSONObject live = needLive(s, call.str("target_id", ""));
            Map<Integer, Integer> gold = new LinkedHashMap<>();
            for (JSONObject g : gifts(s, live)) gold.merge(g.getIntValue("from"), g.getIntValue("gold"), Integer::sum);
            List<Map.Entry<Integer, Integer>> givers = new ArrayList<>(gold.entrySet());
            givers.sort((x, y) -> y.getValue() - x.getValue());
            JSONArray list = new JSONArray();
            for (Map.Entry<Integer, Integer> e : givers) {
                JSONObject u = Routes.user(s, e.getKey());
                list.add(o("floor", list.size() + 1, "amount", e.getValue() + "金币", "user", o("uid", e.getKey(),
                        "username", u == null ? "" : u.getString("username"), "avatar", u == null ? "" : u.getString("avatar"), "is_vip", 0)));
            }
            return o("list", Routes.page(list, Math.max(1, call.num("page", 1)), Routes.PAGE_SIZE));
        });

        b.route("gift/items", (call, s) -> s.list("gift_items"));
        b.route("gift/send", (call, s) -> {
            JSONObject me = call.needUser();
            int from = me.getIntValue("user_id");
            int to = call.num("toUid", 0);
            Routes.needUserById(s, to);
            if (to == from) throw new Backend.Refused(1, "不能给自己送礼物");
            JSONObject gift = s.find("gift_items", "id", call.num("giftId", 0));
            if (gift == null) throw new Backend.Refused(1, "礼物不存在");
            int price = gift.getIntValue("num");
            JSONObject wallet = WalletRoutes.wallet(s, from);
            if (wallet.getIntValue("gold") < price) throw new Backend.Refused(1, "金币不足");
            wallet.put("gold", wallet.getIntValue("gold") - price);
            s.list("gifts").add(o("from", from, "to", to, "name", gift.getString("name"), "gold", price, "time", Routes.now(),
                    "type", call.num("type", 0), "target_id", call.num("targetId", 0)));
            // a gift to an anchor on air is heard in the live's room
            JSONObject live = open(s, to);
            if (live != null && live.getIntValue("status") == LIVING) room(s, live).gift(s, live, me, gift);
            return "赠送成功";
        });
    }

    /** The user's live that is reserved or on air. */
    static JSONObject open(Store s, int uid) {
        JSONObject live = latest(s, uid);
        return live != null && live.getIntValue("status") != ENDED ? live : null;
    }

    static JSONObject latest(Store s, int uid) {
        for (JSONObject l : Routes.newestFirst(s.list("lives"))) if (l.getIntValue("user_id") == uid) return l;
        return null;
    }

    static int held(Store s, int uid) {
        int n = 0;
        for (Object l : s.list("lives")) if (((JSONObject) l).getIntValue("user_id") == uid) n++;
        return n;
    }

    static JSONObject needOpen(Store s, Backend.Call call) {
        JSONObject live = open(s, call.needUser().getIntValue("user_id"));
        if (live == null) throw new Backend.Refused(1, "直播已结束");
        return live;
    }

    static JSONObject needLive(Store s, String id) {
        JSONObject live = s.find("lives", "id", id);
        if (live == null) throw new Backend.Refused(1, "直播不存在");
        return live;
    }

    static JSONObject ownLive(Store s, Backend.Call call) {
        JSONObject live = needLive(s, call.str("liveId", ""));
        if (live.getIntValue("user_id") != call.needUser().getIntValue("user_id")) throw new Backend.Refused(1, "不是您的直播");
        return live;
    }

    /** What the anchor's calls answer (LiveEntity): the live, its push url and how long the url holds. */
    static JSONObject answer(Store s, JSONObject live) {
        long expire = live.getLongValue("push_at") + PUSH_EXPIRE - Routes.now();
        return o("status", 0, "live", o("data", data(s, live)),
                "push_stream", "rtmp://127.0.0.1/live/" + live.getString("room_id") + "?expire=" + (live.getLongValue("push_at") + PUSH_EXPIRE),
                "push_stream_expire", String.valueOf(Math.max(expire, 0)), "gift_num", String.valueOf(gifts(s, live).size()));
    }

    static List<JSONObject> gifts(Store s, JSONObject live) {
        List<JSONObject> out = new ArrayList<>();
        long from = live.getLongValue("start_time");
        long to = live.containsKey("end_time") ? live.getLongValue("end_time") : Long.MAX_VALUE;
        for (Object o : s.list("gifts")) {
            JSONObject g = (JSONObject) o;
            if (g.getIntValue("to") == live.getIntValue("user_id") && g.getLongValue("time") >= from && g.getLongValue("time") <= to) out.add(g);
        }
        return out;
    }

    /** A live as the app reads it (dataBean). */
    static JSONObject data(Store s, JSONObject live) {
        JSONObject u = Routes.user(s, live.get("user_id"));
        JSONArray givers = new JSONArray();
        List<Object> seen = new ArrayList<>();
        int gold = 0;
        for (JSONObject g : gifts(s, live)) {
            gold += g.getIntValue("gold");
            if (seen.contains(g.get("from"))) continue;
            seen.add(g.get("from"));
            JSONObject giver = Routes.user(s, g.get("from"));
            if (giver != null) givers.add(user(giver));
        }
        int status = live.getIntValue("status");
        String online = String.valueOf(status == LIVING ? room(s, live).online() : 0);
        String link = HOST + "live/get-live-detail?live_id=" + live.getIntValue("id");
        return o("id", live.getIntValue("id"), "room_id", live.getString("room_id"),
                "room_url", HOST.replace("http://", "ws://") + "live/room/" + live.getString("room_id"),
                "title", live.getString("title"), "cover", live.getString("cover"), "introduce", live.getString("introduce"),
                "play_stream", "rtmp://127.0.0.1/live/" + live.getString("room_id"), "play_expire", PUSH_EXPIRE,
                "view_num", online, "view_user_num", online, "like_num", String.valueOf(ids(live, "likes").size()), "online_num", online,
                "product_num", String.valueOf(ids(live, "goods").size()), "hot", String.valueOf(gold), "city", live.getString("city"),
                "start_time", String.valueOf(live.getLongValue("start_time")), "user", u == null ? null : user(u),
                "gift", o("format", 0, "users", givers, "gift_num", gifts(s, live).size(), "gift_beg_txt", ""),
                "status", status, "notice_type", 0, "notice_attach", "",
                "status_name", status == RESERVED ? "预约中" : status == LIVING ? "直播中" : "已结束",
                "created_at", Routes.timeText(live.getLongValue("created_at")),
                "share", o("image", live.getString("cover"), "title", live.getString("title"), "content", live.getString("introduce"),
                        "url", link, "direct", link),
                "allow_reply", 1);
    }

    static JSONObject user(JSONObject u) {
        return o("uid", u.getIntValue("user_id"), "user_id", u.getIntValue("user_id"), "avatar", u.getString("avatar"),
                "gender", u.getIntValue("gender"), "is_vip", 0, "badges", new JSONArray(), "username", u.getString("username"),
                "signature", u.getString("sign"), "is_followed", 0, "direct", "", "tags", o("is_join_meet", 0, "groups", new JSONArray()));
    }

    /** The live's goods (LiveGoodsEntity): the stored goods of its ids. */
    static JSONArray goods(Store s, JSONObject live) {
        JSONArray out = new JSONArray();
        for (Object id : ids(live, "goods")) {
            JSONObject g = s.find("goods", "id", id);
            if (g == null) continue;
            out.add(o("data", o("id", g.getIntValue("id"), "title", g.getString("title"), "cover", g.getString("cover"),
                    "price_format", WalletRoutes.yuan(g.getLongValue("price_cents")), "url", g.getString("url"))));
        }
        return out;
    }

    /** The rooms of each store's lives, by room id. */
    private static final Map<Store, Map<String, Room>> ROOMS = new WeakHashMap<>();

    static void openRoom(Backend b, JSONObject live) {
        b.socket("live/room/" + live.getString("room_id"), room(b.store, live));
    }

    static Room room(Store s, JSONObject live) {
        synchronized (ROOMS) {
            return ROOMS.computeIfAbsent(s, k -> new LinkedHashMap<>())
                    .computeIfAbsent(live.getString("room_id"), k -> new Room(s, live.getIntValue("id")));
        }
    }

    /** A live's room socket: each socket hears the room's state (LiveOtherEntity) on open and on each change. */
    static final class Room extends WebSocketListener {
        final List<WebSocket> sockets = new ArrayList<>();
        final Store store;
        final int liveId;

        Room(Store store, int liveId) {
            this.store = store;
            this.liveId = liveId;
        }

        int online() {
            synchronized (sockets) {
                return sockets.size();
            }
        }

        @Override
        public void onOpen(WebSocket socket, Response response) {
            synchronized (sockets) {
                sockets.add(socket);
            }
            synchronized (store) {
                send(store, store.find("lives", "id", liveId));
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            synchronized (sockets) {
                sockets.remove(socket);
            }
            socket.close(code, reason);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            synchronized (sockets) {
                sockets.remove(socket);
            }
        }

        /** Tells every socket of the room of a gift (LiveGiftEntity), then the live's new state. */
        void gift(Store s, JSONObject live, JSONObject from, JSONObject gift) {
            JSONObject sender = user(from);
            sender.put("tags", o("is_join_meet", 0)); // no user groups: the sender's group name is left out of the chat row
            String frame = o("type", "gift", "data", o("id", s.list("gifts").size(), "room_id", live.getString("room_id"),
                    "send_user", sender, "send_hint", "送出" + gift.getString("name"), "cover", gift.getString("icon"), "num", "1")).toJSONString();
            List<WebSocket> to;
            synchronized (sockets) {
                to = new ArrayList<>(sockets);
            }
            for (WebSocket w : to) w.send(frame);
            send(s, live);
        }

        /** Sends the live's state to every socket of the room (the store is held). */
        void send(Store s, JSONObject live) {
            if (live == null) return;
            JSONObject d = data(s, live);
            String frame = o("type", "status", "data", o("status", live.getIntValue("status"), "room_id", live.getString("room_id"),
                    "hot", d.getString("hot"), "online_num", d.getString("online_num"), "like_num", d.getString("like_num"),
                    "view_num", d.getString("view_num"), "introduce", live.getString("introduce"),
                    "product_num", d.getString("product_num"))).toJSONString();
            List<WebSocket> to;
            synchronized (sockets) {
                to = new ArrayList<>(sockets);
            }
            for (WebSocket w : to) w.send(frame);
        }
    }
}

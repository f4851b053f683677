// Part of the backend stand-in (see Backend.java): the start of the app (start ads, skin package, share words,
// offline packages, base settings), the channels of the main tabs and the home columns, and the stored files.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import static backend.Routes.HOST;
import static backend.Routes.SCHEME;
import static backend.Routes.module;
import static backend.Routes.o;

final class StartRoutes {
    private StartRoutes() {}

    static void install(Backend b) {
        // start ads: those of the stored list whose time window holds now
        b.route("home/getStartAd", (call, s) -> {
            JSONArray out = new JSONArray();
            long now = Routes.now();
            for (Object a : s.list("start_ads")) {
                JSONObject ad = (JSONObject) a;
                if (ad.getLongValue("start") <= now && (ad.getLongValue("expire") == 0 || now < ad.getLongValue("expire"))) {
                    out.add(module(ad.getIntValue("type"), ad.get("data")));
                }
            }
            return out;
        });
        // the skin package to use: its time and where to fetch it
        b.route("home/getInitStart", (call, s) -> {
            JSONObject skin = s.obj("skin");
            return o("dispatch", o("time", skin.getString("time"), "url", HOST + "skin/skin.apk"));
        });
        // the skin package: a zip holding assets/config.json, made from the stored skin config
        b.route("skin/skin.apk", (call, s) -> new Backend.Bytes(skinZip(s.obj("skin").getJSONObject("config")), "application/vnd.android.package-archive"));
        b.route("home/getShareWords", (call, s) -> s.list("share_words"));
        // offline packages: nothing newer than what the app holds
        b.route("init/initOffline", (call, s) -> s.list("offline_h5"));
        b.route("init/initOfflinePack", (call, s) -> o("list", s.list("offline_packs")));
        b.route("init/getBaseSetting", (call, s) -> s.obj("base_setting"));
        b.route("init/getInitIndex", (call, s) -> s.obj("base_setting").getJSONObject("init_index"));
        b.route("init/findPwd", (call, s) -> o("login_tip", s.obj("base_setting").getString("find_pwd_tip")));

        // channels (the main tabs built on ChannelFragment): head modules computed from the store
        b.route("channel-service/get-channel-info", (call, s) -> channel(call, s, call.str("channelId", "0")));
        b.route("channel-service/get-column-channel-info", (call, s) -> channel(call, s, call.str("colId", "0")));
        b.route("home/getTabInfo", (call, s) -> o("red_point", call.user == null ? 0 : ChatRoutes.unread(s, call.user.getIntValue("user_id")) > 0 ? 1 : 0));
        // home columns: the newest threads and feed posts, paged
        b.route("home/getColumData", StartRoutes::column);
        b.route("home/getHomeDemo", StartRoutes::column);
        b.route("home/getSubjectIndex", StartRoutes::column);
        b.route("home/getSpecialTopicChild", StartRoutes::column);

        // uploaded files, and a plain square for a seeded picture that was never uploaded
        b.route("files/", (call, s) -> {
            String name = call.path.substring("files/".length());
            byte[] f = s.files.get(name);
            if (f != null) return new Backend.Bytes(f, name.endsWith(".png") ? "image/png" : "image/jpeg");
            return new Backend.Bytes(placeholder(name), "image/png");
        });
    }

    static JSONObject channel(Backend.Call call, Store s, String id) {
        JSONObject ch = s.find("channels", "id", id);
        if (ch == null) throw new Backend.Refused(1, "频道不存在");
        JSONArray head = new JSONArray();
        JSONObject me = call.user;
        for (Object m : ch.getJSONArray("modules")) {
            String kind = String.valueOf(m);
            switch (kind) {
                case "user_header":
                    head.add(module(132, me == null
                            ? o("username", "点击登录", "sign", "", "avatar", HOST + "files/avatar_none.png", "direct", SCHEME + "login")
                            : o("username", me.getString("username"), "sign", me.getString("sign"), "avatar", me.getString("avatar"),
                            "direct", SCHEME + "user?uid=" + me.getIntValue("user_id"))));
                    break;
                case "user_asset": {
                    JSONObject w = me == null ? null : WalletRoutes.wallet(s, me.getIntValue("user_id"));
                    head.add(module(133, o("items", new JSONArray(List.of(
                            o("title", "余额", "value", w == null ? "0.00" : w.getString("balance"), "direct", ""),
                            o("title", "金币", "value", w == null ? "0" : w.getString("gold"), "direct", SCHEME + "gold_recharge"),
                            o("title", "关注", "value", me == null ? "0" : String.valueOf(Routes.ids(me, "follows").size()), "direct", ""))))));
                    break;
                }
                case "forums": {
                    JSONArray items = new JSONArray();
                    for (Object f : s.list("forums")) {
                        JSONObject forum = (JSONObject) f;
                        if (forum.getIntValue("parent") == 0) continue;
                        items.add(o("subscript", 0, "title", forum.getString("name"), "icon", forum.getString("logo"),
                                "direct", SCHEME + "allforum?fid=" + forum.getIntValue("id")));
                    }
                    head.add(module(209, o("items", items, "row_num", 1, "item_per_row", Math.max(1, items.size()))));
                    break;
                }
                case "entrances":
                case "settings": {
                    JSONArray items = ch.getJSONArray(kind + "_items");
                    head.add(module("entrances".equals(kind) ? 209 : 208, "entrances".equals(kind)
                            ? o("items", items, "row_num", 1, "item_per_row", Math.max(1, items.size()))
                            : o("items", items)));
                    break;
                }
                case "pai":
                    for (Object p : Routes.page(Routes.newestFirst(s.list("pai")), 1, Routes.PAGE_SIZE)) {
                        head.add(module(121, PaiRoutes.paiItem(s, (JSONObject) p, me)));
                    }
                    break;
                case "threads":
                    for (Object t : Routes.page(Routes.newestFirst(s.list("threads")), 1, Routes.PAGE_SIZE)) {
                        head.add(module(108, ForumRoutes.threadItem(s, (JSONObject) t, me)));
                    }
                    break;
                default:
                    break;
            }
        }
        JSONObject ext = o("title", ch.getString("title"), "share_url", HOST + "channel/" + id, "share_title", ch.getString("title"),
                "tab_align", 0, "tab_position", 0);
        return o("ext", ext, "head", head, "top", new JSONArray(), "feed", new JSONArray());
    }

    /** A home column: its threads and feed posts, newest first, one page. */
    static Object column(Backend.Call call, Store s) {
        List<JSONObject> all = new ArrayList<>();
        for (Object t : s.list("threads")) all.add(module(108, ForumRoutes.threadItem(s, (JSONObject) t, call.user)));
        for (Object p : s.list("pai")) all.add(module(121, PaiRoutes.paiItem(s, (JSONObject) p, call.user)));
        all.sort((a, b2) -> Long.compare(time(b2), time(a)));
        int page = Routes.pageOf(call);
        return Routes.moduleData(Routes.page(all, page, Routes.PAGE_SIZE), page, all.size());
    }

    private static long time(JSONObject moduleItem) {
        return moduleItem.getJSONObject("data").getLongValue("created");
    }

    static byte[] skinZip(JSONObject config) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("assets/config.json"));
                zip.write(JSON.toJSONString(config).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A 64x64 square of one colour taken from the name, so different pictures tell apart. */
    static byte[] placeholder(String name) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, c.getRGB());
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

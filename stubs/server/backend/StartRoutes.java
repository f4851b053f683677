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
            // the package is handed out among the stored files, where the app's downloads (tool/download) fetch from
            String name = "skin_" + skin.getString("time") + ".apk";
            s.files.put(name, skinZip(skin.getJSONObject("config")));
            return o("dispatch", o("time", skin.getString("time"), "url", HOST + "files/" + name));
        });
        // the skin package: a zip holding assets/config.json, made from the stored skin config
        b.route("skin/skin.apk", (call, s) -> new Backend.Bytes(skinZip(s.obj("skin").getJSONObject("config")), "application/vnd.android.package-archive"));
        b.route("home/getShareWords", (call, s) -> s.list("share_words"));
        // offline packages: nothing newer than what the app holds
        b.route("init/initOffline", (call, s) -> o("list", s.list("offline_h5"), "domains", new JSONArray()));
        b.route("init/initOfflinePack", (call, s) -> o("list", s.list("offline_packs")));
        // the base settings, with the areas one may choose as one's region (fenlei_area), made from the stored areas
        b.route("init/getBaseSetting", (call, s) -> {
            JSONObject setting = s.obj("base_setting").clone();
            JSONArray provinces = new JSONArray(), hot = new JSONArray();
            for (Object a : s.list("areas")) {
                JSONObject area = (JSONObject) a;
                if (area.getIntValue("parent") != 0) continue;
                JSONArray cities = new JSONArray();
                for (Object c : s.list("areas")) {
                    JSONObject city = (JSONObject) c;
                    if (city.getIntValue("parent") == area.getIntValue("id")) cities.add(areaItem(city));
                }
                provinces.add(areaItem(area).fluentPut("children", cities));
                if (!cities.isEmpty()) hot.add(cities.get(0));
            }
            setting.put("fenlei_area", o("fenlei_areas", provinces, "fenlei_hot_areas", hot, "is_all_area_enable", 0, "is_fenlei_area_enable", 1));
            return setting;
        });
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

    /** One area as the region chooser reads it (ServiceConfigEntity.AreaItem). */
    static JSONObject areaItem(JSONObject area) {
        return o("name", area.getString("name"), "pinyin", area.getString("pinyin"), "area_code", area.getString("id"));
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
                            o("title", "余额", "value", w == null ? "0.00" : w.getString("balance"), "direct", s.obj("base_setting").getString("wallet_url")),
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
                "tab_align", 0, "tab_position", 0, "channel_tabs", columns(ch));
        return o("ext", ext, "head", head, "top", new JSONArray(), "feed", new JSONArray());
    }

    /** A channel's columns (HomeColumnsEntity): pinned (is_top), recommended (is_recommend) and the others. */
    static JSONObject columns(JSONObject ch) {
        JSONArray topped = new JSONArray(), recommend = new JSONArray(), others = new JSONArray();
        JSONArray tabs = ch.getJSONArray("tabs") == null ? new JSONArray() : ch.getJSONArray("tabs");
        for (int i = 0; i < tabs.size(); i++) {
            JSONObject c = tabs.getJSONObject(i).clone();
            c.put("col_sort", i);
            c.put("belong_cid", ch.getString("id"));
            (c.getIntValue("is_top") == 1 ? topped : c.getIntValue("is_recommend") == 1 ? recommend : others).add(c);
        }
        return o("default_tab_id", tabs.isEmpty() ? 0 : tabs.getJSONObject(0).getIntValue("col_id"), "allColumns", tabs,
                "topped", topped, "recommend", recommend, "others", others);
    }

    /** The column of a channel with this id (null: none). */
    static JSONObject columnById(Store s, int colId) {
        for (Object c : s.list("channels")) {
            JSONArray tabs = ((JSONObject) c).getJSONArray("tabs");
            if (tabs != null) for (Object t : tabs) if (((JSONObject) t).getIntValue("col_id") == colId) return (JSONObject) t;
        }
        return null;
    }

    /**
     * A home column, one page: a forum column (type 3) its newest threads, a hot column (type 6) its threads by views, any
     * other the threads and feed posts together, newest first; a feed column (type 5) or topic column (type 4) is the feed's
     * (PaiRoutes.column), the follow column (type 14) the posts of the users one follows (PaiRoutes.follow). The cloud ads
     * set on the column's page stand among its items as ad rows (510).
     */
    static Object column(Backend.Call call, Store s) {
        JSONObject col = columnById(s, call.num("tabId", 0));
        int type = col == null ? 0 : col.getIntValue("col_type");
        if (type == 21) return MeetRoutes.column(call, s); // a friends column: the people to meet
        if (type == 4 || type == 5) return PaiRoutes.column(call, s, col);
        if (type == 14) return PaiRoutes.follow(call, s);
        if (type == 8) {
            // a web column: the page its admin set (link), which the app loads
            JSONObject web = Routes.moduleData(new ArrayList<>(), 1, 0);
            web.getJSONObject("ext").put("link", col.getString("link"));
            return web;
        }
        // a special topic column (type 7) with child tabs (its topic_tabs, each a section's threads): a child tab (topicId) is that section's threads
        JSONArray childTabs = type == 7 ? col.getJSONArray("topic_tabs") : null;
        JSONObject child = null;
        if (childTabs != null) for (Object t : childTabs) if (((JSONObject) t).getIntValue("tab_id") == call.num("topicId", 0)) child = (JSONObject) t;
        List<JSONObject> all = new ArrayList<>();
        for (Object t : s.list("threads")) {
            if (((JSONObject) t).getBooleanValue("deleted")) continue;
            if (child != null && ((JSONObject) t).getIntValue("fid") != child.getIntValue("fid")) continue;
            all.add(module(108, ForumRoutes.threadItem(s, (JSONObject) t, call.user)));
        }
        if (type != 3 && type != 6 && child == null) {
            for (Object p : s.list("pai")) {
                all.add(module(121, PaiRoutes.paiItem(s, (JSONObject) p, call.user)));
            }
        }
        if (type == 6) all.sort((a, b2) -> b2.getJSONObject("data").getIntValue("view_num") - a.getJSONObject("data").getIntValue("view_num"));
        else all.sort((a, b2) -> Long.compare(time(b2), time(a)));
        int page = Routes.pageOf(call);
        List<Object> shown = Routes.page(all, page, Routes.PAGE_SIZE);
        // the ad slots set on this column's page (a cloud ad's col_id, page and index): a cloud ad row (510) of the ad's place
        for (Object a : s.list("cloud_ads")) {
            JSONObject ad = (JSONObject) a;
            if (col != null && ad.getIntValue("col_id") == col.getIntValue("col_id") && ad.getIntValue("page") == page)
                shown.add(Math.min(ad.getIntValue("index"), shown.size()), module(510, o("position_type", ad.getIntValue("ad_type"))));
        }
        JSONObject answer = Routes.moduleData(shown, page, all.size());
        if (childTabs != null && child == null) answer.getJSONObject("ext").put("tabs", childTabs);
        return answer;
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

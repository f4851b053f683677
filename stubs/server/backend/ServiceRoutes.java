// Part of the backend stand-in (see Backend.java): service accounts (their pushes), paid videos,
// tribes and their parties, the legal pages, and the outside services this stand-in has none of (takeout).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Routes.ids;
import static backend.Routes.module;
import static backend.Routes.o;

final class ServiceRoutes {
    private ServiceRoutes() {}

    static JSONObject serviceDetail(JSONObject a, JSONObject me) {
        return o("uid", a.getIntValue("id"), "username", a.getString("name"), "avatar", a.getString("avatar"), "desc", a.getString("desc"),
                "followers", ids(a, "followers").size(), "isFollow", me != null && ids(a, "followers").contains(me.getIntValue("user_id")) ? 1 : 0,
                "menu", a.getJSONArray("menu") == null ? new JSONArray() : a.getJSONArray("menu"), "pushCount", a.getIntValue("push_count"));
    }

    static void install(Backend b) {
        // service accounts and what they pushed
        b.route("chat/getServiceAccountList", (call, s) -> {
            JSONArray out = new JSONArray();
            for (Object a : s.list("service_accounts")) out.add(serviceDetail((JSONObject) a, call.user));
            return out;
        });
        b.route("chat/getServiceDetail", (call, s) -> {
            JSONObject a = s.find("service_accounts", "id", call.str("service_id", "0"));
            if (a == null) throw new Backend.Refused(1, "服务号不存在");
            return serviceDetail(a, call.user);
        });
        b.route("chat/getServiceMessages", (call, s) -> {
            List<Object> out = new ArrayList<>();
            for (JSONObject m : Routes.newestFirst(s.list("service_messages"))) {
                if (!m.getString("service_id").equals(call.str("service_id", "0"))) continue;
                out.add(o("id", m.getString("id"), "messageId", m.getString("id"), "title", m.getString("title"), "cover", m.getString("cover"),
                        "width", 0, "height", 0, "direct", m.getString("direct"), "type", m.getIntValue("type"), "pushAt", Routes.timeText(m.getLongValue("time"))));
            }
            return Routes.page(out, Routes.pageOf(call), Routes.PAGE_SIZE);
        });

        // paid-content videos of a category (none or "0": all), each a video module (128); the categories are the tags in ext
        b.route("video/list", (call, s) -> {
            List<Object> items = new ArrayList<>();
            JSONArray tags = new JSONArray();
            String category = call.str("category_id", "0");
            for (JSONObject v : Routes.newestFirst(s.list("videos"))) {
                JSONObject tag = o("id", v.getString("category_id"), "name", v.getString("category"), "show_type", 0);
                if (!tags.contains(tag)) tags.add(tag);
                if (category.isEmpty() || "0".equals(category) || category.equals(v.getString("category_id"))) {
                    items.add(module(128, o("item_per_row", 1, "title", v.getString("title"), "items", new JSONArray(java.util.Collections.singletonList(video(v, call.user))))));
                }
            }
            int page = Math.max(1, call.num("cursor", 1));
            JSONObject data = Routes.moduleData(Routes.page(items, page, Routes.PAGE_SIZE), page, items.size());
            data.getJSONObject("ext").put("tags", tags);
            return data;
        });
        b.route("video/getVideoDetail", (call, s) -> {
            JSONObject v = s.find("videos", "id", call.str("id", "0"));
            if (v == null) throw new Backend.Refused(1, "视频不存在");
            v.put("views", v.getIntValue("views") + 1);
            return video(v, call.user);
        });
        b.route("video/ping", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject v = s.find("videos", "id", call.str("id", "0"));
            if (v == null) throw new Backend.Refused(1, "视频不存在");
            Routes.toggle(ids(v, "likes"), me.getIntValue("user_id"));
            return o("like_num", ids(v, "likes").size());
        });
        b.route("video/getVideoReplyList", (call, s) -> Routes.moduleData(new ArrayList<>(), 1, 0));

        // weather: see MiscRoutes

        // tribes (local groups) and their parties
        b.route("tribe-api/get-my-tribe-status", (call, s) -> {
            JSONObject me = call.needUser();
            for (Object t : s.list("tribes")) {
                if (ids((JSONObject) t, "members").contains(me.getIntValue("user_id"))) return o("tribe_id", ((JSONObject) t).getIntValue("id"));
            }
            return o("tribe_id", 0, "alert_obj", o("message", "你还没有加入部落", "buttons", new JSONArray()));
        });
        b.route("tribe-api/get-tribe-data", (call, s) -> {
            JSONObject t = s.find("tribes", "id", call.str("tribeId", "0"));
            if (t == null) throw new Backend.Refused(1, "部落不存在");
            List<Object> items = new ArrayList<>();
            for (JSONObject p : PaiRoutes.live(s)) {
                if (ids(t, "members").contains(p.getIntValue("user_id"))) items.add(module(121, PaiRoutes.paiItem(s, p, call.user)));
            }
            int page = Math.max(1, call.num("page", 1));
            JSONObject data = Routes.moduleData(Routes.page(items, page, Routes.PAGE_SIZE), page, items.size());
            data.getJSONObject("ext").put("title", t.getString("name"));
            if ("0".equals(call.str("tabId", "0"))) data.getJSONObject("ext").put("tabs", t.getJSONArray("tabs")); // the page's tabs, asked with tab 0
            return data;
        });
        b.route("zhi-bu-api/get-zhi-bu-list", (call, s) -> {
            List<Object> list = new ArrayList<>();
            for (Object t : s.list("tribes")) {
                JSONObject tribe = (JSONObject) t;
                if (!tribe.getString("name").contains(call.str("searchKeyword", ""))) continue;
                list.add(o("id", tribe.getIntValue("id"), "name", tribe.getString("name"), "member_num", ids(tribe, "members").size(),
                        "direct", ""));
            }
            return o("list", new JSONArray(Routes.page(list, Routes.pageOf(call), call.num("pageSize", Routes.PAGE_SIZE))));
        });
        b.route("circle/get-party-list", (call, s) -> {
            List<Object> items = new ArrayList<>();
            for (JSONObject p : Routes.newestFirst(s.list("parties"))) {
                if (!call.str("tribe_id", "").isEmpty() && !call.str("tribe_id", "").equals(p.getString("tribe_id"))) continue;
                if ("1".equals(call.str("me", "")) && (call.user == null || !ids(p, "members").contains(call.user.getIntValue("user_id")))) continue;
                items.add(module(1301, o("id", p.getIntValue("id"), "title", p.getString("title"), "member_num", ids(p, "members").size(),
                        "direct", "")));
            }
            int page = Math.max(1, call.num("page", 1));
            return Routes.moduleData(Routes.page(items, page, Routes.PAGE_SIZE), page, items.size());
        });
        b.route("circle/get-circle-members", (call, s) -> {
            JSONObject p = s.find("parties", "id", call.str("activity_id", "0"));
            if (p == null) throw new Backend.Refused(1, "活动不存在");
            List<Object> items = new ArrayList<>();
            for (Object m : ids(p, "members")) items.add(module(134, o("user", PaiRoutes.author(s, (Integer) m, call.user))));
            int page = Math.max(1, call.num("page", 1));
            return Routes.moduleData(Routes.page(items, page, Routes.PAGE_SIZE), page, items.size());
        });

        // the site's legal pages (privacy policy, user agreement), as the web view shows them
        b.route("wap/page/", (call, s) -> {
            JSONObject page = s.find("legal_pages", "id", call.path.substring("wap/page/".length()));
            if (page == null) throw new Backend.Refused(1, "页面不存在");
            String title = ForumRoutes.esc(page.getString("title"));
            String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>"
                    + ForumRoutes.esc(page.getString("text")) + "</p></body></html>";
            return new Backend.Bytes(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });

        // takeout goes through an outside platform this stand-in has none of
        b.route("takeout/authorization", (call, s) -> {
            throw new Backend.Refused(1, "外卖服务不可用");
        });
        b.route("takeout/link", (call, s) -> {
            throw new Backend.Refused(1, "外卖服务不可用");
        });
    }

    static JSONObject video(JSONObject v, JSONObject me) {
        return o("id", v.getString("id"), "title", v.getString("title"), "tag_type", 0, "view_num", String.valueOf(v.getIntValue("views")),
                "attach", o("play_url", v.getString("url"), "origin_url", v.getString("url")), "is_like", me != null && ids(v, "likes").contains(me.getIntValue("user_id")),
                "reply_num", "0", "like_num", String.valueOf(ids(v, "likes").size()), "time_out", v.getString("duration"), "url", v.getString("url"));
    }
}

// Part of the backend stand-in (see Backend.java): the rest — collected expressions, weather, version check, word filter,
// favourites, the site's own ads, the "my" centre, a user's timeline, top searches, account deletion requests,
// follow recommendations.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static backend.Routes.HOST;
import static backend.Routes.ids;
import static backend.Routes.module;
import static backend.Routes.o;

final class MiscRoutes {
    private MiscRoutes() {}

    /** The user's collected expressions (smiles), in their order. */
    static JSONArray smiles(JSONObject me) {
        return ids(me, "smiles");
    }

    static JSONObject smile(JSONObject face) {
        return o("face_id", face.getIntValue("face_id"), "url", face.getString("url"), "path", face.getString("url"),
                "width", face.getIntValue("width"), "height", face.getIntValue("height"), "selected", false);
    }

    static int nextFace(JSONObject me) {
        int max = 0;
        for (Object f : smiles(me)) max = Math.max(max, ((JSONObject) f).getIntValue("face_id"));
        return max + 1;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void install(Backend b) {
        b.route("smile/faceList", (call, s) -> {
            JSONObject me = call.needUser();
            List<Object> out = new ArrayList<>();
            for (Object f : smiles(me)) out.add(smile((JSONObject) f));
            return Routes.page(out, Routes.pageOf(call), call.num("p2", 30));
        });
        b.route("smile/collect", (call, s) -> {
            JSONObject me = call.needUser();
            String url = call.str("collectUrl", "");
            if (url.isEmpty()) throw new Backend.Refused(1, "表情地址为空");
            for (Object f : smiles(me)) if (url.equals(((JSONObject) f).getString("url"))) throw new Backend.Refused(1, "已添加过该表情");
            JSONObject face = o("face_id", nextFace(me), "url", url, "width", 0, "height", 0);
            smiles(me).add(0, face);
            return smile(face);
        });
        b.route("smile/create", (call, s) -> {
            JSONObject me = call.needUser();
            String key = call.str("key", "");
            if (key.isEmpty()) throw new Backend.Refused(1, "请先上传图片");
            JSONObject face = o("face_id", nextFace(me), "url", key.startsWith("http") ? key : HOST + "files/" + key,
                    "width", call.num("width", 0), "height", call.num("height", 0));
            smiles(me).add(0, face);
            return smile(face);
        });
        b.route("smile/collectStatus", (call, s) -> {
            JSONObject me = call.needUser();
            for (Object f : smiles(me)) if (call.str("picPath", "").equals(((JSONObject) f).getString("url"))) return o("status", 1);
            return o("status", 0);
        });
        // sort: the face ids in their new order; delete: the face ids to drop (both comma separated)
        b.route("smile/sort", (call, s) -> {
            JSONObject me = call.needUser();
            JSONArray sorted = new JSONArray();
            for (String id : call.str("length", "").split(",")) {
                for (Object f : smiles(me)) if (id.trim().equals(((JSONObject) f).getString("face_id")) && !sorted.contains(f)) sorted.add(f);
            }
            for (Object f : smiles(me)) if (!sorted.contains(f)) sorted.add(f);
            me.put("smiles", sorted);
            return null;
        });
        b.route("smile/delete", (call, s) -> {
            JSONObject me = call.needUser();
            List<String> drop = List.of(call.str("length", "").split(","));
            smiles(me).removeIf(f -> drop.contains(((JSONObject) f).getString("face_id")));
            return null;
        });

        // weather of a city the store holds (its days, first the current one, and hours); advice follows from the figures
        b.route("other/getWeatherDetail", (call, s) -> {
            JSONObject w = weather(s, call);
            JSONArray days = w.getJSONArray("days"), hours = new JSONArray();
            for (Object h : w.getJSONArray("hours")) {
                JSONObject hour = (JSONObject) h;
                hours.add(o("time", hour.getString("time"), "temperature", hour.getString("temperature"), "weather", hour.getString("weather"),
                        "weather_code", hour.getString("code")));
            }
            JSONObject answer = o("area", w.getString("city"), "temperature", w.getString("temperature"), "weather", w.getString("weather"),
                    "wind_direction", w.getString("wind_direction"), "wind_power", w.getString("wind_power"), "uv", "紫外线", "uv_power", w.getString("uv"),
                    "air", "空气质量", "air_quality", w.getString("air_quality") + " " + w.getString("air"), "lunar", "", "season", "",
                    "weather_code", w.getString("code"), "hourData", hours, "ad", new JSONArray(), "advices", advices(w));
            for (int i = 0; i < 3 && i < days.size(); i++) {
                JSONObject d = days.getJSONObject(i);
                answer.put("t" + (i + 1), o("date", i == 0 ? "今天" : i == 1 ? "明天" : "后天", "weather", d.getString("weather"),
                        "temperature", d.getString("min") + "~" + d.getString("max") + "℃", "air_quality", d.getString("air_quality"), "weather_code", d.getString("code")));
            }
            return answer;
        });
        b.route("other/getWeather15Day", (call, s) -> {
            JSONArray out = new JSONArray();
            for (Object o : weather(s, call).getJSONArray("days")) {
                JSONObject d = (JSONObject) o;
                String week = java.time.LocalDate.parse(d.getString("date")).getDayOfWeek().getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.CHINA);
                out.add(o("date", d.getString("date").substring(5), "week", week, "weather", d.getString("weather"), "weather_code", d.getString("code"),
                        "max_temperature", d.getString("max"), "min_temperature", d.getString("min"), "wind_direction", d.getString("wind_direction"),
                        "wind_power", d.getString("wind_power"), "air_quality", d.getString("air_quality")));
            }
            return out;
        });
        b.route("other/getWeatherCity", (call, s) -> {
            JSONArray list = new JSONArray();
            for (Object w : s.list("weather")) {
                String city = ((JSONObject) w).getString("city");
                if (city.contains(call.str("city", ""))) list.add(o("city_id", ((JSONObject) w).getIntValue("id"), "city_name", city,
                        "area_code", ((JSONObject) w).getString("area_code")));
            }
            return o("list", list);
        });

        // the site's offline H5 packs (name, ver, url of the zip) and the sites (scheme://host) whose pages they serve;
        // this answer stands for StartRoutes' one, which knows no sites
        b.route("init/initOffline", (call, s) -> {
            JSONArray domains = new JSONArray();
            for (Object p : s.list("offline_h5")) {
                String domain = ((JSONObject) p).getString("domain");
                if (domain != null && !domains.contains(domain)) domains.add(domain);
            }
            return o("list", s.list("offline_h5"), "domains", domains);
        });

        b.route("other/getVersionInfo", (call, s) -> {
            JSONObject v = s.obj("app_version");
            boolean newer = compareVersions(v.getString("version_name"), call.str("currentVersion", "0")) > 0;
            return o("url", newer ? v.getString("url") : "", "content", newer ? v.getString("content") : "", "version_name", v.getString("version_name"),
                    "force_upgrade_reminder", "", "upgrade_type", newer ? v.getIntValue("upgrade_type") : 0);
        });
        b.route("tool/hasFilter", (call, s) -> {
            String text = call.str("text", "");
            for (Object w : s.list("filter_words")) if (text.contains(String.valueOf(w))) return o("has_filter", 1);
            return o("has_filter", 0);
        });

        // favourites: the user's folders (at first "1" for threads, the default, and "2" for feed posts); an item is in the folder
        // it was moved to (fav_in), else in that of its kind, else in the default one
        b.route("favorite/favoriteIndex", (call, s) -> folders(call, s));
        b.route("collect-api/get-collect-folders", (call, s) -> folders(call, s));
        b.route("collect-api/get-collect-items", (call, s) -> {
            JSONObject me = call.needUser();
            List<Object> items = new ArrayList<>();
            String folder = call.str("favoriteId", "1");
            for (String list : new String[]{"threads", "pai"}) {
                for (Object item : favourites(s, me, list, call.user)) {
                    if (folder.equals(((JSONObject) item).getJSONObject("data").getJSONObject("favorite").getString("favorite_id"))) items.add(item);
                }
            }
            int page = Math.max(1, call.num("cursor", 1));
            return Routes.moduleData(Routes.page(items, page, Routes.PAGE_SIZE), page, items.size());
        });
        b.route("collect-api/get-collect-list", (call, s) -> {
            JSONObject me = call.needUser();
            List<Object> items = favourites(s, me, "threads", call.user);
            items.addAll(favourites(s, me, "pai", call.user));
            return Routes.moduleData(Routes.page(items, 1, Routes.PAGE_SIZE), 1, items.size());
        });
        // type 1: a feed post, 2: a thread
        b.route("favorite/cancelFavorite", (call, s) -> {
            JSONObject me = call.needUser();
            String list = "1".equals(call.str("type", "2")) ? "pai" : "threads";
            JSONObject item = s.find(list, "id", call.str("id", "0"));
            if (item == null || !ids(item, "favorites").remove((Object) me.getIntValue("user_id"))) throw new Backend.Refused(1, "未收藏");
            favIn(me).remove(list + ":" + item.getString("id"));
            return null;
        });
        b.route("favorite/moveFavorite", (call, s) -> {
            JSONObject me = call.needUser();
            String list = "1".equals(call.str("type", "2")) ? "pai" : "threads";
            JSONObject item = s.find(list, "id", call.str("id", "0"));
            if (item == null || !ids(item, "favorites").contains(me.getIntValue("user_id"))) throw new Backend.Refused(1, "未收藏");
            if (folder(me, call.str("favorite_id", "")) == null) throw new Backend.Refused(1, "收藏夹不存在");
            favIn(me).put(list + ":" + item.getString("id"), call.str("favorite_id", ""));
            return null;
        });
        // a folder other than the default one; its items go back to the default one
        b.route("favorite/deleteFavoriteFolder", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject f = folder(me, call.str("favorite_id", ""));
            if (f == null) throw new Backend.Refused(1, "收藏夹不存在");
            if ("1".equals(f.getString("id"))) throw new Backend.Refused(1, "默认收藏夹不能删除");
            favFolders(me).remove(f);
            favIn(me).values().removeIf(v -> f.getString("id").equals(v));
            return null;
        });
        // the third-party SDKs the app holds, as a page (the legal pages' list)
        b.route("wap/download/third-party-sdk-instruction", (call, s) -> {
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>第三方SDK目录</title></head><body><h3>第三方SDK目录</h3>");
            for (Object o : s.list("third_party_sdks")) {
                JSONObject sdk = (JSONObject) o;
                html.append("<p><b>").append(ForumRoutes.esc(sdk.getString("name"))).append("</b><br>").append(ForumRoutes.esc(sdk.getString("purpose"))).append("</p>");
            }
            return new Backend.Bytes(html.append("</body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });

        // the site's own ads: a device id for the ad statistics, the ads stored for that place
        b.route("cloudad/getUuid", (call, s) -> {
            JSONObject device = s.find("ad_devices", "board_id", call.str("board_id", ""));
            if (device == null) {
                device = o("board_id", call.str("board_id", ""), "uuid", UUID.randomUUID().toString());
                s.list("ad_devices").add(device);
            }
            return o("uuid", device.getString("uuid"));
        });
        b.route("cloudad/getAdContent", (call, s) -> {
            for (Object a : s.list("cloud_ads")) {
                JSONObject ad = (JSONObject) a;
                if (ad.getIntValue("ad_type") == call.num("ad_type", 0) && ad.getIntValue("page") == call.num("page", 0))
                    return ad.get("content");
            }
            return null;
        });
        b.route("cloudad/adStatistics", (call, s) -> {
            s.list("ad_statistics").add(o("ad_id", call.num("ad_id", 0), "uuid", call.str("uuid", ""), "time", Routes.now()));
            return null;
        });

        b.route("log/upload", (call, s) -> {
            s.list("client_logs").add(o("user_id", call.user == null ? 0 : call.user.getIntValue("user_id"), "log", call.str("log", ""),
                    "error_log", call.str("error_log", ""), "time", Routes.now()));
            return null;
        });
        // topics whose names hold the keyword
        b.route("home/getSearchResult", (call, s) -> {
            String key = call.str("keyword", "");
            List<Object> out = new ArrayList<>();
            for (Object t : s.list("topics")) {
                JSONObject topic = (JSONObject) t;
                if (!topic.getString("name").contains(key)) continue;
                int posts = PaiRoutes.topicPosts(s, topic).size();
                out.add(o("id", topic.getIntValue("id"), "title", topic.getString("name"), "articles", String.valueOf(posts),
                        "counts", String.valueOf(ids(topic, "followers").size()), "created_at", "", "img", ""));
            }
            return Routes.page(out, Math.max(1, call.num("mPage", 1)), Routes.PAGE_SIZE);
        });
        // backgrounds of one's page: the stored choices, the chosen one enabled
        b.route("user/bgList", (call, s) -> {
            JSONObject me = call.needUser();
            JSONArray list = new JSONArray();
            for (Object url : s.list("backgrounds")) list.add(o("url", url, "is_enable", url.equals(me.getString("bg")) ? 1 : 0));
            return o("list", list);
        });
        b.route("user/uploadBg", (call, s) -> {
            JSONObject me = call.needUser();
            if (call.str("bgUrl", "").isEmpty()) throw new Backend.Refused(1, "请选择背景");
            me.put("bg", call.str("bgUrl", ""));
            return o("is_check", 0);
        });
        b.route("rank-service/get-rank-list", MiscRoutes::rewardRank); // LiveRoutes takes the lives' ranking (type 6)
        b.route("recommend-service/get-recommend-users", (call, s) -> {
            JSONObject me = call.user;
            List<Object> list = new ArrayList<>();
            for (Object u : s.list("users")) {
                JSONObject user = (JSONObject) u;
                if (me != null && (user.getIntValue("user_id") == me.getIntValue("user_id") || ids(me, "follows").contains(user.getIntValue("user_id")))) continue;
                list.add(PaiRoutes.author(s, user.getIntValue("user_id"), me));
            }
            return o("list", new JSONArray(Routes.page(list, Routes.pageOf(call), call.num("pageSize", Routes.PAGE_SIZE))));
        });
        // the preview of a thread being written: its page as the web view shows it
        b.route("forum/previewForum", (call, s) -> {
            call.needUser();
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><h1>" + ForumRoutes.esc(call.str("title", ""))
                    + "</h1><div>" + ForumRoutes.esc(ForumRoutes.plain(call.str("items_data", call.str("summary", "")))) + "</div></body></html>";
            return o("html", html, "pay_type", 0);
        });
        // the reading task (the store's first task: name, goal, circle_number, circle_second, amount) and each user's reads:
        // a thread or video read through its ring (taskId: its id) counts once; the read that reaches the goal pays the task's
        // red packet (amount yuan) into the balance
        b.route("forum/taskViewSetting", (call, s) -> {
            JSONObject t = s.list("tasks").isEmpty() ? null : s.list("tasks").getJSONObject(0);
            return o("task_info", task(s, call, null), "setting", t == null ? new JSONObject()
                    : o("circle_number", t.getIntValue("circle_number"), "circle_second", t.getIntValue("circle_second")));
        });
        b.route("forum/taskViewComplete", (call, s) -> {
            if (s.list("tasks").isEmpty()) throw new Backend.Refused(1, "任务不存在");
            return task(s, call, call.str("taskId", "0"));
        });
        b.route("user/settingRewardTitle", (call, s) -> {
            String text = call.str("rewardText", "").trim();
            if (text.length() > 20) throw new Backend.Refused(1, "最多20个字");
            call.needUser().put("reward_text", text);
            return text;
        });
        // how complete one's profile is
        b.route("user/profileJudge", (call, s) -> {
            JSONObject u = Routes.needUserById(s, call.str("uid", call.user == null ? "0" : call.user.getString("user_id")));
            String[] keys = {"avatar", "sign", "birthday", "area", "phone"};
            int done = 0;
            for (String k : keys) {
                if (u.getString(k) != null && !u.getString(k).isEmpty()) done++;
            }
            // profile_info: the rows shown under the profile (label, text, colour): the register date
            JSONArray info = new JSONArray();
            info.add(o("name", "注册时间", "text", u.getString("regdate"), "color", ""));
            return o("is_join_meet", 0, "profile_done", done == keys.length ? 1 : 0, "profile_url", "", "profile_info", info, "list", new JSONArray(),
                    "is_enterprise", u.getIntValue("is_enterprise"), "face_auth_status", UserRoutes.faceAuth(u).getIntValue("status"), "profile_percent", (done * 100 / keys.length) + "%");
        });
        b.route("tool/getAiDeclarationList", (call, s) -> o("list", s.list("ai_declarations").toJSONString(), "must_select_video_mark", "0"));
        b.route("tool/getData", (call, s) -> s.list("ai_declarations"));
        b.route("pai/requestPaiLikeParticipateList", (call, s) -> {
            JSONObject p = PaiRoutes.pai(s, call.str("sideId", "0"));
            List<Object> out = new ArrayList<>();
            for (Object id : ids(p, "likes")) out.add(PaiRoutes.author(s, (Integer) id, call.user));
            return Routes.page(out, Routes.pageOf(call), Routes.PAGE_SIZE);
        });
        // thanks for a like message (its id), once
        b.route("friend-api/send-thank", (call, s) -> {
            JSONObject me = call.needUser();
            JSONArray thanked = ids(me, "thanked");
            if (thanked.contains(call.str("id", ""))) throw new Backend.Refused(1, "已经感谢过了");
            thanked.add(call.str("id", ""));
            return "已感谢";
        });
        // a reward video ad: the ad network is none this stand-in has
        b.route("home/getRewardAd", (call, s) -> {
            throw new Backend.Refused(1, "暂无广告");
        });
        // the paid content a user bought (paid orders)
        b.route("user/payList", (call, s) -> {
            JSONObject u = Routes.needUserById(s, call.str("uid", call.user == null ? "0" : call.user.getString("user_id")));
            List<Object> feed = new ArrayList<>();
            for (JSONObject order : Routes.newestFirst(s.list("orders"))) {
                if (order.getIntValue("user_id") != u.getIntValue("user_id") || !order.getBooleanValue("paid") || order.getIntValue("type") == 0) continue;
                feed.add(module(108, o("id", order.getString("sid"), "title", order.getString("title"), "desc", "",
                        "time", "", "direct", "", "attach_num", 0, "attaches", new JSONArray())));
            }
            int page = Routes.pageOf(call);
            return o("ext", o("icon", u.getString("avatar"), "username", u.getString("username"), "post_num", String.valueOf(feed.size()),
                    "user_id", u.getString("user_id")), "feed", new JSONArray(Routes.page(feed, page, Routes.PAGE_SIZE)),
                    "top", new JSONArray(), "head", new JSONArray(), "cursor", page + 1);
        });
        b.route("friend-api/clear-location", (call, s) -> {
            call.needUser().remove("location");
            return null;
        });
        b.route("my-center/get-my-center-data", (call, s) -> {
            JSONObject channel = StartRoutes.channel(call, s, "4");
            return o("head", channel.get("head"), "top", new JSONArray(), "feed", new JSONArray(), "ext", channel.get("ext"));
        });
        // a user's timeline: their feed posts and threads, newest first
        b.route("blend/get-user-dynamic", MiscRoutes::timeline);
        b.route("blend/get-dynamic-timeline", MiscRoutes::timeline);
        b.route("blend/get-dynamic-by-cursor", MiscRoutes::timeline);
        b.route("search/getTopSearchData", (call, s) -> {
            JSONArray list = new JSONArray();
            List<JSONObject> threads = new ArrayList<>();
            for (Object t : s.list("threads")) if (!((JSONObject) t).getBooleanValue("deleted")) threads.add((JSONObject) t);
            threads.sort((x, y) -> y.getIntValue("views") - x.getIntValue("views"));
            for (JSONObject t : threads.subList(0, Math.min(10, threads.size()))) {
                list.add(o("title", t.getString("title"), "direct", Routes.SCHEME + "thread?tid=" + t.getIntValue("id"), "hot", t.getIntValue("views")));
            }
            return o("list", list);
        });
        b.route("account-delete-service/submit-reason", (call, s) -> {
            JSONObject me = call.needUser();
            s.list("delete_requests").add(o("user_id", me.getIntValue("user_id"), "reason", call.str("reason", ""), "time", Routes.now()));
            return "已提交";
        });
        b.route("follow-recommend-api/get-follow-recommend", (call, s) -> {
            JSONObject me = call.user;
            List<Object> list = new ArrayList<>();
            for (Object u : s.list("users")) {
                JSONObject user = (JSONObject) u;
                if (me != null && (user.getIntValue("user_id") == me.getIntValue("user_id") || ids(me, "follows").contains(user.getIntValue("user_id")))) continue;
                list.add(PaiRoutes.author(s, user.getIntValue("user_id"), me));
            }
            return o("list", new JSONArray(Routes.page(list, Routes.pageOf(call), call.num("pageSize", Routes.PAGE_SIZE))));
        });
        b.route("name-info-api/name-info", (call, s) -> {
            JSONObject me = call.needUser();
            String own = MeetRoutes.meet(me).getString("nickname");
            return o("need_change", own == null ? 1 : 0, "nickname", own == null ? me.getString("username") : own,
                    "list", ids(s.obj("meet_setting"), "nickname_recommend"));
        });
    }

    static JSONObject weather(Store s, Backend.Call call) {
        JSONObject w = s.find("weather", "city", call.str("cityName", ""));
        if (w == null) w = s.find("weather", "area_code", call.str("selectedCityAdcode", ""));
        if (w == null) throw new Backend.Refused(1, "暂无该城市的天气");
        return w;
    }

    /** Advice in the screen's order: temperature, sun (uv index), air (AQI), clothes. */
    static JSONArray advices(JSONObject w) {
        int t = parse(w.getString("temperature")), uv = parse(w.getString("uv")), aqi = parse(w.getString("air"));
        JSONArray out = new JSONArray();
        out.add(o("title", t < 10 ? "寒冷" : t < 25 ? "舒适" : "炎热", "detail", "当前气温" + t + "℃"));
        out.add(o("title", uv <= 2 ? "紫外线弱" : uv <= 5 ? "紫外线中等" : "紫外线强", "detail", uv <= 2 ? "无需防晒" : "外出注意防晒"));
        out.add(o("title", aqi <= 50 ? "空气优" : aqi <= 100 ? "空气良" : "空气污染", "detail", aqi <= 100 ? "适宜户外活动" : "减少户外活动"));
        out.add(o("title", t < 10 ? "穿羽绒服" : t < 20 ? "穿外套" : "穿短袖", "detail", t < 10 ? "注意保暖" : "衣着随意"));
        return out;
    }

    /** The reading task as the signed-in user stands (TaskReplyInfo), after counting the read of content id read (null: none). */
    static JSONObject task(Store s, Backend.Call call, String read) {
        JSONObject t = s.list("tasks").isEmpty() ? null : s.list("tasks").getJSONObject(0);
        if (t == null) return o("is_open", 0, "is_finish", 0, "now_finish", 0, "name", "", "progress", 0);
        JSONObject me = call.needUser();
        JSONObject byUser = t.getJSONObject("reads_by_user");
        if (byUser == null) {
            byUser = new JSONObject();
            t.put("reads_by_user", byUser);
        }
        JSONArray reads = byUser.getJSONArray(me.getString("user_id"));
        if (reads == null) {
            reads = new JSONArray();
            byUser.put(me.getString("user_id"), reads);
        }
        int goal = t.getIntValue("goal");
        int nowFinish = 0;
        if (read != null && reads.size() < goal && !reads.contains(read)) {
            reads.add(read);
            if (reads.size() >= goal) {
                nowFinish = 1;
                WalletRoutes.move(s, WalletRoutes.wallet(s, me.getIntValue("user_id")), WalletRoutes.cents(t.getString("amount")), t.getString("name"), 1);
            }
        }
        return o("is_open", 1, "is_finish", reads.size() >= goal ? 1 : 0, "now_finish", nowFinish,
                "name", nowFinish == 1 ? t.getString("name") + " +" + t.getString("amount") + "元" : t.getString("name"), "progress", reads.size());
    }

    static Object folders(Backend.Call call, Store s) {
        JSONObject me = call.needUser();
        java.util.Map<String, Integer> counts = new java.util.HashMap<>();
        for (String list : new String[]{"threads", "pai"}) {
            for (Object item : favourites(s, me, list, me)) {
                counts.merge(((JSONObject) item).getJSONObject("data").getJSONObject("favorite").getString("favorite_id"), 1, Integer::sum);
            }
        }
        JSONArray out = new JSONArray();
        for (Object f : favFolders(me)) {
            String id = ((JSONObject) f).getString("id");
            out.add(o("id", id, "name", ((JSONObject) f).getString("name"), "isDefault", "1".equals(id) ? 1 : 0,
                    "total", String.valueOf(counts.getOrDefault(id, 0))));
        }
        return out;
    }

    static JSONArray favFolders(JSONObject me) {
        JSONArray f = me.getJSONArray("fav_folders");
        if (f == null) {
            f = new JSONArray();
            f.add(o("id", "1", "name", "帖子"));
            f.add(o("id", "2", "name", "动态"));
            me.put("fav_folders", f);
        }
        return f;
    }

    static JSONObject folder(JSONObject me, String id) {
        for (Object f : favFolders(me)) if (((JSONObject) f).getString("id").equals(id)) return (JSONObject) f;
        return null;
    }

    /** The folders items were moved to, by "list:id". */
    static JSONObject favIn(JSONObject me) {
        JSONObject in = me.getJSONObject("fav_in");
        if (in == null) {
            in = new JSONObject(true);
            me.put("fav_in", in);
        }
        return in;
    }

    /** The folder a favourite of the user is in: the one it was moved to, else that of its kind, else the default one. */
    static String inFolder(JSONObject me, String list, JSONObject item) {
        String in = favIn(me).getString(list + ":" + item.getString("id"));
        if (in != null && folder(me, in) != null) return in;
        String kind = "pai".equals(list) ? "2" : "1";
        return folder(me, kind) != null ? kind : "1";
    }

    /** The user's favourites of a list as rows (108), each with the folder it is in (favorite.favorite_id, favorite_name). */
    static List<Object> favourites(Store s, JSONObject me, String list, JSONObject viewer) {
        List<Object> out = new ArrayList<>();
        for (JSONObject item : Routes.newestFirst(s.list(list))) {
            if (item.getBooleanValue("deleted") || !ids(item, "favorites").contains(me.getIntValue("user_id"))) continue;
            JSONObject data = "pai".equals(list) ? PaiRoutes.paiItem(s, item, viewer) : ForumRoutes.threadItem(s, item, viewer);
            String in = inFolder(me, list, item);
            data.put("favorite", o("favorite_id", in, "favorite_name", folder(me, in) == null ? "" : folder(me, in).getString("name")));
            // a collected feed post is a row as a thread is (the collection list reads each row so), its text the title
            if ("pai".equals(list)) data.fluentPut("title", data.getString("content")).put("username", data.getString("nickname"));
            out.add(module(108, data));
        }
        return out;
    }

    static Object timeline(Backend.Call call, Store s) {
        int uid = call.num("user_id", call.user == null ? 0 : call.user.getIntValue("user_id"));
        Routes.needUserById(s, uid);
        List<JSONObject> all = new ArrayList<>();
        for (Object p : s.list("pai")) {
            JSONObject post = (JSONObject) p;
            if (post.getIntValue("user_id") == uid && !post.getBooleanValue("deleted")) all.add(module(121, PaiRoutes.paiItem(s, post, call.user)));
        }
        for (Object t : s.list("threads")) {
            JSONObject thread = (JSONObject) t;
            if (thread.getIntValue("user_id") == uid && !thread.getBooleanValue("deleted")) all.add(module(108, ForumRoutes.threadItem(s, thread, call.user)));
        }
        all.sort((x, y) -> Long.compare(y.getJSONObject("data").getLongValue("created"), x.getJSONObject("data").getLongValue("created")));
        int page = Math.max(1, call.num("cursor", 1));
        return Routes.moduleData(Routes.page(all, page, Routes.PAGE_SIZE), page, all.size());
    }

    /** Who rewarded a thread or post (type: the target's kind, tid/target_id: the target), by amount. */
    static Object rewardRank(Backend.Call call, Store s) {
        int target = call.num("tid", call.num("target_id", 0));
        java.util.Map<Integer, Long> sums = new java.util.LinkedHashMap<>();
        for (Object r : s.list("rewards")) {
            JSONObject reward = (JSONObject) r;
            if (reward.getIntValue("target_id") == target) sums.merge(reward.getIntValue("from"), reward.getLongValue("amount_cents"), Long::sum);
        }
        List<java.util.Map.Entry<Integer, Long>> rank = new ArrayList<>(sums.entrySet());
        rank.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
        JSONArray list = new JSONArray();
        for (java.util.Map.Entry<Integer, Long> e : rank) {
            JSONObject u = Routes.user(s, e.getKey());
            if (u != null) list.add(o("user_id", e.getKey(), "username", u.getString("username"), "avatar", u.getString("avatar"),
                    "amount", WalletRoutes.yuan(e.getValue())));
        }
        return o("list", JSONArray.toJSONString(Routes.page(list, Routes.pageOf(call), Routes.PAGE_SIZE)));
    }
}

// Part of the backend stand-in (see Backend.java): service accounts (their pushes), coupons, paid videos, weather,
// tribes and their parties, and the outside services this stand-in has none of (takeout).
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

    static JSONObject coupon(Store s, JSONObject c, JSONObject mine) {
        return o("type", c.getIntValue("type"), "user_coupon_id", mine == null ? "" : mine.getString("id"), "name", c.getString("name"),
                "remark", c.getString("remark"), "desc", c.getString("desc"), "cash", c.getString("cash"), "expire_at", c.getString("expire_at"),
                "store_name", c.getString("store_name"), "store_icon", c.getString("store_icon"), "store_desc", "", "store_direct", "",
                "icon", c.getString("icon"), "third_direct", "", "checked", false, "user_get_status", mine == null ? 0 : mine.getBooleanValue("used") ? 2 : 1,
                "qr_key", mine == null ? "" : "coupon:" + mine.getString("id"), "id", c.getIntValue("id"));
    }

    static JSONObject userCoupon(Store s, JSONObject me, Object id) {
        for (Object u : s.list("user_coupons")) {
            JSONObject uc = (JSONObject) u;
            if (uc.getIntValue("user_id") == me.getIntValue("user_id") && uc.getString("coupon_id").equals(String.valueOf(id)) && !uc.getBooleanValue("deleted")) return uc;
        }
        return null;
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

        // coupons: those on offer, those one claimed (couponType 1: unused, 2: used)
        b.route("coupon-list-request/get-coupons", (call, s) -> {
            JSONObject me = call.needUser();
            int type = call.num("couponType", 0);
            List<Object> list = new ArrayList<>();
            for (Object c : s.list("coupons")) {
                JSONObject coupon = (JSONObject) c;
                JSONObject mine = userCoupon(s, me, coupon.get("id"));
                if (type == 1 && (mine == null || mine.getBooleanValue("used"))) continue;
                if (type == 2 && (mine == null || !mine.getBooleanValue("used"))) continue;
                list.add(coupon(s, coupon, mine));
            }
            return o("group", new JSONArray(), "confirm_status", 0, "list", JSONArray.toJSONString(Routes.page(list, Routes.pageOf(call), Routes.PAGE_SIZE)));
        });
        b.route("coupon-list-request/get-coupon-history", (call, s) -> {
            JSONObject me = call.needUser();
            List<Object> list = new ArrayList<>();
            for (JSONObject uc : Routes.newestFirst(s.list("user_coupons"))) {
                if (uc.getIntValue("user_id") != me.getIntValue("user_id") || !uc.getBooleanValue("used")) continue;
                JSONObject c = s.find("coupons", "id", uc.get("coupon_id"));
                if (c != null) list.add(coupon(s, c, uc));
            }
            return Routes.page(list, Routes.pageOf(call), Routes.PAGE_SIZE);
        });
        b.route("coupon-list-request/get-coupon-detail", (call, s) -> {
            JSONObject c = s.find("coupons", "id", call.str("couponId", "0"));
            if (c == null) throw new Backend.Refused(1, "优惠券不存在");
            return coupon(s, c, call.user == null ? null : userCoupon(s, call.user, c.get("id")));
        });
        b.route("coupon-list-request/get-coupon-info", (call, s) -> {
            String key = call.str("couponUrl", "");
            for (Object u : s.list("user_coupons")) {
                JSONObject uc = (JSONObject) u;
                if (key.endsWith("coupon:" + uc.getString("id"))) return coupon(s, s.find("coupons", "id", uc.get("coupon_id")), uc);
            }
            throw new Backend.Refused(1, "优惠券不存在");
        });
        b.route("coupon-list-request/claim", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject c = s.find("coupons", "id", call.str("couponId", "0"));
            if (c == null) throw new Backend.Refused(1, "优惠券不存在");
            if (userCoupon(s, me, c.get("id")) != null) throw new Backend.Refused(1, "已领取过该优惠券");
            int claimed = 0;
            for (Object u : s.list("user_coupons")) if (((JSONObject) u).getString("coupon_id").equals(c.getString("id"))) claimed++;
            if (c.getIntValue("total") > 0 && claimed >= c.getIntValue("total")) throw new Backend.Refused(1, "优惠券已领完");
            JSONObject uc = o("id", s.nextId("user_coupons"), "user_id", me.getIntValue("user_id"), "coupon_id", c.getString("id"), "used", false);
            s.list("user_coupons").add(uc);
            return coupon(s, c, uc);
        });
        // a store checks a coupon in (only the store's owner may)
        b.route("coupon-list-request/verify-coupon", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject uc = s.find("user_coupons", "id", call.str("userCouponId", "0"));
            if (uc == null) throw new Backend.Refused(1, "优惠券不存在");
            JSONObject c = s.find("coupons", "id", uc.get("coupon_id"));
            if (c == null || c.getIntValue("owner") != me.getIntValue("user_id")) throw new Backend.Refused(1, "无权核销该优惠券");
            if (uc.getBooleanValue("used")) throw new Backend.Refused(1, "该优惠券已使用");
            uc.put("used", true);
            return "核销成功";
        });
        b.route("coupon-list-request/delete-coupons", (call, s) -> {
            JSONObject me = call.needUser();
            for (String id : call.str("orderIds", "").split(",")) {
                JSONObject uc = s.find("user_coupons", "id", id.trim());
                if (uc != null && uc.getIntValue("user_id") == me.getIntValue("user_id")) uc.put("deleted", true);
            }
            return "删除成功";
        });

        // paid-content videos
        b.route("video/list", (call, s) -> {
            List<Object> items = new ArrayList<>();
            for (JSONObject v : Routes.newestFirst(s.list("videos"))) {
                if (call.str("category_id", "").isEmpty() || call.str("category_id", "").equals(v.getString("category_id"))) items.add(module(1170, video(v, call.user)));
            }
            int page = Math.max(1, call.num("cursor", 1));
            return Routes.moduleData(Routes.page(items, page, Routes.PAGE_SIZE), page, items.size());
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

        // weather: what the store holds for the city asked about
        b.route("other/getWeatherDetail", (call, s) -> {
            JSONObject w = s.find("weather", "city", call.str("cityName", ""));
            if (w == null) throw new Backend.Refused(1, "暂无该城市的天气");
            return o("area", w.getString("city"), "temperature", w.getString("temperature"), "weather", w.getString("weather"),
                    "wind_direction", w.getString("wind_direction"), "wind_power", w.getString("wind_power"), "air", w.getString("air"),
                    "air_quality", w.getString("air_quality"), "uv", "", "uv_power", "", "lunar", "", "season", "", "weather_code", w.getString("code"),
                    "hourData", new JSONArray(), "ad", new JSONArray());
        });
        b.route("other/getWeather15Day", (call, s) -> {
            JSONObject w = s.find("weather", "city", call.str("cityName", ""));
            if (w == null) throw new Backend.Refused(1, "暂无该城市的天气");
            return w.getJSONArray("days") == null ? new JSONArray() : w.getJSONArray("days");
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
            for (Object m : ids(p, "members")) items.add(module(134, PaiRoutes.author(s, (Integer) m, call.user)));
            int page = Math.max(1, call.num("page", 1));
            return Routes.moduleData(Routes.page(items, page, Routes.PAGE_SIZE), page, items.size());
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

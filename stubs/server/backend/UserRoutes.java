// Part of the backend stand-in (see Backend.java): signing in and registering (password, SMS code), the user's own
// data and settings, other users' pages, following.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import static backend.Routes.HOST;
import static backend.Routes.SCHEME;
import static backend.Routes.ids;
import static backend.Routes.o;

final class UserRoutes {
    private UserRoutes() {}

    /** The UserDataEntity of a user, with the session token when one was opened. */
    static JSONObject userData(JSONObject u, String token) {
        JSONObject d = o("user_id", u.getIntValue("user_id"), "username", u.getString("username"), "avatar", u.getString("avatar"),
                "phone", u.getString("phone"), "email", u.getString("email"), "sign", u.getString("sign"),
                "gender", u.getIntValue("gender"), "birthday", u.getString("birthday"), "is_secrecy", u.getIntValue("is_secrecy"),
                "country", u.getString("country"), "intelcode", u.getString("intelcode"), "rename_card", "0",
                // the home area is set once: once it is, it can't be changed
                "user_area_name", u.getString("area"), "user_area_editable", u.getString("area") == null || u.getString("area").isEmpty() ? 1 : 0);
        if (token != null) d.put("token", token);
        return d;
    }

    /** The user signing in with this phone or name and password. */
    static JSONObject login(Backend.Call call, Store s) {
        String name = call.str("username", call.str("phone", ""));
        JSONObject u = s.find("users", "username", name);
        if (u == null) u = s.find("users", "phone", name);
        if (u == null) throw new Backend.Refused(1, "用户不存在");
        if (!u.getString("password").equals(Routes.password(call, "password"))) throw new Backend.Refused(1, "密码错误");
        return signIn(s, u, "password", call);
    }

    static JSONObject signIn(Store s, JSONObject u, String how, Backend.Call call) {
        String token = s.newSession(u);
        s.list("login_records").add(o("user_id", u.getIntValue("user_id"), "logon_time", Routes.timeText(Routes.now()),
                "login_type", how, "platform", call.headers.getOrDefault("platform", "android"), "ip", "127.0.0.1",
                "device_name", call.headers.getOrDefault("device", ""), "version", call.headers.getOrDefault("version", "")));
        return userData(u, token);
    }

    /** Checks the SMS code last sent to the phone; a checked code stays good for the next step (register, new password). */
    static void checkCode(Store s, String phone, String code) {
        JSONObject sent = null;
        for (Object o : s.list("sms_codes")) if (phone.equals(((JSONObject) o).getString("phone"))) sent = (JSONObject) o;
        if (sent == null || !sent.getString("code").equals(code)) throw new Backend.Refused(1, "验证码错误");
        sent.put("checked", true);
    }

    static int unbinds(Store s, String phone) {
        int n = 0;
        for (Object o : s.list("phone_unbinds")) if (((JSONObject) o).getString("phone").equals(phone)) n++;
        return n;
    }

    static boolean codeChecked(Store s, String phone) {
        for (Object o : s.list("sms_codes")) {
            JSONObject c = (JSONObject) o;
            if (phone.equals(c.getString("phone")) && c.getBooleanValue("checked")) return true;
        }
        return false;
    }

    static void install(Backend b) {
        b.route("bind-info-api/login", UserRoutes::login);
        // image captcha: none asked (open 0), a session key for the SMS request
        b.route("bind-info-api/get-image-verify-code", (call, s) -> o("open", 0, "sessKey", UUID.randomUUID().toString().replace("-", ""), "captcha", ""));
        b.route("bind-info-api/send-verify-code", (call, s) -> {
            String phone = call.str("phone", "");
            if (!phone.matches("\\d{5,15}")) throw new Backend.Refused(1, "手机号格式错误");
            int type = call.num("type", 0);
            JSONObject u = s.find("users", "phone", phone);
            // registering (0) a taken phone: 705 (the app offers to log in); SMS login (2) with a new phone: 709 (it opens registration)
            if (type == 0 && u != null) throw new Backend.Refused(705, "该手机号已注册");
            if (type == 2 && u == null) throw new Backend.Refused(709, "该手机号未注册");
            if (type == 5 && u == null) throw new Backend.Refused(1, "该手机号未注册");
            String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
            s.list("sms_codes").add(o("phone", phone, "code", code, "type", type, "time", Routes.now()));
            return "验证码已发送";
        });
        b.route("bind-info-api/check-verify-code", (call, s) -> {
            checkCode(s, call.str("phone", ""), call.str("verifyCode", call.str("code", "")));
            return "";
        });
        b.route("bind-info-api/sms-login", (call, s) -> {
            String phone = call.str("phone", "");
            checkCode(s, phone, call.str("verifyCode", call.str("code", "")));
            JSONObject u = s.find("users", "phone", phone);
            if (u == null) throw new Backend.Refused(1, "该手机号未注册");
            return signIn(s, u, "SMS", call);
        });
        b.route("bind-info-api/register", (call, s) -> {
            String phone = call.str("phone", "");
            String name = call.str("username", "").trim();
            // the SMS code was checked before (check-verify-code); "code" here is the image captcha, which is not asked for.
            // Without a phone (register_mode 0: name and password only) there is nothing to check.
            String sms = call.str("verifyCode", "");
            if (!sms.isEmpty()) checkCode(s, phone, sms);
            else if (!phone.isEmpty() && !codeChecked(s, phone)) throw new Backend.Refused(1, "请先验证手机号");
            if (name.isEmpty()) throw new Backend.Refused(1, "请输入用户名");
            if (s.find("users", "username", name) != null) throw new Backend.Refused(1, "用户名已存在");
            if (!phone.isEmpty() && s.find("users", "phone", phone) != null) throw new Backend.Refused(1, "该手机号已注册");
            String pw = Routes.password(call, "password");
            if (pw.length() < 6) throw new Backend.Refused(1, "密码至少6位");
            int id = s.nextId("users") ;
            JSONObject u = o("id", id, "user_id", id, "username", name, "phone", phone, "password", pw,
                    "avatar", call.str("avatar", HOST + "files/avatar_" + id + ".png"), "sign", "", "gender", call.num("gender", 0),
                    "email", "", "birthday", "", "country", "", "intelcode", "86", "area", "", "follows", new JSONArray());
            s.list("users").add(u);
            return signIn(s, u, "password", call);
        });
        b.route("bind-info-api/register-user-info", (call, s) -> {
            JSONObject u = call.needUser();
            if (call.params.containsKey("username")) u.put("username", call.str("username", u.getString("username")));
            if (call.params.containsKey("gender")) u.put("gender", call.num("gender", 0));
            if (call.params.containsKey("avatar")) u.put("avatar", call.str("avatar", u.getString("avatar")));
            return userData(u, null);
        });
        b.route("bind-info-api/set-new-password", (call, s) -> {
            String phone = call.str("phone", "");
            if (!codeChecked(s, phone)) throw new Backend.Refused(1, "请先验证手机号");
            JSONObject u = s.find("users", "phone", phone);
            if (u == null) throw new Backend.Refused(1, "该手机号未注册");
            String pw = Routes.password(call, "password");
            if (pw.length() < 6) throw new Backend.Refused(1, "密码至少6位");
            u.put("password", pw);
            s.list("sessions").removeIf(x -> ((JSONObject) x).getIntValue("user_id") == u.getIntValue("user_id"));
            return "密码已重置";
        });
        b.route("account-api-service/change-password", (call, s) -> {
            JSONObject u = call.needUser();
            if (!u.getString("password").equals(Routes.password(call, "oldPassword"))) throw new Backend.Refused(1, "原密码错误");
            String pw = Routes.password(call, "newPassword");
            if (pw.length() < 6) throw new Backend.Refused(1, "密码至少6位");
            u.put("password", pw);
            return "修改成功";
        });
        // third-party sign-in: no account here is bound to a third-party app
        for (String p : new String[]{"bind-info-api/third-login", "bind-info-api/third-party-login", "bind-info-api/one-click-login"}) {
            b.route(p, (call, s) -> {
                throw new Backend.Refused(1, "该账号未绑定");
            });
        }
        // who holds a phone (user_id 0: nobody); third-party identities and carrier records are bound to no one here
        b.route("bind-info-api/get-bind-info", (call, s) -> {
            JSONObject u = call.str("phone", "").isEmpty() ? null : s.find("users", "phone", call.str("phone", ""));
            if (u == null) return o("user_id", 0);
            int id = u.getIntValue("user_id");
            int threads = 0, posts = 0;
            for (Object t : s.list("threads")) if (((JSONObject) t).getIntValue("user_id") == id) threads++;
            for (JSONObject p : PaiRoutes.live(s)) if (p.getIntValue("user_id") == id) posts++;
            String last = "";
            for (Object r : s.list("login_records")) if (((JSONObject) r).getIntValue("user_id") == id) last = ((JSONObject) r).getString("logon_time");
            return o("user_id", id, "username", u.getString("username"), "avatar", u.getString("avatar"), "reg_time", u.getString("regdate"),
                    "login_time", last, "thread_num", String.valueOf(threads), "side_num", String.valueOf(posts),
                    "cash", WalletRoutes.wallet(s, id).getString("balance"), "phone", u.getString("phone"),
                    // the store keeps no classified posts and no reward money (奖励金) for anyone
                    "fenlei_num", "0", "encourage", "0",
                    // how often a phone may be taken over (the site's setting), how often this one was; no third-party account is bound to its holder
                    "unbind_max_num", s.obj("base_setting").getIntValue("unbind_max_num"), "unbind_num", unbinds(s, u.getString("phone")),
                    "has_other_login", 0);
        });
        b.route("bind-info-api/get-verify-my-phone-type", (call, s) -> o("type", call.user != null && call.user.getString("phone") != null ? 1 : 0));
        b.route("bind-info-api/get-one-click-verify-type", (call, s) -> o("type", 0));
        b.route("bind-info-api/get-country-list", (call, s) -> s.list("countries"));
        b.route("bind-info-api/update-avatar", (call, s) -> {
            JSONObject u = call.needUser();
            String avatar = call.str("avatar", u.getString("avatar"));
            // a file just put on the upload host comes by its key
            u.put("avatar", s.files.containsKey(avatar) ? HOST + "files/" + avatar : avatar);
            return o("avatar", u.getString("avatar"), "is_avatar_verify", 0);
        });
        b.route("bind-info-api/bind-phone", (call, s) -> {
            JSONObject u = call.needUser();
            String phone = call.str("phone", "");
            checkCode(s, phone, call.str("verifyCode", call.str("code", "")));
            JSONObject other = s.find("users", "phone", phone);
            if (other != null && other != u) throw new Backend.Refused(1, "该手机号已绑定其他账号");
            u.put("phone", phone);
            return "绑定成功";
        });
        b.route("account-api-service/get-bind-third", (call, s) -> {
            call.needUser();
            return o("qq", 0, "wechat", 0, "weibo", 0);
        });

        // the user's own data and settings
        b.route("user/isBindPhone", (call, s) -> userData(call.needUser(), null));
        b.route("user/getToken", (call, s) -> o("login_status", call.user == null ? 0 : 1));
        b.route("user/updateUserInfo", (call, s) -> {
            JSONObject u = call.needUser();
            // the profile editor's types: 0 name, 2 gender, 3 signature, 4 birthday
            String[] keys = {"username", null, "gender", "sign", "birthday"};
            int type = call.num("type", -1);
            if (type < 0 || type >= keys.length || keys[type] == null) throw new Backend.Refused(1, "参数错误");
            String value = call.str("value", "");
            if (type == 0 && (value.isEmpty() || (s.find("users", "username", value) != null && !value.equals(u.getString("username")))))
                throw new Backend.Refused(1, "用户名已存在");
            if (type == 2 && !value.matches("[012]")) throw new Backend.Refused(1, "参数错误");
            u.put(keys[type], type == 2 ? (Object) Integer.parseInt(value) : value);
            return o("avatar", u.getString("avatar"), "is_avatar_verify", 0);
        });
        b.route("user/uploadAvatar", (call, s) -> {
            JSONObject u = call.needUser();
            u.put("avatar", call.str("avatar", u.getString("avatar")));
            return o("avatar", u.getString("avatar"), "is_avatar_verify", 0);
        });
        b.route("user/userRemoteAvatar", (call, s) -> {
            JSONObject u = call.needUser();
            if (call.params.containsKey("birthday")) { // the birthday screen saves through here (with whether it is kept secret)
                u.put("birthday", call.str("birthday", ""));
                u.put("is_secrecy", call.num("is_secrecy", 0));
            }
            u.put("avatar", call.str("avatar", call.str("url", u.getString("avatar"))));
            return o("avatar", u.getString("avatar"), "is_avatar_verify", 0);
        });
        b.route("user/defaultAvatar", (call, s) -> {
            JSONArray avatars = new JSONArray();
            for (int i = 1; i <= 4; i++) avatars.add(HOST + "files/default_" + call.num("gender", 0) + "_" + i + ".png");
            return o("avatars", avatars, "register_text", "");
        });
        b.route("user/setUserArea", (call, s) -> {
            // the area of that code (the areas' id), kept by its name
            JSONObject area = s.find("areas", "id", call.str("areaCode", ""));
            if (area == null) throw new Backend.Refused(1, "没有这个地区");
            call.needUser().put("area", area.getString("name"));
            return null;
        });
        b.route("user/getMyIpCountry", (call, s) -> o("area_code", "86", "country_name", "中国", "ip_info", o("country", "中国")));
        b.route("user/getPrivateInfo", (call, s) -> {
            JSONObject p = privacy(call.needUser());
            return o("protect", p.getBooleanValue("protect"), "privacy_status", p.getIntValue("privacy_status"),
                    "chat_privacy_status", p.getIntValue("chat_privacy_status"), "admin_need_vip", 0, "user_list_who", p.getIntValue("user_list_who"),
                    "user_list_how_long", p.getIntValue("user_list_how_long"), "video_download", p.getIntValue("video_download"), "join_status_me", 0, "is_enterprise", 0, "show_meet_vip_direct", 0,
                    "delete_user_custom", 0, "delete_user_url", "", "delete_user_mobile", 0, "delete_user_agreement", "",
                    "delete_user_agreement_link", "");
        });
        b.route("user/setPrivateInfo", (call, s) -> {
            privacy(call.needUser()).put("privacy_status", call.num("privacyStatus", 0));
            return o("is_success", true);
        });
        b.route("user/setChatPrivateInfo", (call, s) -> {
            privacy(call.needUser()).put("chat_privacy_status", call.num("chatPrivacyStatus", 0));
            return o("is_success", true);
        });
        b.route("user/homePagePrivateInfo", (call, s) -> {
            // videoType names the setting (0 who sees the lists, 1 how far back, 2 video download), statusType its value
            String[] keys = {"user_list_who", "user_list_how_long", "video_download"};
            int which = call.num("videoType", -1);
            if (which < 0 || which >= keys.length) throw new Backend.Refused(1, "参数错误");
            privacy(call.needUser()).put(keys[which], call.num("statusType", 0));
            return o("is_success", true);
        });
        b.route("user/protect", (call, s) -> {
            privacy(call.needUser()).put("protect", call.num("b", 0) == 1);
            return null;
        });
        b.route("user/loginRecords", (call, s) -> {
            JSONObject u = call.needUser();
            List<Object> mine = new ArrayList<>();
            for (JSONObject r : Routes.newestFirst(s.list("login_records"))) {
                if (r.getIntValue("user_id") == u.getIntValue("user_id")) mine.add(r);
            }
            int size = call.num("PAGE_SIZE", Routes.PAGE_SIZE);
            return o("regdate", u.getString("regdate"), "total", mine.size(), "list", new JSONArray(Routes.page(mine, Routes.pageOf(call), size)));
        });

        b.route("user/getBlackList", (call, s) -> {
            JSONObject me = call.needUser();
            List<Object> out = new ArrayList<>();
            for (Object id : ids(me, "blacklist")) {
                JSONObject u = Routes.user(s, id);
                if (u != null) out.add(o("remove", false, "avatar", u.getString("avatar"), "nickname", u.getString("username"),
                        "user_id", u.getLongValue("user_id"), "hx_id", u.getString("user_id")));
            }
            return Routes.page(out, Routes.pageOf(call), Routes.PAGE_SIZE);
        });
        // remark names one gives other users
        b.route("user/setBakName", (call, s) -> {
            JSONObject me = call.needUser();
            Routes.needUserById(s, call.str("uid", "0"));
            JSONObject names = me.getJSONObject("remark_names");
            if (names == null) {
                names = new JSONObject(true);
                me.put("remark_names", names);
            }
            if (call.str("name", "").trim().isEmpty()) names.remove(call.str("uid", "0"));
            else names.put(call.str("uid", "0"), call.str("name", "").trim());
            return null;
        });
        b.route("user/getContacts", (call, s) -> {
            JSONObject me = call.needUser();
            return new JSONArray(List.of(o("type", "contacts", "aiServicesList", new JSONArray(),
                    "contactsList", FriendRoutes.byLetter(FriendRoutes.friends(s, me), null))));
        });
        // the pictures of a user's feed posts
        b.route("user/gallery", (call, s) -> {
            int uid = Routes.needUserById(s, call.str("uid", "0")).getIntValue("user_id");
            List<Object> out = new ArrayList<>();
            for (JSONObject p : PaiRoutes.live(s)) {
                if (p.getIntValue("user_id") != uid || ids(p, "images").isEmpty()) continue;
                JSONArray attaches = new JSONArray();
                for (Object url : ids(p, "images")) attaches.add(o("url", url, "type", 1, "width", 64, "height", 64));
                out.add(o("attaches", attaches, "direct", SCHEME + "side?sid=" + p.getIntValue("id")));
            }
            return out;
        });
        // chat notification settings: item 1 new messages, 2 sound, 3 vibration (status 1 = quiet)
        b.route("user/settingEMChatList", (call, s) -> chatSettings(call.needUser()));
        b.route("user/changeSettingEMCha", (call, s) -> {
            JSONObject me = call.needUser();
            JSONArray list = chatSettings(me);
            boolean found = false;
            for (Object i : list) {
                JSONObject item = (JSONObject) i;
                if (item.getIntValue("item") == call.num("item", 0)) {
                    item.put("ignore_notice", call.num("status", 0) == 1);
                    found = true;
                }
            }
            if (!found) throw new Backend.Refused(1, "参数错误");
            return o("ret", 0, "data", list);
        });
        // SMS codes to the signed-in user's own phone (pay password, account checks)
        b.route("account-api-service/request-sms-code", UserRoutes::ownCode);
        b.route("account-api-service/get-pay-password-sms-code", UserRoutes::ownCode);
        b.route("account-api-service/send-sms-code", UserRoutes::ownCode);
        b.route("account-api-service/check-sms-code", (call, s) -> {
            JSONObject me = call.needUser();
            String code = call.str("code", call.str("verifyCode", ""));
            // without a code the user typed the full bound number (verify type 1 of get-verify-my-phone-type)
            if (code.isEmpty()) {
                String phone = call.str("phone", "").replace(" ", "");
                if (me.getString("phone").isEmpty() || !phone.endsWith(me.getString("phone"))) throw new Backend.Refused(1, "手机号码不正确");
            } else {
                checkCode(s, me.getString("phone"), code);
            }
            return "";
        });

        // outside services this stand-in has none of: the carrier's one-click login, face verification, third-party accounts
        for (String p : new String[]{"account-api-service/verify-by-umeng", "bind-info-api/bind-phone-by-umeng", "bind-info-api/decode-umeng-token"}) {
            b.route(p, (call, s) -> {
                throw new Backend.Refused(1, "本机号码认证不可用");
            });
        }
        // (the verification status, the identity check and the face video's submission are answered in installPersonal below)
        b.route("bind-info-api/bind-third-account", (call, s) -> {
            call.needUser();
            throw new Backend.Refused(1, "第三方授权失败");
        });
        // taking a phone over from the account that holds it (the SMS code sent to the phone proves it); third-party identities are bound to no one here
        b.route("bind-info-api/unbind", (call, s) -> {
            call.needUser();
            String phone = call.str("phone", "");
            if (!call.str("thirdPartyType", "").isEmpty() || phone.isEmpty()) throw new Backend.Refused(1, "未绑定该第三方账号");
            JSONObject holder = s.find("users", "phone", phone);
            if (holder == null || holder.getIntValue("user_id") != call.num("user_id", 0)) throw new Backend.Refused(1, "该手机号未绑定该账号");
            checkCode(s, phone, call.str("phone_code", ""));
            if (unbinds(s, phone) >= s.obj("base_setting").getIntValue("unbind_max_num")) throw new Backend.Refused(1, "该手机号覆盖绑定次数已用完");
            holder.put("phone", "");
            s.list("phone_unbinds").add(o("phone", phone, "user_id", holder.getIntValue("user_id"), "time", Routes.now()));
            return "解绑成功";
        });
        // identity checks: the groups the site offers (auth_setting: person, enterprise, institution); a user's are its auth_tags
        b.route("user/authListShow", (call, s) -> o("person_show", authGroups(s, "person", null, null).isEmpty() ? 0 : 1,
                "enterprise_show", authGroups(s, "enterprise", null, null).isEmpty() ? 0 : 1, "institution_show", authGroups(s, "institution", null, null).isEmpty() ? 0 : 1));
        // authType 1 person, 3 enterprise, 0 every group to apply for; 2 the groups the user holds
        b.route("user/authList", (call, s) -> {
            int type = call.num("authType", 0);
            return o("instructions", s.obj("auth_setting").getString("instructions"),
                    "list", authGroups(s, type == 1 ? "person" : type == 3 ? "enterprise" : null, type == 2 ? call.needUser() : null, null));
        });
        // the groups that grant a permission (such as live)
        b.route("user/authLiveList", (call, s) -> o("instructions", s.obj("auth_setting").getString("instructions"),
                "list", authGroups(s, call.num("authType", 0) == 3 ? "enterprise" : call.num("authType", 0) == 1 ? "person" : null, null, call.str("permission", ""))));
        b.route("user/institutionAuthInfo", (call, s) -> authGroups(s, "institution", null, null).stream().findFirst().orElse(null));
        // gifts sent and received (the store's gifts list: from, to, name, gold, time)
        b.route("user/giftReceive", (call, s) -> {
            JSONObject me = call.needUser();
            List<Object> log = gifts(s, "to", me.getIntValue("user_id"));
            // the income not converted yet: in gold, and in yuan at gold_rate gold a yuan (both may be converted while there is some)
            int income = giftIncome(s, me.getIntValue("user_id"), false);
            int rate = Math.max(1, s.obj("gold_rule").getIntValue("gold_rate"));
            return o("cash_convert", income > 0 ? 1 : 0, "gold_convert", income > 0 ? 1 : 0, "gifts_num", String.valueOf(log.size()), "pay_enable", 1,
                    "cash", WalletRoutes.yuan(income * 100L / rate), "gold", String.valueOf(income), "log", new JSONArray(Routes.page(log, Routes.pageOf(call), Routes.PAGE_SIZE)));
        });
        b.route("user/giftSend", (call, s) -> {
            JSONObject me = call.needUser();
            return o("items", new JSONArray(), "log", new JSONArray(Routes.page(gifts(s, "from", me.getIntValue("user_id")), Routes.pageOf(call), Routes.PAGE_SIZE)));
        });
        // the gifts given for a thread (fromType 1) or a post or video (2) with id targetId: each kind with its count (items),
        // the givers by gold (rank, one page) and the viewer's own place (user_send)
        b.route("user/giftList", (call, s) -> {
            java.util.Map<String, Integer> kinds = new java.util.LinkedHashMap<>();
            java.util.Map<Integer, Integer> by = new java.util.LinkedHashMap<>();
            for (Object o : s.list("gifts")) {
                JSONObject g = (JSONObject) o;
                if (g.getIntValue("type") != call.num("fromType", 0) || g.getIntValue("target_id") != call.num("targetId", 0)) continue;
                kinds.merge(g.getString("name"), 1, Integer::sum);
                by.merge(g.getIntValue("from"), g.getIntValue("gold"), Integer::sum);
            }
            JSONArray items = new JSONArray();
            for (java.util.Map.Entry<String, Integer> k : kinds.entrySet()) {
                JSONObject item = s.find("gift_items", "name", k.getKey());
                items.add(o("id", item == null ? 0 : item.getIntValue("id"), "name", k.getKey(), "icon", item == null ? "" : item.getString("icon"), "num", k.getValue()));
            }
            JSONObject ranked = MeetRoutes.ranking(s, call, by);
            return o("items", items, "rank", ranked.get("rank"), "user_send", ranked.get("user_send"));
        });
        // the gold of the gifts one received and has not converted yet: to gold (type 0, one for one) or to the balance (type 1, gold_rate gold a yuan)
        b.route("user/giftConvertIndex", (call, s) -> {
            int gold = giftIncome(s, call.needUser().getIntValue("user_id"), false);
            int rate = Math.max(1, s.obj("gold_rule").getIntValue("gold_rate"));
            return o("cash", o("is_open", 1, "num", WalletRoutes.yuan(gold * 100L / rate), "text", "礼物收益按" + rate + "金币=1元转入余额"),
                    "gold", o("is_open", 1, "num", String.valueOf(gold), "text", "礼物收益按1:1兑换为金币"));
        });
        b.route("user/giftConvert", (call, s) -> {
            JSONObject me = call.needUser();
            int uid = me.getIntValue("user_id");
            int type = call.num("type", 0);
            if (type != 0 && type != 1) throw new Backend.Refused(1, "参数错误");
            int gold = giftIncome(s, uid, true);
            if (gold <= 0) throw new Backend.Refused(1, "暂无可兑换的收益");
            JSONObject w = WalletRoutes.wallet(s, uid);
            String num;
            if (type == 0) {
                w.put("gold", w.getIntValue("gold") + gold);
                num = String.valueOf(gold);
            } else {
                long cents = gold * 100L / Math.max(1, s.obj("gold_rule").getIntValue("gold_rate"));
                WalletRoutes.move(s, w, cents, "礼物收益兑换", 1);
                num = WalletRoutes.yuan(cents);
            }
            s.list("gift_converts").add(o("user_id", uid, "type", type, "num", num, "time", Routes.now()));
            return o("title", "兑换成功", "msg", type == 0 ? "已兑换" + num + "金币" : "已转入余额" + num + "元");
        });
        b.route("user/giftCashDetail", (call, s) -> {
            int uid = call.needUser().getIntValue("user_id");
            List<Object> out = new ArrayList<>();
            for (JSONObject c : Routes.newestFirst(s.list("gift_converts"))) {
                if (c.getIntValue("user_id") == uid && c.getIntValue("type") == call.num("type", 0)) {
                    out.add(o("num", c.getString("num"), "time", Routes.timeText(c.getLongValue("time"))));
                }
            }
            return Routes.page(out, Routes.pageOf(call), Routes.PAGE_SIZE);
        });
        // an activity prize (user_envelopes) to redeem (status 4): with the secret code p1 when it has one
        b.route("user/checkRealCode", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject e = s.find("user_envelopes", "id", call.str("id", "0"));
            if (e == null || e.getIntValue("user_id") != me.getIntValue("user_id")) throw new Backend.Refused(1, "红包不存在");
            if (e.getIntValue("status") != 4) throw new Backend.Refused(1, "该奖品不可兑换");
            if (e.getLongValue("active_until") < Routes.now()) throw new Backend.Refused(1, "奖品已过期");
            String code = e.getString("code");
            if (code != null && !code.isEmpty() && !code.equals(call.str("p1", "").trim())) throw new Backend.Refused(1, "领奖暗号错误");
            e.put("status", 5);
            e.put("open_time", Routes.now());
            return "兑奖成功";
        });
        // an account's kind: organisations (user_type 1) list their details (org: title, value pairs)
        b.route("user/organGroup", (call, s) -> {
            JSONObject u = Routes.needUserById(s, call.str("userId", "0"));
            JSONArray org = u.getJSONArray("org");
            return o("auth_url", "", "user_type", org == null ? 0 : 1, "group", org == null ? new JSONArray() : org);
        });
        // shows or hides one of the user's identity badges (auth_tags: group_id, name, is_show); answers the new is_show
        b.route("user/tagSwitch", (call, s) -> {
            JSONObject me = call.needUser();
            JSONArray tags = me.getJSONArray("auth_tags");
            if (tags != null) {
                for (Object t : tags) {
                    JSONObject tag = (JSONObject) t;
                    if (!tag.getString("group_id").equals(call.str("group_id", ""))) continue;
                    tag.put("is_show", tag.getIntValue("is_show") == 1 ? 0 : 1);
                    return tag.getIntValue("is_show");
                }
            }
            throw new Backend.Refused(1, "认证不存在");
        });
        // the signed-in user lets a third-party app (its auth code) use the profile; the grant is kept
        b.route("user/thirdPartyAuthorize", (call, s) -> {
            JSONObject me = call.needUser();
            String code = call.str("code", "").trim();
            if (code.isEmpty() || call.str("app_name", "").trim().isEmpty()) throw new Backend.Refused(1, "授权参数错误");
            if (s.find("third_party_grants", "code", code) != null) throw new Backend.Refused(1, "授权码已使用");
            s.list("third_party_grants").add(o("code", code, "app_name", call.str("app_name", ""), "user_id", me.getIntValue("user_id"), "time", Routes.now()));
            return o("code", code, "app_name", call.str("app_name", ""));
        });
        // other users: their page, following, fans
        // a user's home page: the header (134: the user, counts, remark name), the tabs (1 dynamics, 2 album), privacy, share
        b.route("user/userinfo", (call, s) -> {
            JSONObject u = Routes.needUserById(s, call.str("pageUid", call.str("uid", "0")));
            int id = u.getIntValue("user_id");
            int me = call.user == null ? 0 : call.user.getIntValue("user_id");
            int follow = call.user != null && ids(call.user, "follows").contains(id) ? 1 : 0;
            int followed = ids(u, "follows").contains(me) ? 1 : 0;
            int black = call.user != null && ids(call.user, "blacklist").contains(id) ? 1 : 0;
            if (id != me) u.put("views", u.getIntValue("views") + 1);
            int fans = 0;
            for (Object o : s.list("users")) if (ids((JSONObject) o, "follows").contains(id)) fans++;
            JSONObject names = call.user == null ? null : call.user.getJSONObject("remark_names");
            String remark = names == null || names.getString(String.valueOf(id)) == null ? "" : names.getString(String.valueOf(id));
            JSONObject head = o("user", o("user_id", id, "uid", id, "username", u.getString("username"), "avatar", u.getString("avatar"),
                    "signature", u.getString("sign"), "gender", u.getIntValue("gender"), "is_vip", 0, "is_avatar_verify", 0, "is_followed", follow,
                    "badges", new JSONArray()), "fans", String.valueOf(fans), "follows", String.valueOf(ids(u, "follows").size()),
                    "hot", String.valueOf(u.getIntValue("views")), "ip_city", u.getString("area"), "remark_name", remark, "cover", 0,
                    "attach", o("url", u.getString("bg"), "origin_url", u.getString("bg")));
            JSONArray tabs = new JSONArray(List.of(o("type", 1, "text", "动态"), o("type", 2, "text", "相册")));
            JSONObject ext = o("user", o("user_id", id, "hx_id", String.valueOf(id), "username", u.getString("username"), "avatar", u.getString("avatar")),
                    "in_her_blacklist", ids(u, "blacklist").contains(me) ? 1 : 0, "tabs", tabs, "is_follow", follow, "is_be_followed", followed,
                    "is_service_account", 0, "is_user", 1, "remark_name", remark, "is_join_meet", 0,
                    "home_page_privacy", o("user_list_how_long", privacy(u).getIntValue("user_list_how_long"), "user_list_who", privacy(u).getIntValue("user_list_who")),
                    "share", o("url", HOST + "user/" + id, "title", u.getString("username"), "content", u.getString("sign"), "pic", u.getString("avatar"),
                            "direct", SCHEME + "user?uid=" + id),
                    "in_blacklist", black, "service_id", "", "phone", "", "is_logoff", 0);
            return o("ext", ext, "head", new JSONArray(), "top", new JSONArray(List.of(Routes.module(134, head))), "is_follow", follow,
                    "in_blacklist", black, "user_id", id, "username", u.getString("username"), "is_be_followed", followed);
        });
        b.route("user/followUser", UserRoutes::follow);
        b.route("user/followUsers", (call, s) -> {
            JSONObject me = call.needUser();
            // one user (user_id) or several (user_ids, comma-joined)
            for (String id : (call.str("user_id", "") + "," + call.str("user_ids", "")).split(",")) {
                if (id.trim().isEmpty()) continue;
                Routes.needUserById(s, id.trim());
                if (!ids(me, "follows").contains(Integer.parseInt(id.trim()))) ids(me, "follows").add(Integer.parseInt(id.trim()));
            }
            return "关注成功";
        });
        b.route("user/followList", (call, s) -> {
            JSONObject me = call.needUser();
            List<Object> out = new ArrayList<>();
            for (Object id : ids(me, "follows")) {
                JSONObject u = Routes.user(s, id);
                if (u != null) out.add(FriendRoutes.contact(u, false));
            }
            return Routes.page(out, Routes.pageOf(call), call.num("page_size", Routes.PAGE_SIZE));
        });
        b.route("user/saveTags", (call, s) -> {
            JSONObject me = call.needUser();
            JSONArray tags = new JSONArray();
            for (String t : call.str("tags", "").split(",")) if (!t.trim().isEmpty()) tags.add(t.trim());
            me.put("tags", tags);
            return null;
        });
        b.route("user/fansList", (call, s) -> {
            int me = call.needUser().getIntValue("user_id");
            List<Object> fans = new ArrayList<>();
            for (Object o : s.list("users")) {
                JSONObject u = (JSONObject) o;
                if (ids(u, "follows").contains(me)) fans.add(o("user_id", u.getIntValue("user_id"), "username", u.getString("username"),
                        "avatar", u.getString("avatar"), "sign", u.getString("sign"), "is_follow", ids(call.user, "follows").contains(u.getIntValue("user_id")) ? 1 : 0));
            }
            return Routes.page(fans, Routes.pageOf(call), call.num("page_size", Routes.PAGE_SIZE));
        });
        b.route("user/publishforum", (call, s) -> {
            // the signed-in user's threads (p0 0), or the threads the user replied to (p0 1)
            int uid = call.needUser().getIntValue("user_id");
            boolean replied = call.num("p0", 0) == 1;
            List<Object> mine = new ArrayList<>();
            for (JSONObject t : Routes.newestFirst(s.list("threads"))) {
                if (t.getBooleanValue("deleted")) continue;
                boolean match = !replied ? t.getIntValue("user_id") == uid
                        : ForumRoutes.replies(s, t.getIntValue("id")).stream().anyMatch(r -> r.getIntValue("user_id") == uid);
                if (match) mine.add(Routes.module(108, ForumRoutes.threadItem(s, t, call.user)));
            }
            int page = Routes.pageOf(call);
            return Routes.moduleData(Routes.page(mine, page, Routes.PAGE_SIZE), page, mine.size());
        });
        installPersonal(b);
    }

    // ---- personal pages, settings and real-name verification ----

    /** The user's real-name verification (face_auth: status 0 reviewing, 1 passed, 2 refused, 3 barred, reason); -1 when none was made. */
    static JSONObject faceAuth(JSONObject u) {
        JSONObject a = u.getJSONObject("face_auth");
        return a != null ? a : o("status", -1, "reason", "");
    }

    static void installPersonal(Backend b) {
        b.route("user/faceResult", (call, s) -> {
            JSONObject a = faceAuth(call.needUser());
            return o("status", a.getIntValue("status"), "reason", a.getString("reason"));
        });
        // the face video with the identity: kept for review (status 0) unless already verified
        b.route("user/faceAuth", (call, s) -> {
            JSONObject me = call.needUser();
            if (faceAuth(me).getIntValue("status") == 1) return o("is_auth", 1, "message", "您已完成实名认证");
            if (call.str("name", "").trim().isEmpty() || call.str("idCard", "").length() != 18 || call.str("video", "").isEmpty()) throw new Backend.Refused(1, "认证信息不完整");
            me.put("face_auth", o("status", 0, "reason", "", "name", call.str("name", ""), "id_card", call.str("idCard", ""), "video", call.str("video", "")));
            return o("is_auth", 0, "message", "");
        });
        // the identity's linked phones come from the carriers, which this stand-in has no record of: none are listed
        b.route("user/faceLinkedPhone", (call, s) -> {
            JSONObject a = faceAuth(call.needUser());
            if (call.str("name", "").trim().isEmpty() || call.str("identification", "").length() != 18) throw new Backend.Refused(1, "身份信息不完整");
            if (a.getIntValue("status") == 1) return o("auth_status", 1, "message", "您已完成实名认证", "phones", "");
            return o("auth_status", a.getIntValue("status"), "message", "", "phones", "");
        });
    }

    /** follow (a = 1) or stop following (a = 0) the user uid, or (p1 = 2) remove the user from my fans; answers the text the app shows. */
    static Object follow(Backend.Call call, Store s) {
        JSONObject me = call.needUser();
        String uid = call.str("uid", call.str("userId", "0"));
        JSONObject other = Routes.needUserById(s, uid);
        int id = other.getIntValue("user_id");
        if (id == me.getIntValue("user_id")) throw new Backend.Refused(1, "不能关注自己");
        if (call.num("p1", 0) == 2) { // action 2: the user stops being my fan
            ids(other, "follows").remove((Object) me.getIntValue("user_id"));
            return "已移除粉丝";
        }
        JSONArray follows = ids(me, "follows");
        boolean on = call.num("a", call.num("p1", follows.contains(id) ? 0 : 1)) == 1;
        if (on && !follows.contains(id)) follows.add(id);
        if (!on) follows.remove((Object) id);
        return on ? "关注成功" : "已取消关注";
    }

    /** The site's certification groups (AuthListEntity) of a kind (null: all), those holder holds (its auth_tags) or those granting permission when given. */
    static List<JSONObject> authGroups(Store s, String kind, JSONObject holder, String permission) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.obj("auth_setting").getJSONArray("groups")) {
            JSONObject g = (JSONObject) o, tag = null;
            if (holder != null) for (Object t : ids(holder, "auth_tags")) if (g.getString("group_id").equals(((JSONObject) t).getString("group_id"))) tag = (JSONObject) t;
            if (kind != null && !kind.equals(g.getString("kind")) || holder != null && tag == null || permission != null && !ids(g, "permissions").contains(permission)) continue;
            out.add(o("group_id", g.getString("group_id"), "name", g.getString("name"), "badge", g.getString("badge"), "direct", g.getString("direct"),
                    "is_show", tag == null ? 1 : tag.getIntValue("is_show"), "allow_change", g.getIntValue("allow_change"), "is_vip", 0, "tag", new JSONArray()));
        }
        return out;
    }

    static List<Object> gifts(Store s, String side, int uid) {
        List<Object> out = new ArrayList<>();
        for (JSONObject g : Routes.newestFirst(s.list("gifts"))) {
            if (g.getIntValue(side) != uid) continue;
            JSONObject other = Routes.user(s, g.get("from".equals(side) ? "to" : "from"));
            // a gift record (GiftRecordEntity): the other user, where it was given (type, target_id), what (gift_info) and its gold
            int type = g.getIntValue("type");
            String where = type == 1 ? "帖子" : type == 2 ? "动态" : type == 4 ? "主页" : type == 5 ? "聊天" : type == 7 ? "交友" : "礼物";
            out.add(o("name", g.getString("name"), "gold", g.getIntValue("gold"), "time", Routes.timeText(g.getLongValue("time")),
                    "username", other == null ? "" : other.getString("username"), "avatar", other == null ? "" : other.getString("avatar"),
                    "user_id", other == null ? "" : other.getString("user_id"), "user_name", other == null ? "" : other.getString("username"),
                    "type", String.valueOf(type), "target_id", g.getString("target_id"), "type_name", where,
                    "gift_info", ("from".equals(side) ? "送出 " : "收到 ") + g.getString("name") + " " + Routes.timeText(g.getLongValue("time")),
                    "cost", g.getIntValue("gold") + "金币", "is_vip", 0));
        }
        return out;
    }

    /** The gold of the gifts the user received and has not converted (marked converted when take is set). */
    static int giftIncome(Store s, int uid, boolean take) {
        int gold = 0;
        for (Object o : s.list("gifts")) {
            JSONObject g = (JSONObject) o;
            if (g.getIntValue("to") != uid || g.getBooleanValue("converted")) continue;
            gold += g.getIntValue("gold");
            if (take) g.put("converted", true);
        }
        return gold;
    }

    static Object ownCode(Backend.Call call, Store s) {
        JSONObject me = call.needUser();
        String phone = me.getString("phone");
        if (phone == null || phone.isEmpty()) throw new Backend.Refused(1, "请先绑定手机号");
        s.list("sms_codes").add(o("phone", phone, "code", String.format("%06d", ThreadLocalRandom.current().nextInt(1000000)),
                "type", call.num("type", 0), "time", Routes.now()));
        return "验证码已发送";
    }

    static JSONArray chatSettings(JSONObject u) {
        JSONArray list = u.getJSONArray("chat_settings");
        if (list == null) {
            list = new JSONArray();
            list.add(o("item", 1, "item_name", "新消息通知", "ignore_notice", false));
            list.add(o("item", 2, "item_name", "声音", "ignore_notice", false));
            list.add(o("item", 3, "item_name", "振动", "ignore_notice", false));
            u.put("chat_settings", list);
        }
        return list;
    }

    static JSONObject privacy(JSONObject u) {
        JSONObject p = u.getJSONObject("privacy");
        if (p == null) {
            p = o("protect", false, "privacy_status", 0, "chat_privacy_status", 0, "user_list_who", 0, "user_list_how_long", 0, "video_download", 1);
            u.put("privacy", p);
        }
        return p;
    }
}

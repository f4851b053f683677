// Part of the backend stand-in (see Backend.java): the wallet (balance, gold, records, pay password, withdrawal),
// orders paid from the balance, shipping addresses and the area lists they use, coupons.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Routes.ids;
import static backend.Routes.o;

/**
 * Serves the app's wallet, payment, red-packet, VIP, shipping-address and coupon requests,
 * registered by install, from the Store's named lists and objects. Balances are kept as whole
 * cents in the wallets list and turned into yuan text only for display. Every debit or credit goes
 * through move, which also appends a balance record. The create routes only add unpaid orders;
 * pay-order alone settles them, checking the pay password, debiting the balance and then applying
 * each order's extras: gold, a reward to another user, chat cards, VIP days or marking a red
 * packet paid. A coupon's state is worked out on each read from its used and deleted flags and the
 * end of its expiry day in the system time zone.
 */
final class WalletRoutes {
    /** Payment kinds of pay-api (PayAdapter): 2 is the wallet's balance with the pay password; 4 (WeChat Pay) and 8 (Alipay) need an outside payment app. */
    static final int PAY_BALANCE = 2, PAY_WX = 4, PAY_ALI = 8;

    private WalletRoutes() {}

    /** The user's wallet: balance (yuan, two decimals, from balance_cents), gold, pay password. */
    static JSONObject wallet(Store s, int uid) {
        JSONObject w = s.find("wallets", "user_id", uid);
        if (w == null) {
            w = o("user_id", uid, "balance_cents", 0, "gold", 0, "pay_password", "");
            s.list("wallets").add(w);
        }
        w.put("balance", yuan(w.getLongValue("balance_cents")));
        return w;
    }

    static String yuan(long cents) {
        return String.format("%d.%02d", cents / 100, Math.abs(cents % 100));
    }

    static long cents(String yuan) {
        return Math.round(Double.parseDouble(yuan) * 100);
    }

    /** Moves the balance by delta cents and writes a record (refused when it would go below zero). */
    static void move(Store s, JSONObject w, long delta, String title, int type) {
        long now = w.getLongValue("balance_cents") + delta;
        if (now < 0) throw new Backend.Refused(1, "余额不足");
        w.put("balance_cents", now);
        w.put("balance", yuan(now));
        s.list("balance_records").add(o("id", s.nextId("balance_records"), "user_id", w.getIntValue("user_id"), "type", type,
                "title", title, "amount", (delta >= 0 ? "+" : "-") + yuan(Math.abs(delta)), "balance", yuan(now),
                "date", Routes.timeText(Routes.now())));
    }

    static String goldName(Store s) {
        return s.obj("base_setting").getString("gold_name");
    }

    /** A web page of the wallet: its title and body. */
    static Backend.Bytes page(String title, String body) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + ForumRoutes.esc(title) + "</title></head><body><h3>" + ForumRoutes.esc(title) + "</h3>" + body + "</body></html>";
        return new Backend.Bytes(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    static void checkPayPassword(JSONObject w, String given) {
        if (w.getString("pay_password").isEmpty()) throw new Backend.Refused(2, "请先设置支付密码");
        if (!w.getString("pay_password").equals(given)) throw new Backend.Refused(1, "支付密码错误");
    }

    static void install(Backend b) {
        b.route("account-api-service/get-wallet-detail", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject w = wallet(s, me.getIntValue("user_id"));
            // the tip of what the account lacks for paying: 1 a bound phone, 2 a pay password
            boolean phone = me.getString("phone") != null && !me.getString("phone").isEmpty();
            int tipsType = !phone ? 1 : w.getString("pay_password").isEmpty() ? 2 : 0;
            String tips = tipsType == 1 ? "为了您的资金安全，请先绑定手机号" : tipsType == 2 ? "您还没有设置支付密码，去设置" : "";
            // the site's wallet entries: the gold centre, the store and the spending record pages (the seed's wallet_setting)
            JSONObject site = s.obj("wallet_setting");
            return o("balance", w.getString("balance"), "gold", String.valueOf(w.getIntValue("gold")), "gold_name", "金币",
                    "gold_store_name", "", "gold_url", site.getString("gold_url"), "store_url", site.getString("store_url"), "encourage_desc", "", "encourage_coin", "0",
                    "encourage_transfer_url", "", "tips", tips, "tips_type", tipsType, "buy_gold", 1, "cash", 1, "charge", 1, "show_store_entry", site.getIntValue("show_store_entry"),
                    "record", site.getString("record"), "open_tbk", 0, "tbk_name", "", "tbk_today_profit", "0", "tbk_url", "");
        });
        // those pages: the gold's rate with a link to buy it, the store's goods, the signed-in user's records (type 2: spending)
        b.route("wap/wallet/gold", (call, s) -> page(goldName(s) + "中心", "<p>1元 = " + s.obj("gold_rule").getIntValue("gold_rate") + goldName(s)
                + "</p><a href=\"" + Routes.SCHEME + "gold_recharge\">购买" + goldName(s) + "</a>"));
        b.route("wap/wallet/store", (call, s) -> {
            StringBuilder list = new StringBuilder("<ul>");
            for (Object g : s.list("goods")) {
                JSONObject goods = (JSONObject) g;
                list.append("<li><a href=\"").append(ForumRoutes.esc(goods.getString("url"))).append("\">").append(ForumRoutes.esc(goods.getString("title")))
                        .append("</a> ¥").append(yuan(goods.getLongValue("price_cents"))).append("</li>");
            }
            return page(goldName(s) + "商城", list.append("</ul>").toString());
        });
        b.route("wap/wallet/record", (call, s) -> {
            if (call.user == null) return page("消费记录", "<p>请先登录</p>");
            StringBuilder list = new StringBuilder("<ul>");
            for (Object r : (List<?>) records(call, s)) {
                JSONObject rec = (JSONObject) r;
                list.append("<li>").append(rec.getString("date")).append(" ").append(ForumRoutes.esc(rec.getString("title"))).append(" ").append(rec.getString("amount")).append("</li>");
            }
            return page("消费记录", list.append("</ul>").toString());
        });
        // balance records (type 0: all, 1: income, 2: spending), newest first
        b.route("account-api-service/get-balance-list", WalletRoutes::records);
        b.route("account-api-service/get-balance-records", (call, s) -> {
            JSONObject me = call.needUser();
            List<Object> out = new ArrayList<>();
            for (Object r : (List<?>) records(call, s)) {
                JSONObject rec = (JSONObject) r;
                out.add(o("user", o("avatar", me.getString("avatar"), "username", me.getString("username"), "is_vip", 0),
                        "date", rec.getString("date"), "desc", rec.getString("title"), "amount", rec.getString("amount"),
                        "sourcetype", rec.getIntValue("type"), "sourceid", String.valueOf(rec.getIntValue("id")), "sourcelink", ""));
            }
            return out;
        });
        b.route("account-api-service/set-pay-password", (call, s) -> {
            String pw = call.str("password", "");
            if (pw.isEmpty()) throw new Backend.Refused(1, "请输入支付密码");
            wallet(s, call.needUser().getIntValue("user_id")).put("pay_password", pw);
            return "设置成功";
        });
        b.route("account-api-service/get-withdrawal-info", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject w = wallet(s, me.getIntValue("user_id"));
            JSONObject rule = s.obj("withdraw_rule");
            return o("balance", w.getString("balance"), "pwd", !w.getString("pay_password").isEmpty(), "nickname", me.getString("username"),
                    "tips", "", "max", rule.getString("max"), "min", rule.getString("min"), "fee", rule.getString("fee"),
                    "fee_min", rule.getDoubleValue("fee_min"), "fee_max", rule.getDoubleValue("fee_max"),
                    "phone", me.getString("phone") == null || me.getString("phone").isEmpty() ? 0 : 1, "is_wx", 0, "is_ali", 1,
                    "account", "", "ali_nickname", "");
        });
        b.route("account-api-service/withdraw", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject w = wallet(s, me.getIntValue("user_id"));
            checkPayPassword(w, call.str("pwdMD5", ""));
            JSONObject rule = s.obj("withdraw_rule");
            long amount = cents(call.str("amount", "0"));
            if (amount < cents(rule.getString("min"))) throw new Backend.Refused(1, "提现金额不能低于" + rule.getString("min") + "元");
            if (amount > cents(rule.getString("max"))) throw new Backend.Refused(1, "提现金额不能高于" + rule.getString("max") + "元");
            if (call.str("account", "").isEmpty()) throw new Backend.Refused(1, "请输入提现账号");
            move(s, w, -amount, "提现", 2);
            s.list("withdrawals").add(o("user_id", me.getIntValue("user_id"), "amount", yuan(amount), "account", call.str("account", ""),
                    "name", call.str("name", ""), "type", call.num("withdrawType", 0), "time", Routes.now()));
            return "提现申请已提交";
        });

        // orders for paid content (goods of the store), paid from the balance
        b.route("pay-api/create-order", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject goods = null;
            for (Object g : s.list("goods")) {
                JSONObject item = (JSONObject) g;
                if (call.str("sid", "").equals(item.getString("sid")) && item.getIntValue("type") == call.num("type", 0)) goods = item;
            }
            if (goods == null) throw new Backend.Refused(1, "商品不存在");
            int id = s.nextId("orders");
            s.list("orders").add(o("id", id, "user_id", me.getIntValue("user_id"), "sid", goods.getString("sid"), "type", goods.getIntValue("type"),
                    "title", goods.getString("title"), "price_cents", goods.getLongValue("price_cents"), "paid", false));
            return o("order_id", id);
        });
        b.route("pay-api/get-pay-info", (call, s) -> {
            JSONObject order = order(call, s);
            JSONObject w = wallet(s, call.user.getIntValue("user_id"));
            boolean enough = w.getLongValue("balance_cents") >= order.getLongValue("price_cents");
            JSONArray types = new JSONArray();
            // the balance (not for topping the balance up): err_code 1 no pay password yet, 2 not enough
            if (!order.getBooleanValue("recharge")) {
                int err = w.getString("pay_password").isEmpty() ? 1 : enough ? 0 : 2;
                types.add(o("pay_type", PAY_BALANCE, "is_default", err == 0 ? 1 : 0, "err_code", err, "desc", "可用余额" + w.getString("balance") + "元"));
            }
            types.add(o("pay_type", PAY_WX, "is_default", order.getBooleanValue("recharge") ? 1 : 0, "err_code", 0, "desc", ""));
            types.add(o("pay_type", PAY_ALI, "is_default", 0, "err_code", 0, "desc", ""));
            return o("price", yuan(order.getLongValue("price_cents")), "pay_types", types, "title", order.getString("title"));
        });
        // PayActivity.checkPayStatus reads the data as a JSON text holding is_pay
        b.route("pay-api/get-pay-status", (call, s) -> o("is_pay", order(call, s).getBooleanValue("paid") ? 1 : 0).toJSONString());
        b.route("pay-api/pay-order", (call, s) -> {
            JSONObject order = order(call, s);
            if (order.getBooleanValue("paid")) throw new Backend.Refused(1, "订单已支付");
            int payment = call.num("payment", 0);
            // no outside payment app answers here: WeChat Pay and Alipay are unavailable
            if (payment == PAY_WX) throw new Backend.Refused(1, "微信支付暂不可用");
            if (payment == PAY_ALI) throw new Backend.Refused(1, "支付宝支付暂不可用");
            if (payment != PAY_BALANCE || order.getBooleanValue("recharge")) throw new Backend.Refused(1, "该支付方式不可用");
            JSONObject w = wallet(s, call.user.getIntValue("user_id"));
            checkPayPassword(w, call.str("password", ""));
            move(s, w, -order.getLongValue("price_cents"), order.getString("title"), 2);
            order.put("paid", true);
            JSONObject packet = s.find("red_packets", "order_id", order.getIntValue("id"));
            if (packet != null) {
                packet.put("paid", true);
                packet.put("time", Routes.now());
                s.list("balance_records").getJSONObject(s.list("balance_records").size() - 1).put("red_packet", true);
            }
            if (order.getIntValue("gold") > 0) w.put("gold", w.getIntValue("gold") + order.getIntValue("gold"));
            JSONObject reward = order.getJSONObject("reward");
            if (reward != null) {
                move(s, wallet(s, reward.getIntValue("to")), order.getLongValue("price_cents"), "收到 " + call.user.getString("username") + " 的打赏", 1);
                reward.put("time", Routes.now());
                s.list("rewards").add(reward);
            }
            if (order.getIntValue("chat_cards") > 0) call.user.put("chat_unlock_cards", call.user.getIntValue("chat_unlock_cards") + order.getIntValue("chat_cards"));
            if (order.getIntValue("vip_days") > 0) {
                JSONObject me = call.user;
                long from = Math.max(Routes.now(), me.getLongValue("vip_until"));
                me.put("vip_until", from + order.getLongValue("vip_days") * 24 * 3600);
            }
            return o("is_pay", 1, "href", "");
        });

        // a reward to another user for a thread (targetType 1) or a feed post (2): mode 1 gives gold at once and posts the
        // reward's reply under a feed post (gold: the reply's id); mode 2 makes an order of the cash (cash: the order id),
        // paid with pay-order, which then moves the cash to the user
        b.route("reward-service/reward", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject to = Routes.needUserById(s, call.str("toUid", "0"));
            if (to.getIntValue("user_id") == me.getIntValue("user_id")) throw new Backend.Refused(1, "不能打赏自己");
            long amount = cents(call.str("amount", "0"));
            if (amount <= 0) throw new Backend.Refused(1, "请输入打赏金额");
            JSONObject reward = o("from", me.getIntValue("user_id"), "to", to.getIntValue("user_id"), "target_id", call.num("targetTid", 0),
                    "target_type", call.num("targetType", 0), "amount_cents", amount, "time", Routes.now());
            if (call.num("mode", 1) == 1) {
                int gold = (int) (amount / 100);
                JSONObject mine = wallet(s, me.getIntValue("user_id"));
                if (gold <= 0 || amount % 100 != 0) throw new Backend.Refused(1, "请输入整数的金币数");
                if (mine.getIntValue("gold") < gold) throw new Backend.Refused(1, "金币不足");
                mine.put("gold", mine.getIntValue("gold") - gold);
                JSONObject theirs = wallet(s, to.getIntValue("user_id"));
                theirs.put("gold", theirs.getIntValue("gold") + gold);
                reward.put("amount_cents", 0);
                reward.put("gold", gold);
                s.list("rewards").add(reward);
                String replyId = "0";
                String text = call.str("defaultReply", "");
                if (call.num("targetType", 0) == 2 && !text.isEmpty() && s.find("pai", "id", call.num("targetTid", 0)) != null) {
                    replyId = String.valueOf(PaiRoutes.addReply(s, me, String.valueOf(call.num("targetTid", 0)), text, 0).getIntValue("id"));
                }
                return o("gold", replyId, "cash", 0);
            }
            int id = s.nextId("orders");
            s.list("orders").add(o("id", id, "user_id", me.getIntValue("user_id"), "sid", "reward", "type", 0, "title", "打赏 " + to.getString("username"),
                    "price_cents", amount, "reward", reward, "paid", false));
            return o("gold", "", "cash", id);
        });
        // red packet limits (by target type) and the packets one received (listType 1, income) or sent (2, spending)
        b.route("package/getRedPackageConfig", (call, s) -> {
            JSONObject c = s.obj("red_packet_rule");
            return o("share_num", c.getIntValue("max_num"), "share_max", c.getFloatValue("max"), "share_min", c.getFloatValue("min"),
                    "share_status", 1, "bottom_text", "", "description_text", c.getString("text"));
        });
        b.route("package/getRedPacketRecord", (call, s) -> {
            JSONObject me = call.needUser();
            int type = call.num("listType", 1);
            List<Object> list = new ArrayList<>();
            long sum = 0;
            for (JSONObject r : Routes.newestFirst(s.list("balance_records"))) {
                if (r.getIntValue("user_id") != me.getIntValue("user_id") || !r.getBooleanValue("red_packet") || r.getIntValue("type") != type) continue;
                sum += Math.abs(cents(r.getString("amount").replace("+", "")));
                list.add(o("title", r.getString("title"), "time", r.getString("date"), "read_amt", r.getString("amount"), "state", "", "type", type, "direct", ""));
            }
            return o("list", new JSONArray(Routes.page(list, Routes.pageOf(call), Routes.PAGE_SIZE)), "sum", yuan(sum), "num", String.valueOf(list.size()));
        });
        // a red packet: type 0 to one person, 1 lucky, 2 equal shares; num packets worth money yuan in all, for a chat (targetType 1),
        // group (2), thread (3) or feed post (4). Answers the order, paid from the balance with pay-order before it counts
        b.route("package/sendRedPacket", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject rule = s.obj("red_packet_rule");
            int num = call.num("num", 0), type = call.num("type", 0), targetType = call.num("targetType", 0);
            long total = cents(call.str("money", "0"));
            if (num <= 0 || (type == 0 && num != 1)) throw new Backend.Refused(1, "请选择红包个数");
            if (num > rule.getIntValue("max_num")) throw new Backend.Refused(1, "红包个数不能大于" + rule.getIntValue("max_num"));
            if (total < Math.round(rule.getDoubleValue("min") * 100) * num) throw new Backend.Refused(1, "单个红包金额不可低于" + rule.getString("min") + "元");
            if (total > Math.round(rule.getDoubleValue("max") * 100) * num) throw new Backend.Refused(1, "单个红包金额不可超过" + rule.getString("max") + "元");
            String target = call.str("targetId", "0");
            if (targetType < 1 || targetType > 4) throw new Backend.Refused(1, "参数错误");
            if (targetType == 1 && Routes.needUserById(s, target).getIntValue("user_id") == me.getIntValue("user_id")) throw new Backend.Refused(1, "不能给自己发红包");
            if (targetType == 2 && !ids(FriendRoutes.group(s, target), "members").contains(me.getIntValue("user_id"))) throw new Backend.Refused(1, "你不在该群聊中");
            if (targetType == 3) ForumRoutes.thread(s, target);
            if (targetType == 4) PaiRoutes.pai(s, target);
            int id = s.nextId("orders");
            s.list("orders").add(o("id", id, "user_id", me.getIntValue("user_id"), "sid", "red_packet", "type", 0, "title", "发红包",
                    "price_cents", total, "paid", false));
            s.list("red_packets").add(o("id", s.nextId("red_packets"), "order_id", id, "user_id", me.getIntValue("user_id"), "type", type,
                    "num", num, "cents", total, "target_type", targetType, "target_id", Integer.parseInt(target), "msg", call.str("msg", ""),
                    "paid", false, "taken", new JSONArray()));
            return id;
        });
        // a paid red packet: its total and count, then who took how much (the luckiest marked)
        b.route("package/getRedPacketDetails", (call, s) -> {
            call.needUser();
            JSONObject p = s.find("red_packets", "id", call.str("pid", "0"));
            if (p == null || !p.getBooleanValue("paid")) throw new Backend.Refused(1, "红包不存在");
            JSONArray taken = ids(p, "taken");
            long best = 0;
            for (Object t : taken) best = Math.max(best, ((JSONObject) t).getLongValue("cents"));
            List<Object> list = new ArrayList<>();
            for (Object t : taken) {
                JSONObject take = (JSONObject) t;
                JSONObject u = Routes.user(s, take.get("user_id"));
                list.add(o("title", u == null ? "" : u.getString("username"), "time", Routes.timeText(take.getLongValue("time")),
                        "read_amt", yuan(take.getLongValue("cents")) + "元", "state", p.getIntValue("type") == 1 && take.getLongValue("cents") == best ? "手气最佳" : "",
                        "type", 0, "direct", Routes.SCHEME + "user?uid=" + take.getIntValue("user_id")));
            }
            return o("list", new JSONArray(Routes.page(list, Routes.pageOf(call), Routes.PAGE_SIZE)), "sum", yuan(p.getLongValue("cents")),
                    "num", String.valueOf(p.getIntValue("num")));
        });
        // the activity red packets (prizes) the user holds: status 1 to draw, 4 to redeem, 5 redeemed; past active_until 1 becomes 7, 4 becomes 6
        b.route("package/getRedPacketActivities", (call, s) -> {
            JSONObject me = call.needUser();
            List<Object> out = new ArrayList<>();
            for (JSONObject e : Routes.newestFirst(s.list("user_envelopes"))) {
                if (e.getIntValue("user_id") != me.getIntValue("user_id")) continue;
                int status = e.getIntValue("status");
                if (e.getLongValue("active_until") < Routes.now()) status = status == 1 ? 7 : status == 4 ? 6 : status;
                out.add(o("user_envelope_id", e.getIntValue("id"), "status", status, "item_id", e.getIntValue("item_id"), "name", e.getString("name"),
                        "source", e.getString("source"), "get_time", Routes.timeText(e.getLongValue("get_time")),
                        "open_time", e.getLongValue("open_time") > 0 ? Routes.timeText(e.getLongValue("open_time")) : "", "reward", e.getString("reward"),
                        "active_time", Routes.timeText(e.getLongValue("active_until")), "real_linkman", e.getString("real_linkman"),
                        "real_tel", e.getString("real_tel"), "real_address", e.getString("real_address"),
                        "envelope", o("source", e.getString("source")), "real_code", e.getString("code") == null || e.getString("code").isEmpty() ? 0 : 1));
            }
            return Routes.page(out, Routes.pageOf(call), Routes.PAGE_SIZE);
        });
        // the meeting feature's VIP: prices, and an order for 1, 3 or 12 months (yearType 1, 2, 3) times timeNumType, or for
        // timeNumType chat-unlock cards (yearType 4), paid with pay-order
        b.route("user/privilegesPrice", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject p = s.obj("vip_prices");
            boolean vip = me.getLongValue("vip_until") > Routes.now();
            return o("join_status_me", me.containsKey("meet") ? 1 : 0, "vip_protocol", "", "avatar", me.getString("avatar"), "is_meet_vip", vip ? 1 : 0,
                    "vip_validity_time", vip ? String.valueOf(me.getLongValue("vip_until")) : "",
                    "vip_month_price", yuan(p.getLongValue("month")), "vip_quarter_price", yuan(p.getLongValue("quarter")),
                    "vip_year_price", yuan(p.getLongValue("year")), "vip_month_day_price", yuan(p.getLongValue("month") / 30),
                    "vip_quarter_day_price", yuan(p.getLongValue("quarter") / 90), "vip_year_day_price", yuan(p.getLongValue("year") / 365),
                    "unlock_card", o("num", String.valueOf(me.getIntValue("chat_unlock_cards")), "one_unlock_card", yuan(p.getLongValue("card")),
                            "five_unlock_card", yuan(p.getLongValue("card") * 5), "ten_unlock_card", yuan(p.getLongValue("card") * 10),
                            "five_one_price", yuan(p.getLongValue("card")), "ten_one_price", yuan(p.getLongValue("card"))));
        });
        b.route("account-api-service/create-vip-order", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject p = s.obj("vip_prices");
            String[] kinds = {"month", "quarter", "year"};
            int[] days = {30, 90, 365};
            int kind = call.num("yearType", 1) - 1;
            int times = Math.max(1, call.num("timeNumType", 1));
            if (kind < 0 || kind > 3) throw new Backend.Refused(1, "参数错误");
            int id = s.nextId("orders");
            if (kind == 3) {
                s.list("orders").add(o("id", id, "user_id", me.getIntValue("user_id"), "sid", "chat_card", "type", 0, "title", times + "张畅聊卡",
                        "price_cents", p.getLongValue("card") * times, "chat_cards", times, "paid", false));
                return id;
            }
            s.list("orders").add(o("id", id, "user_id", me.getIntValue("user_id"), "sid", "vip", "type", 0, "title", "会员",
                    "price_cents", p.getLongValue(kinds[kind]) * times, "vip_days", days[kind] * times, "paid", false));
            return id;
        });
        b.route("account-api-service/get-balance-detail", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject r = s.find("balance_records", "id", call.str("id", "0"));
            if (r == null || r.getIntValue("user_id") != me.getIntValue("user_id")) throw new Backend.Refused(1, "记录不存在");
            return r;
        });
        // buying gold with the balance (gold_rate gold a yuan), and topping the balance up (needs an outside payment app)
        b.route("pay-api/create-gold-order", (call, s) -> {
            JSONObject me = call.needUser();
            int gold = call.num("gold", 0);
            int rate = Math.max(1, s.obj("gold_rule").getIntValue("gold_rate"));
            if (gold <= 0 || gold % rate != 0) throw new Backend.Refused(1, "金币数量须为" + rate + "的整数倍");
            int id = s.nextId("orders");
            s.list("orders").add(o("id", id, "user_id", me.getIntValue("user_id"), "sid", "gold", "type", 0, "title", gold + "金币",
                    "price_cents", (long) gold / rate * 100, "gold", gold, "paid", false));
            return o("order_id", id);
        });
        b.route("pay-api/create-recharge-order", (call, s) -> {
            JSONObject me = call.needUser();
            long amount = cents(call.str("amount", "0"));
            if (amount <= 0) throw new Backend.Refused(1, "请输入充值金额");
            int id = s.nextId("orders");
            s.list("orders").add(o("id", id, "user_id", me.getIntValue("user_id"), "sid", "recharge", "type", 0, "title", "充值",
                    "price_cents", amount, "recharge", true, "paid", false));
            return o("order_id", id);
        });
        // shipping addresses
        b.route("account-api-service/get-province-list", (call, s) -> areas(s, 0));
        b.route("account-api-service/get-city-list", (call, s) -> areas(s, call.num("provinceId", -1)));
        b.route("account-api-service/get-area-list", (call, s) -> areas(s, call.num("cityId", -1)));
        b.route("account-api-service/get-shipping-address-list", (call, s) -> {
            JSONObject me = call.needUser();
            JSONArray out = new JSONArray();
            for (Object a : s.list("addresses")) {
                JSONObject addr = (JSONObject) a;
                if (addr.getIntValue("user_id") != me.getIntValue("user_id")) continue;
                JSONObject item = o("aid", addr.getIntValue("id"), "is_default", addr.getBooleanValue("is_default") ? 1 : 0);
                for (String k : new String[]{"name", "mobile", "province", "city", "area", "detail"}) item.put(k, addr.getString(k));
                if (addr.getBooleanValue("is_default")) out.add(0, item);
                else out.add(item);
            }
            return out;
        });
        b.route("account-api-service/create-shipping-address", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject a = address(call, o("id", s.nextId("addresses"), "user_id", me.getIntValue("user_id")));
            if (a.getBooleanValue("is_default")) clearDefault(s, me);
            s.list("addresses").add(a);
            return String.valueOf(a.getIntValue("id"));
        });
        b.route("account-api-service/update-shipping-address", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject a = s.find("addresses", "id", call.str("aid", "0"));
            if (a == null || a.getIntValue("user_id") != me.getIntValue("user_id")) throw new Backend.Refused(1, "地址不存在");
            if ("1".equals(call.str("is_default", "0"))) clearDefault(s, me);
            address(call, a);
            return String.valueOf(a.getIntValue("id"));
        });
        b.route("account-api-service/delete-shipping-address", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject a = s.find("addresses", "id", call.str("aid", "0"));
            if (a == null || a.getIntValue("user_id") != me.getIntValue("user_id")) throw new Backend.Refused(1, "地址不存在");
            s.list("addresses").remove(a);
            return "删除成功";
        });

        // my coupons (user_coupons: user_id, coupon_id, key, used, deleted): couponType 0 all those I can still use, in the
        // order asked (orderType 0 newest first, 1 soonest to expire); a store's owner also gets the scan entry (confirm_status 1)
        b.route("coupon-list-request/get-coupons", (call, s) -> {
            JSONObject me = call.needUser();
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject uc : Routes.newestFirst(s.list("user_coupons"))) {
                if (uc.getIntValue("user_id") == me.getIntValue("user_id") && status(s, uc) == 1) mine.add(uc);
            }
            if (call.num("orderType", 0) == 1) mine.sort((x, y) -> Long.compare(expires(s, x), expires(s, y)));
            List<Object> list = new ArrayList<>();
            for (JSONObject uc : mine) list.add(coupon(s, s.find("coupons", "id", uc.get("coupon_id")), uc));
            boolean store = s.find("coupons", "owner", me.getIntValue("user_id")) != null;
            return o("group", new JSONArray(java.util.Collections.singletonList(o("type", 0, "type_name", "全部", "num", String.valueOf(list.size())))),
                    "confirm_status", store ? 1 : 0,
                    "order", new JSONArray(java.util.Arrays.asList(o("type", 0, "order_name", "最新领取"), o("type", 1, "order_name", "即将过期"))),
                    "list", new JSONArray(Routes.page(list, Routes.pageOf(call), Routes.PAGE_SIZE)));
        });
        // the coupons I can no longer use: used, deleted or expired, newest first
        b.route("coupon-list-request/get-coupon-history", (call, s) -> {
            JSONObject me = call.needUser();
            List<Object> list = new ArrayList<>();
            for (JSONObject uc : Routes.newestFirst(s.list("user_coupons"))) {
                if (uc.getIntValue("user_id") == me.getIntValue("user_id") && status(s, uc) != 1) list.add(coupon(s, s.find("coupons", "id", uc.get("coupon_id")), uc));
            }
            return Routes.page(list, Routes.pageOf(call), Routes.PAGE_SIZE);
        });
        // one of my coupons (couponId: its user_coupon_id), with the key its QR code shows
        b.route("coupon-list-request/get-coupon-detail", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject uc = s.find("user_coupons", "id", call.str("couponId", "0"));
            if (uc == null || uc.getIntValue("user_id") != me.getIntValue("user_id")) throw new Backend.Refused(1, "优惠券不存在");
            return coupon(s, s.find("coupons", "id", uc.get("coupon_id")), uc);
        });
        // a scanned coupon (couponUrl: the key of its QR code), for its store's owner
        b.route("coupon-list-request/get-coupon-info", (call, s) -> scanned(s, call).getJSONObject("shown"));
        // a third party's coupon (type 3): the link where it is taken
        b.route("coupon-list-request/claim", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject uc = s.find("user_coupons", "id", call.str("couponId", "0"));
            if (uc == null || uc.getIntValue("user_id") != me.getIntValue("user_id")) throw new Backend.Refused(1, "优惠券不存在");
            return coupon(s, s.find("coupons", "id", uc.get("coupon_id")), uc);
        });
        // a store checks a scanned coupon in (only the store's owner may, once)
        b.route("coupon-list-request/verify-coupon", (call, s) -> {
            JSONObject uc = scanned(s, call).getJSONObject("uc");
            if (uc.getIntValue("id") != call.num("userCouponId", 0)) throw new Backend.Refused(1, "优惠券不存在");
            if (status(s, uc) != 1) throw new Backend.Refused(1, "该优惠券不可用");
            uc.put("used", true);
            uc.put("used_at", Routes.now());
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
    }

    /** A held coupon's state (CouponBean.user_get_status): 1 usable, 2 used, 3 deleted, 4 expired. */
    static int status(Store s, JSONObject uc) {
        if (uc.getBooleanValue("used")) return 2;
        if (uc.getBooleanValue("deleted")) return 3;
        return expires(s, uc) < Routes.now() ? 4 : 1;
    }

    /** When a held coupon expires (seconds): the end of its coupon's expire_at day. */
    static long expires(Store s, JSONObject uc) {
        String day = s.find("coupons", "id", uc.get("coupon_id")).getString("expire_at");
        return java.time.LocalDate.parse(day).plusDays(1).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond() - 1;
    }

    /** A held coupon as the app reads it (CouponBean), with its holder and the key of its QR code. */
    static JSONObject coupon(Store s, JSONObject c, JSONObject uc) {
        JSONObject holder = Routes.user(s, uc.get("user_id"));
        return o("type", c.getIntValue("type"), "user_coupon_id", uc.getIntValue("id"), "name", c.getString("name"),
                "remark", c.getString("remark"), "desc", c.getString("desc"), "cash", c.getString("cash"), "expire_at", String.valueOf(expires(s, uc)),
                "expire_text", "有效期至" + c.getString("expire_at"),
                "store_name", c.getString("store_name"), "store_icon", c.getString("store_icon"), "store_desc", "", "store_direct", "",
                "icon", c.getString("icon"), "third_direct", c.getString("third_direct") == null ? "" : c.getString("third_direct"), "checked", false,
                "user_get_status", status(s, uc), "qr_key", uc.getString("key"),
                "user", o("username", holder == null ? "" : holder.getString("username")), "id", c.getIntValue("id"));
    }

    /** The held coupon a scanned key names, for the store owner who scans it: {uc, shown}. */
    static JSONObject scanned(Store s, Backend.Call call) {
        JSONObject me = call.needUser();
        JSONObject uc = s.find("user_coupons", "key", call.str("couponUrl", ""));
        if (uc == null) throw new Backend.Refused(1, "优惠券不存在");
        JSONObject c = s.find("coupons", "id", uc.get("coupon_id"));
        if (c.getIntValue("owner") != me.getIntValue("user_id")) throw new Backend.Refused(1, "无权核销该优惠券");
        return o("uc", uc, "shown", coupon(s, c, uc));
    }

    static Object records(Backend.Call call, Store s) {
        int me = call.needUser().getIntValue("user_id");
        int type = call.num("type", 0);
        List<Object> mine = new ArrayList<>();
        for (JSONObject r : Routes.newestFirst(s.list("balance_records"))) {
            if (r.getIntValue("user_id") == me && (type == 0 || r.getIntValue("type") == type)) mine.add(r);
        }
        return Routes.page(mine, Routes.pageOf(call), Routes.PAGE_SIZE);
    }

    static JSONObject order(Backend.Call call, Store s) {
        JSONObject me = call.needUser();
        JSONObject order = s.find("orders", "id", call.str("orderId", "0"));
        if (order == null || order.getIntValue("user_id") != me.getIntValue("user_id")) throw new Backend.Refused(1, "订单不存在");
        return order;
    }

    static List<Object> areas(Store s, int parent) {
        List<Object> out = new ArrayList<>();
        for (Object a : s.list("areas")) {
            JSONObject area = (JSONObject) a;
            if (area.getIntValue("parent") == parent) out.add(o("id", area.getIntValue("id"), "name", area.getString("name")));
        }
        return out;
    }

    static JSONObject address(Backend.Call call, JSONObject a) {
        for (String k : new String[]{"name", "mobile", "province", "city", "area", "detail"}) {
            if (call.params.containsKey(k)) a.put(k, call.str(k, ""));
        }
        if (a.getString("name") == null || a.getString("name").isEmpty()) throw new Backend.Refused(1, "请输入收货人");
        if (a.getString("mobile") == null || !a.getString("mobile").matches("\\d{5,15}")) throw new Backend.Refused(1, "请输入正确的手机号");
        a.put("is_default", "1".equals(call.str("is_default", a.getBooleanValue("is_default") ? "1" : "0")));
        return a;
    }

    static void clearDefault(Store s, JSONObject me) {
        for (Object a : s.list("addresses")) {
            if (((JSONObject) a).getIntValue("user_id") == me.getIntValue("user_id")) ((JSONObject) a).put("is_default", false);
        }
    }
}

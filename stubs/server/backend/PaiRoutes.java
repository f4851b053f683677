// Part of the backend stand-in (see Backend.java): the feed (Pai posts), its replies, likes, favourites.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Routes.HOST;
import static backend.Routes.SCHEME;
import static backend.Routes.ids;
import static backend.Routes.module;
import static backend.Routes.o;

final class PaiRoutes {
    private PaiRoutes() {}

    static JSONObject pai(Store s, Object id) {
        JSONObject p = s.find("pai", "id", id);
        if (p == null || p.getBooleanValue("deleted")) throw new Backend.Refused(1, "动态不存在或已删除");
        return p;
    }

    static List<JSONObject> replies(Store s, int paiId) {
        List<JSONObject> out = new ArrayList<>();
        for (Object r : s.list("pai_replies")) {
            JSONObject reply = (JSONObject) r;
            if (reply.getIntValue("pai_id") == paiId && !reply.getBooleanValue("deleted")) out.add(reply);
        }
        return out;
    }

    static JSONObject author(Store s, int uid, JSONObject me) {
        JSONObject u = Routes.user(s, uid);
        return o("user_id", uid, "uid", String.valueOf(uid), "username", u == null ? "" : u.getString("username"),
                "avatar", u == null ? "" : u.getString("avatar"), "signature", u == null ? "" : u.getString("sign"),
                "gender", u == null ? 0 : u.getIntValue("gender"), "is_avatar_verify", 0, "tags", o("is_join_meet", 0),
                "is_followed", me != null && ids(me, "follows").contains(uid) ? 1 : 0, "direct", SCHEME + "user?uid=" + uid);
    }

    /** A feed post as an info-flow item (InfoFlowPaiEntity): text, pictures, likers, the first replies. */
    static JSONObject paiItem(Store s, JSONObject p, JSONObject me) {
        JSONObject u = Routes.user(s, p.get("user_id"));
        JSONArray likes = new JSONArray();
        for (Object id : ids(p, "likes")) {
            JSONObject liker = Routes.user(s, id);
            if (liker != null) likes.add(o("user_id", String.valueOf(id), "avatar", liker.getString("avatar"), "username", liker.getString("username")));
        }
        JSONArray replies = new JSONArray();
        List<JSONObject> all = replies(s, p.getIntValue("id"));
        for (JSONObject r : all.subList(0, Math.min(3, all.size()))) replies.add(replyBrief(s, r));
        JSONArray attaches = new JSONArray();
        for (Object url : ids(p, "images")) attaches.add(o("url", url, "origin_url", url, "big_url", url, "width", "64", "height", "64", "type", 1));
        // a video: its cover picture (the stored file's name with .png) and where it plays from
        for (Object url : ids(p, "videos")) attaches.add(o("url", String.valueOf(url).replaceAll("\\.mp4$", ".png"), "play_url", url,
                "origin_url", url, "width", "64", "height", "64", "type", 2));
        int id = p.getIntValue("id");
        return o("id", String.valueOf(id), "user_id", p.getIntValue("user_id"), "nickname", u == null ? "" : u.getString("username"),
                "avatar", u == null ? "" : u.getString("avatar"), "content", p.getString("content"),
                "like_num", ids(p, "likes").size(), "is_liked", me != null && ids(p, "likes").contains(me.getIntValue("user_id")) ? 1 : 0,
                "likes", likes, "replies", replies, "reply_num", String.valueOf(all.size()), "attaches", attaches, "is_ad", 0,
                "author", author(s, p.getIntValue("user_id"), me),
                "direct", SCHEME + "side?sid=" + id, "share_url", HOST + "pai/" + id, "share_img", u == null ? "" : u.getString("avatar"),
                "time", Routes.timeText(p.getLongValue("created")), "created", p.getLongValue("created"));
    }

    /** Those who gave gifts (of type 2) or rewards (of target type 2) to the feed post, once each. */
    static JSONArray givers(Store s, boolean gifts, int paiId) {
        java.util.Set<Integer> uids = new java.util.LinkedHashSet<>();
        for (Object o : s.list(gifts ? "gifts" : "rewards")) {
            JSONObject g = (JSONObject) o;
            if (g.getIntValue(gifts ? "type" : "target_type") == 2 && g.getIntValue("target_id") == paiId) uids.add(g.getIntValue("from"));
        }
        JSONArray out = new JSONArray();
        for (int uid : uids) out.add(author(s, uid, null));
        return out;
    }

    static JSONObject replyBrief(Store s, JSONObject r) {
        JSONObject u = Routes.user(s, r.get("user_id"));
        JSONObject to = r.getIntValue("to_user_id") == 0 ? null : Routes.user(s, r.get("to_user_id"));
        return o("id", String.valueOf(r.getIntValue("id")), "content", r.getString("content"), "nickname", u == null ? "" : u.getString("username"),
                "user_id", r.getIntValue("user_id"), "reply_nickname", to == null ? "" : to.getString("username"),
                "reply_user_id", to == null ? "" : String.valueOf(to.getIntValue("user_id")));
    }

    /** A reply as the detail page lists it (PaiReplyEntity). */
    static JSONObject replyItem(Store s, JSONObject r, JSONObject me) {
        JSONObject u = Routes.user(s, r.get("user_id"));
        JSONObject to = r.getIntValue("to_user_id") == 0 ? null : Routes.user(s, r.get("to_user_id"));
        JSONObject pai = s.find("pai", "id", r.get("pai_id"));
        return o("id", r.getIntValue("id"), "content", r.getString("content"), "type", "1", "attaches", new JSONArray(),
                "user", o("uid", String.valueOf(r.getIntValue("user_id")), "user_id", r.getIntValue("user_id"), "username", u == null ? "" : u.getString("username"),
                        "avatar", u == null ? "" : u.getString("avatar")),
                "to_user", to == null ? null : o("uid", String.valueOf(to.getIntValue("user_id")), "user_id", to.getIntValue("user_id"), "username", to.getString("username")),
                "time", Routes.timeText(r.getLongValue("created")), "ip_location", "",
                "is_author", pai != null && pai.getIntValue("user_id") == r.getIntValue("user_id") ? 1 : 0,
                "is_liked", me != null && ids(r, "likes").contains(me.getIntValue("user_id")) ? "1" : "0",
                "liked_num", String.valueOf(ids(r, "likes").size()), "reply_num", "0", "items", new JSONArray());
    }

    /** A reply to a feed post, or to one of its replies (replyId). */
    static JSONObject addReply(Store s, JSONObject me, String paiId, String text, int replyId) {
        JSONObject p = pai(s, paiId);
        JSONObject to = replyId == 0 ? null : s.find("pai_replies", "id", replyId);
        JSONObject r = o("id", s.nextId("pai_replies"), "pai_id", p.getIntValue("id"), "user_id", me.getIntValue("user_id"),
                "content", text, "reply_id", replyId, "to_user_id", to == null ? 0 : to.getIntValue("user_id"),
                "created", Routes.now(), "likes", new JSONArray());
        s.list("pai_replies").add(r);
        return r;
    }

    static JSONObject feed(Backend.Call call, Store s, List<JSONObject> posts, int page) {
        List<Object> items = new ArrayList<>();
        for (JSONObject p : posts) items.add(module(121, paiItem(s, p, call.user)));
        return Routes.moduleData(Routes.page(items, page, Routes.PAGE_SIZE), page, items.size());
    }

    /**
     * A home column of the feed (HomeService.getColumData): col_type 5 the posts, newest first; col_type 4 the posts of the
     * column's topic (topic_id; none: the topic most posts name), with the topic in ext.
     */
    static JSONObject column(Backend.Call call, Store s, JSONObject col) {
        if (col.getIntValue("col_type") != 4) return feed(call, s, live(s), Routes.pageOf(call));
        List<JSONObject> topics = new ArrayList<>();
        for (Object t : s.list("topics")) topics.add((JSONObject) t);
        topics.sort((x, y) -> topicPosts(s, y).size() - topicPosts(s, x).size());
        JSONObject t = col.containsKey("topic_id") ? s.find("topics", "id", col.get("topic_id")) : topics.isEmpty() ? null : topics.get(0);
        if (t == null) throw new Backend.Refused(1, "话题不存在");
        List<JSONObject> posts = topicPosts(s, t);
        JSONObject data = feed(call, s, posts, Routes.pageOf(call));
        data.getJSONObject("ext").put("topic", o("show_entrance", 1, "icon", "", "name", "#" + t.getString("name") + "#",
                "join_img_numStr", posts.size() + "条内容", "id", t.getString("id")));
        return data;
    }

    /**
     * The follow column (col_type 14), one page: the threads (target_type 1) and feed posts (target_type 2) of the users one
     * follows (none signed out), newest first, each as a followed user's post (120, InfoFollowEntity).
     */
    static JSONObject follow(Backend.Call call, Store s) {
        JSONArray followed = call.user == null ? new JSONArray() : ids(call.user, "follows");
        List<JSONObject> all = new ArrayList<>();
        for (Object t : s.list("threads")) {
            if (!((JSONObject) t).getBooleanValue("deleted") && followed.contains(((JSONObject) t).getIntValue("user_id")))
                all.add(module(120, followItem(s, 1, (JSONObject) t, call.user)));
        }
        for (JSONObject p : live(s)) if (followed.contains(p.getIntValue("user_id"))) all.add(module(120, followItem(s, 2, p, call.user)));
        all.sort((x, y) -> Long.compare(y.getJSONObject("data").getLongValue("created"), x.getJSONObject("data").getLongValue("created")));
        int page = Routes.pageOf(call);
        return Routes.moduleData(Routes.page(all, page, Routes.PAGE_SIZE), page, all.size());
    }

    /** A thread (type 1) or feed post (type 2) as a followed user's post: its author, text, pictures or video, likes, replies. */
    static JSONObject followItem(Store s, int type, JSONObject post, JSONObject me) {
        boolean thread = type == 1;
        int id = post.getIntValue("id");
        JSONArray attaches = new JSONArray();
        for (Object url : ids(post, "images")) attaches.add(o("url", url, "big_url", url, "width", 64, "height", 64, "type", 1));
        for (Object url : ids(post, "videos")) attaches.add(o("url", String.valueOf(url).replaceAll("\\.mp4$", ".png"), "play_url", url,
                "width", 64, "height", 64, "type", 2));
        String direct = SCHEME + (thread ? "thread?tid=" : "side?sid=") + id;
        String text = thread ? ForumRoutes.plain(post.getString("content")) : "";
        return o("target_type", type, "target_id", id, "user", author(s, post.getIntValue("user_id"), me),
                "feed", o("id", String.valueOf(id), "title", thread ? post.getString("title") : post.getString("content"), "direct", direct,
                        "attaches", attaches, "attach_num", attaches.size(), "play_button", ids(post, "videos").isEmpty() ? 0 : 1,
                        "time_text", Routes.timeText(post.getLongValue("created")), "tags", new JSONArray(), "redpkg", 0, "advert_id", 0),
                "summary", text.length() > 60 ? text.substring(0, 60) : text,
                "like_num", String.valueOf(ids(post, "likes").size()),
                "is_like", me != null && ids(post, "likes").contains(me.getIntValue("user_id")) ? 1 : 0,
                "reply_num", String.valueOf(thread ? ForumRoutes.replies(s, id).size() : replies(s, id).size()),
                "address", o("string", post.getString("address") == null ? "" : post.getString("address")),
                "created", post.getLongValue("created"));
    }

    static List<JSONObject> live(Store s) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : Routes.newestFirst(s.list("pai"))) if (!p.getBooleanValue("deleted")) out.add(p);
        return out;
    }

    static void install(Backend b) {
        // the feed: all posts, or (feedType follow) those of the users one follows; cursor = the next page
        b.route("pai/getIndex", (call, s) -> {
            List<JSONObject> posts = live(s);
            if ("follow".equals(call.str("feedType", ""))) {
                JSONArray follows = ids(call.needUser(), "follows");
                posts.removeIf(p -> !follows.contains(p.getIntValue("user_id")));
            }
            return feed(call, s, posts, Math.max(1, call.num("cursor", 1)));
        });
        b.route("pai/getWeekOrMonthHot", (call, s) -> {
            long since = Routes.now() - (call.num("type", 1) == 2 ? 30L : 7L) * 24 * 3600;
            List<JSONObject> posts = live(s);
            posts.removeIf(p -> p.getLongValue("created") < since);
            posts.sort((x, y) -> ids(y, "likes").size() - ids(x, "likes").size());
            return feed(call, s, posts, Routes.pageOf(call));
        });
        b.route("pai/getNearDynamicList", (call, s) -> feed(call, s, live(s), Routes.pageOf(call)));
        // a post: the post itself as the first feed item (PaiNewDetailEntity), then the first page of replies
        b.route("pai/getPaiDetail", (call, s) -> {
            JSONObject p = pai(s, call.str("paiId", "0"));
            JSONObject d = paiItem(s, p, call.user);
            JSONArray liked = new JSONArray();
            for (Object id : ids(p, "likes")) liked.add(author(s, (Integer) id, call.user));
            d.put("author", author(s, p.getIntValue("user_id"), call.user));
            d.put("liked_users", liked);
            d.put("reply_num", replies(s, p.getIntValue("id")).size());
            d.put("is_collected", call.user != null && ids(p, "favorites").contains(call.user.getIntValue("user_id")) ? 1 : 0);
            d.put("view_style", 1);
            d.put("status", 1);
            // the author's choices at publishing: no replies, no likes
            d.put("reply_ban", p.getIntValue("reply_ban"));
            d.put("like_ban", p.getIntValue("like_ban"));
            d.put("uid", p.getIntValue("user_id"));
            d.put("username", d.getString("nickname"));
            List<Object> items = new ArrayList<>();
            items.add(module(121, d));
            for (JSONObject r : replies(s, p.getIntValue("id"))) items.add(module(122, replyItem(s, r, call.user)));
            return Routes.moduleData(Routes.page(items, 1, Routes.PAGE_SIZE + 1), 1, items.size() - 1);
        });
        b.route("pai/getPaiReplyList", (call, s) -> {
            JSONObject p = pai(s, call.str("paiId", "0"));
            List<Object> items = new ArrayList<>();
            for (JSONObject r : replies(s, p.getIntValue("id"))) items.add(module(122, replyItem(s, r, call.user)));
            int page = Routes.pageOf(call);
            return Routes.moduleData(Routes.page(items, page, Routes.PAGE_SIZE), page, items.size());
        });
        b.route("pai/requestPaiLike", (call, s) -> {
            JSONObject me = call.needUser();
            Routes.toggle(ids(pai(s, call.str("topicId", "0")), "likes"), me.getIntValue("user_id"));
            return null;
        });
        // a reply to a post (replyId 0) or to one of its replies; anonymity is not open on this site (forum/getHasOpenAnonymous)
        b.route("pai/replyPai", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject p = pai(s, call.str("sideId", "0"));
            String text = call.str("content", "").trim();
            if (text.isEmpty()) throw new Backend.Refused(1, "请输入内容");
            if (call.num("anonymous", 0) == 1) throw new Backend.Refused(1, "未开启匿名评论");
            if (p.getIntValue("reply_ban") == 1 && p.getIntValue("user_id") != me.getIntValue("user_id")) throw new Backend.Refused(1, "作者已关闭评论");
            int replyId = call.num("replyId", 0);
            if (replyId != 0 && s.find("pai_replies", "id", replyId) == null) throw new Backend.Refused(1, "评论不存在");
            JSONObject r = addReply(s, me, p.getString("id"), text, replyId);
            return o("id", r.getIntValue("id"), "reply", o("data", replyItem(s, r, me)));
        });
        // what one may give a user (the store's reward_rule: gold and cash steps, texts)
        b.route("pai/reward", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject u = Routes.needUserById(s, call.str("toUid", "0"));
            if (u.getIntValue("user_id") == me.getIntValue("user_id")) throw new Backend.Refused(1, "不能打赏自己");
            JSONObject rule = s.obj("reward_rule");
            return o("user", author(s, u.getIntValue("user_id"), me), "reward", o("gold", rule.getJSONArray("gold"), "cash", rule.getJSONArray("cash"),
                    "beg_text", rule.getString("beg_text"), "default_text", rule.getString("default_text")));
        });
        b.route("pai/requestPaiCollect", (call, s) -> {
            JSONObject me = call.needUser();
            boolean on = Routes.toggle(ids(pai(s, call.str("tid", "0")), "favorites"), me.getIntValue("user_id"));
            return o("favorite", on ? "1" : "0");
        });
        b.route("pai/requestPaiDelete", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject p = pai(s, call.str("pid", "0"));
            if (p.getIntValue("user_id") != me.getIntValue("user_id")) throw new Backend.Refused(1, "只能删除自己的动态");
            p.put("deleted", true);
            return null;
        });
        b.route("pai/requestDeleteReply", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject r = s.find("pai_replies", "id", call.str("id", "0"));
            if (r == null || r.getBooleanValue("deleted")) throw new Backend.Refused(1, "评论不存在");
            JSONObject p = s.find("pai", "id", r.get("pai_id"));
            if (r.getIntValue("user_id") != me.getIntValue("user_id") && (p == null || p.getIntValue("user_id") != me.getIntValue("user_id")))
                throw new Backend.Refused(1, "只能删除自己的评论");
            r.put("deleted", true);
            return null;
        });
        b.route("pai/requestReplyLike", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject r = s.find("pai_replies", "id", call.str("id", "0"));
            if (r == null || r.getBooleanValue("deleted")) throw new Backend.Refused(1, "评论不存在");
            boolean on = Routes.toggle(ids(r, "likes"), me.getIntValue("user_id"));
            return o("is_liked", on ? "1" : "0", "liked_num", String.valueOf(ids(r, "likes").size()));
        });
        // publishing a post: text and pictures/videos (attaches), optionally with a #topic#
        b.route("pai/publishPai", (call, s) -> {
            JSONObject me = call.needUser();
            String content = call.str("content", "").trim();
            JSONArray images = new JSONArray();
            JSONArray videos = new JSONArray();
            Object attaches = com.alibaba.fastjson.JSON.parse(call.str("attaches", "[]"));
            if (attaches instanceof JSONArray) {
                for (Object a : (JSONArray) attaches) {
                    if (!(a instanceof JSONObject) || ((JSONObject) a).getString("url") == null) continue;
                    String url = ((JSONObject) a).getString("url");
                    if (((JSONObject) a).getIntValue("type") == 2 || url.endsWith(".mp4")) videos.add(url);
                    else images.add(url);
                }
            }
            if (content.isEmpty() && images.isEmpty() && videos.isEmpty()) throw new Backend.Refused(1, "请输入内容");
            JSONObject p = o("id", s.nextId("pai"), "user_id", me.getIntValue("user_id"), "content", content, "images", images, "videos", videos,
                    "created", Routes.now(), "likes", new JSONArray(), "favorites", new JSONArray(),
                    "reply_ban", call.num("reply_ban", 0), "like_ban", call.num("like_ban", 0), "address", call.str("address", ""));
            s.list("pai").add(p);
            return o("id", p.getIntValue("id"));
        });
        // topics: those named in posts as #name#, by how many posts name them
        b.route("pai/getHotTopic", (call, s) -> {
            List<JSONObject> topics = new ArrayList<>();
            for (Object t : s.list("topics")) topics.add((JSONObject) t);
            topics.sort((x, y) -> topicPosts(s, y).size() - topicPosts(s, x).size());
            JSONArray out = new JSONArray();
            for (JSONObject t : topics) out.add(o("id", t.getIntValue("id"), "name", t.getString("name"), "startPosition", "", "endPosition", ""));
            return out;
        });
        b.route("pai/requestPaiTopicFollow", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject t = s.find("topics", "id", call.str("topicId", "0"));
            if (t == null) throw new Backend.Refused(1, "话题不存在");
            Routes.toggle(ids(t, "followers"), me.getIntValue("user_id"));
            return null;
        });
        b.route("pai/getPaiTagNewList", (call, s) -> {
            JSONObject t = s.find("topics", "id", call.str("topicId", "0"));
            if (t == null) throw new Backend.Refused(1, "话题不存在");
            List<JSONObject> posts = topicPosts(s, t);
            // tab 1 the newest posts, tab 2 the most liked
            if (call.num("currentTab", 1) == 2) posts.sort((x, y) -> ids(y, "likes").size() - ids(x, "likes").size());
            JSONObject data = feed(call, s, posts, Routes.pageOf(call));
            JSONObject ext = data.getJSONObject("ext");
            ext.put("topic", o("show_entrance", 1, "icon", "", "name", t.getString("name"),
                    "join_img_numStr", String.valueOf(posts.size()), "id", t.getString("id")));
            ext.put("tabs", new JSONArray(List.of(o("tab_name", "最新", "tab_id", 1), o("tab_name", "最热", "tab_id", 2))));
            ext.put("share", o("url", HOST + "topic/" + t.getString("id"), "image", "", "title", "#" + t.getString("name") + "#", "content", "",
                    "direct", SCHEME + "tagFeed?tag_id=" + t.getString("id")));
            // the topic itself (Pai_Tag_Detail_Entity): who took part, whether the caller follows it
            JSONArray users = new JSONArray();
            List<Integer> seen = new ArrayList<>();
            for (JSONObject p : topicPosts(s, t)) {
                JSONObject u = Routes.user(s, p.get("user_id"));
                if (u != null && !seen.contains(p.getIntValue("user_id"))) {
                    seen.add(p.getIntValue("user_id"));
                    users.add(o("avatar", u.getString("avatar")));
                }
            }
            data.getJSONArray("head").add(0, module(119, o("title", t.getString("name"), "desc", posts.size() + "条内容",
                    "banner_w", "750", "banner_h", 300, "banner", "", "introduce", t.getString("introduce"),
                    "is_follow", call.user != null && ids(t, "followers").contains(call.user.getIntValue("user_id")) ? 1 : 0,
                    "user", o("user_num", String.valueOf(seen.size()), "user_list", users))));
            return data;
        });
        // what the share sheet of a followed user's post shares (VideoShareInfoEntity): target_type 1 a thread, 2 a feed post;
        // collect: whether it is among the caller's favourites; download: the author allows saving its video (no post forbids it)
        b.route("pai/shareInfo", (call, s) -> {
            boolean thread = call.num("target_type", 2) == 1;
            JSONObject p = thread ? ForumRoutes.thread(s, call.str("target_id", "0")) : pai(s, call.str("target_id", "0"));
            JSONObject u = Routes.user(s, p.get("user_id"));
            int id = p.getIntValue("id");
            return o("share", o("title", thread ? p.getString("title") : u == null ? "" : u.getString("username"),
                            "description", thread ? ForumRoutes.plain(p.getString("content")) : p.getString("content"),
                            "url", HOST + (thread ? "thread/" : "pai/") + id,
                            "image", ids(p, "images").isEmpty() ? u == null ? "" : u.getString("avatar") : ids(p, "images").getString(0),
                            "direct", SCHEME + (thread ? "thread?tid=" : "side?sid=") + id),
                    "collect", call.user != null && ids(p, "favorites").contains(call.user.getIntValue("user_id")) ? 1 : 0, "download", "1");
        });
        // those who liked a post, as user modules
        b.route("forum/getLikeList", (call, s) -> {
            // the users who liked a thread (sideId: the thread's id), as user rows
            JSONObject t = ForumRoutes.thread(s, call.str("sideId", "0"));
            List<Object> items = new ArrayList<>();
            for (Object id : ids(t, "likes")) items.add(module(134, o("user", author(s, (Integer) id, call.user))));
            int page = Routes.pageOf(call);
            return Routes.moduleData(Routes.page(items, page, Routes.PAGE_SIZE), page, items.size());
        });
        // short videos: the posts with a video attached (attach type 2)
        b.route("pai/getShortVideoList", (call, s) -> {
            List<JSONObject> posts = live(s);
            posts.removeIf(p -> ids(p, "videos").isEmpty());
            JSONObject data = feed(call, s, posts, Math.max(1, call.num("page", 1)));
            // a short video opens the video feed at itself
            for (Object m : data.getJSONArray("feed")) {
                JSONObject d = ((JSONObject) m).getJSONObject("data");
                d.put("direct", SCHEME + "smallvideos?target_type=2&target_id=" + d.getString("id"));
            }
            return data;
        });
        // topics as modules: all by posts (rank), or those matching a search
        b.route("pai/getPai_TopicRank", (call, s) -> topics(call, s, "", 117));
        b.route("pai/getSearchPaiTopic", (call, s) -> topics(call, s, call.str("searchStr", ""), 118));
        // the users who posted under a topic
        b.route("pai/requestPaiParticipateList", (call, s) -> {
            JSONObject t = s.find("topics", "id", call.str("topicId", "0"));
            if (t == null) throw new Backend.Refused(1, "话题不存在");
            List<Object> out = new ArrayList<>();
            List<Integer> seen = new ArrayList<>();
            for (JSONObject p : topicPosts(s, t)) {
                int uid = p.getIntValue("user_id");
                JSONObject u = Routes.user(s, uid);
                if (u == null || seen.contains(uid)) continue;
                seen.add(uid);
                out.add(o("user_id", String.valueOf(uid), "user_name", u.getString("username"), "user_icon", u.getString("avatar"),
                        "user_badges", "", "tags", "", "user_sign_message", u.getString("sign"),
                        "is_followed", call.user != null && ids(call.user, "follows").contains(uid) ? 1 : 0));
            }
            return Routes.page(out, Routes.pageOf(call), Routes.PAGE_SIZE);
        });
        b.route("pai/getVideoReplyList", (call, s) -> {
            JSONObject p = pai(s, call.str("p0", "0"));
            List<Object> items = new ArrayList<>();
            for (JSONObject r : replies(s, p.getIntValue("id"))) items.add(module(122, replyItem(s, r, call.user)));
            int page = Math.max(1, call.num("page", 1));
            return Routes.moduleData(Routes.page(items, page, Routes.PAGE_SIZE), page, items.size());
        });
        // topics: the newest, those one follows
        b.route("pai/getNewTopicList", (call, s) -> {
            List<JSONObject> topics = new ArrayList<>();
            for (Object t : s.list("topics")) topics.add((JSONObject) t);
            java.util.Collections.reverse(topics);
            return topicModules(call, s, topics, Routes.pageOf(call), 118);
        });
        b.route("pai/getMyTopicList", (call, s) -> {
            int uid = call.num("uid", call.user == null ? 0 : call.user.getIntValue("user_id"));
            List<JSONObject> topics = new ArrayList<>();
            for (Object t : s.list("topics")) if (ids((JSONObject) t, "followers").contains(uid)) topics.add((JSONObject) t);
            return topicModules(call, s, topics, Routes.pageOf(call), 118);
        });
        // a topic's feed (type 1: most liked first)
        b.route("pai/getTagFeed", (call, s) -> {
            JSONObject t = s.find("topics", "id", call.str("tag_id", "0"));
            if (t == null) throw new Backend.Refused(1, "话题不存在");
            List<JSONObject> posts = topicPosts(s, t);
            if (call.num("type", 0) == 1) posts.sort((x, y) -> ids(y, "likes").size() - ids(x, "likes").size());
            JSONObject data = feed(call, s, posts, Routes.pageOf(call));
            data.getJSONObject("ext").put("title", "#" + t.getString("name") + "#");
            return data;
        });
        // the video detail feed: the posts with a video, from the first one asked for, then after the cursor
        b.route("pai/getVideoDetailList", (call, s) -> {
            List<JSONObject> posts = live(s);
            posts.removeIf(p -> ids(p, "videos").isEmpty());
            int from = 0;
            String first = call.str("first_target_id", "");
            for (int i = 0; i < posts.size(); i++) if (posts.get(i).getString("id").equals(first)) from = i;
            from += Math.max(0, call.num("cursor", 0));
            JSONArray out = new JSONArray();
            for (int i = from; i < posts.size() && i < from + Routes.PAGE_SIZE; i++) {
                JSONObject d = paiItem(s, posts.get(i), call.user);
                d.put("author", author(s, posts.get(i).getIntValue("user_id"), call.user));
                d.put("reply_num", replies(s, posts.get(i).getIntValue("id")).size());
                d.put("uid", posts.get(i).getIntValue("user_id"));
                // a video item (type 127) of a feed post (target type 2), shareable (status 1)
                d.put("type", 127);
                d.put("target_type", 2);
                d.put("target_id", posts.get(i).getIntValue("id"));
                d.put("status", 1);
                // the site's reward_mode (0: rewards, each with the reward text one sets; else gifts) as the item's button
                // (1: reward, 2: gift), with those who gave to the post as reward_list and their count as reward_str
                boolean gifts = s.obj("base_setting").getIntValue("reward_mode") != 0;
                JSONArray givers = givers(s, gifts, posts.get(i).getIntValue("id"));
                d.put("reward_mode", gifts ? 2 : 1);
                d.put("reward_list", givers);
                d.put("reward_str", String.valueOf(givers.size()));
                out.add(d);
            }
            return out;
        });
        // users to follow (PaiActiveEntity): tab 1 those who posted in the last 24 hours, by posts; tab 2 all posters, by
        // likes received; p0 the page, p1 the tab (0: the first tab, and the tabs in ext)
        b.route("pai/getHotUserList", (call, s) -> {
            int tab = call.num("p1", 0);
            long since = tab == 2 ? 0 : Routes.now() - 24 * 3600;
            List<JSONObject> users = new ArrayList<>();
            for (Object u : s.list("users")) if (posts(s, (JSONObject) u, since).size() > 0) users.add((JSONObject) u);
            if (tab == 2) users.sort((x, y) -> likes(s, y) - likes(s, x));
            else users.sort((x, y) -> posts(s, y, since).size() - posts(s, x, since).size());
            List<Object> items = new ArrayList<>();
            for (JSONObject u : users) {
                int uid = u.getIntValue("user_id");
                JSONArray img = new JSONArray();
                for (JSONObject p : posts(s, u, 0)) if (img.size() < 3) img.addAll(ids(p, "images").subList(0, Math.min(3 - img.size(), ids(p, "images").size())));
                items.add(module(134, o("user_id", uid, "user_name", u.getString("username"), "user_icon", u.getString("avatar"), "user_badges", "",
                        "tags", "", "num_str", tab == 2 ? "获得" + likes(s, u) + "个赞" : posts(s, u, since).size() + "条动态", "img", img,
                        "is_followed", call.user != null && ids(call.user, "follows").contains(uid) ? 1 : 0)));
            }
            int page = Math.max(1, call.num("p0", 1));
            JSONObject data = Routes.moduleData(Routes.page(items, page, Routes.PAGE_SIZE), page, items.size());
            data.getJSONObject("ext").put("tabs", new JSONArray(List.of(o("tab_name", "24小时活跃", "tab_id", 1), o("tab_name", "最受欢迎", "tab_id", 2))));
            return data;
        });
    }

    /** Topics whose name holds the key, by posts, as modules of that type (117 ranked, 118 found). */
    static Object topics(Backend.Call call, Store s, String key, int type) {
        List<JSONObject> topics = new ArrayList<>();
        for (Object t : s.list("topics")) if (((JSONObject) t).getString("name").contains(key)) topics.add((JSONObject) t);
        topics.sort((x, y) -> topicPosts(s, y).size() - topicPosts(s, x).size());
        return topicModules(call, s, topics, Math.max(1, call.num("currentPage", 1)), type);
    }

    static JSONObject topicModules(Backend.Call call, Store s, List<JSONObject> topics, int page, int type) {
        List<Object> items = new ArrayList<>();
        for (JSONObject t : topics) {
            items.add(module(type, o("id", t.getString("id"), "name", t.getString("name"), "title", t.getString("name"), "icon", "",
                    "join_num", topicPosts(s, t).size(), "follow_num", ids(t, "followers").size(),
                    "is_follow", call.user != null && ids(t, "followers").contains(call.user.getIntValue("user_id")) ? 1 : 0,
                    "direct", SCHEME + "tagFeed?tag_id=" + t.getIntValue("id"))));
        }
        return Routes.moduleData(Routes.page(items, page, Routes.PAGE_SIZE), page, items.size());
    }

    /** The live posts that name the topic as #name#, newest first. */
    static List<JSONObject> topicPosts(Store s, JSONObject topic) {
        List<JSONObject> out = live(s);
        out.removeIf(p -> p.getString("content") == null || !p.getString("content").contains("#" + topic.getString("name") + "#"));
        return out;
    }

    /** The user's live posts since that time (seconds), newest first. */
    private static List<JSONObject> posts(Store s, JSONObject u, long since) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : live(s)) if (p.getIntValue("user_id") == u.getIntValue("user_id") && p.getLongValue("created") >= since) out.add(p);
        return out;
    }

    /** The likes the user's live posts got. */
    private static int likes(Store s, JSONObject u) {
        int n = 0;
        for (JSONObject p : posts(s, u, 0)) n += ids(p, "likes").size();
        return n;
    }
}

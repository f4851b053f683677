// Part of the backend stand-in (see Backend.java): forum sections, threads, replies, likes, favourites, publishing.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Routes.SCHEME;
import static backend.Routes.ids;
import static backend.Routes.module;
import static backend.Routes.o;

final class ForumRoutes {
    private ForumRoutes() {}

    /** A thread as an info-flow list item (InfoFlowListEntity), with its author and counts. */
    static JSONObject threadItem(Store s, JSONObject t, JSONObject me) {
        JSONObject author = Routes.user(s, t.get("user_id"));
        JSONArray attaches = new JSONArray();
        JSONArray images = ids(t, "images");
        for (Object url : images) attaches.add(o("url", url, "width", "64", "height", "64"));
        String text = plain(t.getString("content"));
        return o("id", t.getString("id"), "title", t.getString("title"), "desc", text.length() > 60 ? text.substring(0, 60) : text,
                "time", Routes.timeText(t.getLongValue("created")), "created", t.getLongValue("created"),
                "direct", SCHEME + "thread?tid=" + t.getIntValue("id"), "attach_num", images.size(), "attaches", attaches,
                "favorite", me != null && ids(t, "favorites").contains(me.getIntValue("user_id")) ? o("favorite_id", MiscRoutes.inFolder(me, "threads", t)) : null,
                "fid", t.getIntValue("fid"), "user_id", t.getIntValue("user_id"),
                "username", author == null ? "" : author.getString("username"), "avatar", author == null ? "" : author.getString("avatar"),
                "reply_num", replies(s, t.getIntValue("id")).size(), "like_num", ids(t, "likes").size(),
                "is_liked", me != null && ids(t, "likes").contains(me.getIntValue("user_id")) ? 1 : 0, "view_num", t.getIntValue("views"));
    }

    /** The text of a thread's content: plain text, or the text parts of the app's image-text JSON. */
    static String plain(String content) {
        if (content == null) return "";
        String c = content.trim();
        if (c.startsWith("[")) {
            try {
                StringBuilder sb = new StringBuilder();
                for (Object part : JSON.parseArray(c)) {
                    if (part instanceof JSONObject) {
                        JSONObject p = (JSONObject) part;
                        String text = p.getString("inputContent") != null ? p.getString("inputContent")
                                : p.getString("text") != null ? p.getString("text") : p.getString("content");
                        if (text != null) sb.append(text);
                    }
                }
                return sb.toString();
            } catch (RuntimeException e) {
                return content;
            }
        }
        return content.replaceAll("<[^>]+>", "");
    }

    static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static List<JSONObject> replies(Store s, int tid) {
        List<JSONObject> out = new ArrayList<>();
        for (Object r : s.list("replies")) if (((JSONObject) r).getIntValue("tid") == tid) out.add((JSONObject) r);
        return out;
    }

    static JSONObject replyItem(Store s, JSONObject r, JSONObject me, int floor) {
        JSONObject u = Routes.user(s, r.get("user_id"));
        return o("id", r.getIntValue("id"), "tid", r.getIntValue("tid"), "floor", floor, "content", r.getString("content"),
                "time", Routes.timeText(r.getLongValue("created")), "user_id", r.getIntValue("user_id"),
                "username", u == null ? "" : u.getString("username"), "avatar", u == null ? "" : u.getString("avatar"),
                "like_num", ids(r, "likes").size(), "is_liked", me != null && ids(r, "likes").contains(me.getIntValue("user_id")) ? 1 : 0);
    }

    static JSONObject thread(Store s, Object tid) {
        JSONObject t = s.find("threads", "id", tid);
        if (t == null || t.getBooleanValue("deleted")) throw new Backend.Refused(1, "帖子不存在或已删除");
        return t;
    }

    static JSONObject forumEntry(Store s, JSONObject f, JSONObject me) {
        int count = 0;
        for (Object t : s.list("threads")) if (((JSONObject) t).getIntValue("fid") == f.getIntValue("id")) count++;
        return o("fid", f.getString("id"), "id", f.getIntValue("id"), "name", f.getString("name"), "logo", f.getString("logo"),
                "isfavor", me != null && ids(f, "favors").contains(me.getIntValue("user_id")) ? "1" : "0",
                "favors", String.valueOf(ids(f, "favors").size()), "is_skip", 0, "url", "", "threads", count,
                "updated_at", (int) Routes.now());
    }

    static void install(Backend b) {
        // all sections, by group
        b.route("forum/request_all_forums", (call, s) -> {
            JSONArray groups = new JSONArray();
            for (Object f : s.list("forums")) {
                JSONObject forum = (JSONObject) f;
                if (forum.getIntValue("parent") != 0) continue;
                JSONArray sub = new JSONArray();
                for (Object c : s.list("forums")) {
                    if (((JSONObject) c).getIntValue("parent") == forum.getIntValue("id")) sub.add(forumEntry(s, (JSONObject) c, call.user));
                }
                if (sub.isEmpty()) sub.add(forumEntry(s, forum, call.user));
                groups.add(o("fid", forum.getString("id"), "name", forum.getString("name"), "showextra", 0, "isSelected", false, "subforum", sub));
            }
            return o("forums", groups);
        });
        b.route("forum/request_sub_forums", (call, s) -> {
            List<Object> sub = new ArrayList<>();
            for (Object c : s.list("forums")) {
                if (((JSONObject) c).getString("parent").equals(call.str("fid", "0"))) sub.add(forumEntry(s, (JSONObject) c, call.user));
            }
            return Routes.page(sub, Routes.pageOf(call), Routes.PAGE_SIZE);
        });
        // one section: its tabs (newest, digest), its header and one page of its threads
        b.route("forum/getForumPlateIndex", (call, s) -> {
            JSONObject f = s.find("forums", "id", call.str("forumId", "0"));
            if (f == null) throw new Backend.Refused(1, "版块不存在");
            int page = call.num("p0", 1);
            int tab = call.num("p3", 0) == 0 ? 1 : call.num("p3", 1);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject t : Routes.newestFirst(s.list("threads"))) {
                if (t.getIntValue("fid") != f.getIntValue("id") || t.getBooleanValue("deleted")) continue;
                if (tab == 2 && !t.getBooleanValue("digest")) continue;
                if (call.num("sortId", 0) > 0 && t.getIntValue("sortid") != call.num("sortId", 0)) continue;
                list.add(module(108, threadItem(s, t, call.user)));
            }
            JSONObject data = Routes.moduleData(Routes.page(list, page, Routes.PAGE_SIZE), page, list.size());
            JSONObject entry = forumEntry(s, f, call.user);
            JSONObject ext = data.getJSONObject("ext");
            ext.put("tabs", new JSONArray(List.of(o("tab_name", "最新", "tab_id", 1), o("tab_name", "精华", "tab_id", 2))));
            ext.put("tab_id", String.valueOf(tab));
            ext.put("tabid", String.valueOf(tab));
            ext.put("title", f.getString("name"));
            // the section's post categories (seed "sort") as the list's filter (name, sort_id)
            JSONArray filters = new JSONArray();
            for (Object c : ids(f, "sort")) filters.add(o("name", ((JSONObject) c).getString("name"), "sort_id", ((JSONObject) c).getIntValue("sortid")));
            ext.put("forum", o("isfavor", Integer.parseInt(entry.getString("isfavor")), "fid", f.getString("id"), "name", f.getString("name"),
                    "logo", f.getString("logo"), "sort", filters, "is_sort", filters.isEmpty() ? 0 : 1));
            ext.put("share_url", Routes.HOST + "forum/" + f.getIntValue("id"));
            ext.put("share_title", f.getString("name"));
            ext.put("share", o("title", f.getString("name"), "url", Routes.HOST + "forum/" + f.getIntValue("id"), "desc", f.getString("name"),
                    "image", f.getString("logo"), "direct", ""));
            return data;
        });
        b.route("forum/getForumIndex", (call, s) -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject t : Routes.newestFirst(s.list("threads"))) {
                if (!t.getBooleanValue("deleted")) list.add(module(108, threadItem(s, t, call.user)));
            }
            if (call.num("sort", 0) == 1) list.sort((x, y) -> y.getJSONObject("data").getIntValue("reply_num") - x.getJSONObject("data").getIntValue("reply_num"));
            int page = Routes.pageOf(call);
            return Routes.moduleData(Routes.page(list, page, Routes.PAGE_SIZE), page, list.size());
        });
        b.route("forum/searchThread", (call, s) -> {
            String key = call.str("keyWord", "");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject t : Routes.newestFirst(s.list("threads"))) {
                if (t.getBooleanValue("deleted")) continue;
                if (call.num("me", 0) == 1 && (call.user == null || t.getIntValue("user_id") != call.user.getIntValue("user_id"))) continue;
                if (t.getString("title").contains(key) || plain(t.getString("content")).contains(key)) list.add(module(108, threadItem(s, t, call.user)));
            }
            int page = Routes.pageOf(call);
            return Routes.moduleData(Routes.page(list, page, Routes.PAGE_SIZE), page, list.size());
        });
        // a thread: on page 1 the thread itself as the first feed item, then its replies (oldest first)
        b.route("forum/getThreadDetail", (call, s) -> {
            JSONObject t = thread(s, call.str("tid", "0"));
            t.put("views", t.getIntValue("views") + 1);
            JSONObject head = threadItem(s, t, call.user);
            head.put("content", t.getString("content"));
            head.put("images", ids(t, "images"));
            List<JSONObject> rs = replies(s, t.getIntValue("id"));
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < rs.size(); i++) items.add(module(109, replyItem(s, rs.get(i), call.user, i + 2)));
            int page = Routes.pageOf(call);
            JSONObject data = Routes.moduleData(Routes.page(items, page, Routes.PAGE_SIZE), page, rs.size());
            if (page == 1) data.getJSONArray("feed").add(0, module(108, head));
            data.getJSONObject("ext").put("title", t.getString("title"));
            return data;
        });
        // a thread's web page (the app shows it in a web view): its address, and the page itself made from the store
        b.route("forum/getWebString", (call, s) -> {
            JSONObject t = thread(s, call.str("tid", "0"));
            String url = Routes.HOST + "web/thread/" + t.getIntValue("id");
            return o("params", o("share_poster_url", url), "share_poster_url", url);
        });
        b.route("web/thread/", (call, s) -> {
            JSONObject t = thread(s, call.path.substring("web/thread/".length()));
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                    .append(esc(t.getString("title"))).append("</title></head><body><h1>").append(esc(t.getString("title"))).append("</h1>");
            JSONObject author = Routes.user(s, t.get("user_id"));
            html.append("<p>").append(esc(author == null ? "" : author.getString("username"))).append(" · ")
                    .append(Routes.timeText(t.getLongValue("created"))).append("</p><div>").append(esc(plain(t.getString("content")))).append("</div>");
            for (Object img : ids(t, "images")) html.append("<img src=\"").append(esc(String.valueOf(img))).append("\">");
            html.append("<ol>");
            for (JSONObject r : replies(s, t.getIntValue("id"))) {
                JSONObject u = Routes.user(s, r.get("user_id"));
                html.append("<li>").append(esc(u == null ? "" : u.getString("username"))).append(": ").append(esc(r.getString("content"))).append("</li>");
            }
            html.append("</ol></body></html>");
            return new Backend.Bytes(html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });
        // the new editor's page (publish config edit_url): an editable body; it tells the app (QFRichEditor) each change
        b.route("web/editor", (call, s) -> {
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><div id=\"editor\" contenteditable=\"true\"></div><script>"
                    + "var e=document.getElementById('editor');function tell(){QFRichEditor.onTextChange(e.innerHTML,e.innerText,e.innerText.length);}"
                    + "function add(h){e.focus();document.execCommand('insertHTML',false,h);tell();}"
                    + "var RE={setHtml:function(h){e.innerHTML=h;tell();},getText:tell,focus:function(){e.focus();},prepareInsert:function(){},"
                    + "insertAllImages:function(j){JSON.parse(j).forEach(function(i){add('<img src=\"'+i.host+i.name+'\">');});},"
                    + "insertVideo:function(j){var v=JSON.parse(j);add('<video poster=\"'+v.poster+'\"></video>');},"
                    + "insertLink:function(h,t){add('<a href=\"'+h+'\">'+t+'</a>');},insertTopic:function(d,t){add('<a href=\"'+d+'\">#'+t+'#</a>');},"
                    + "insertAt:function(u,n){add('<a href=\"'+u+'\">@'+n+'</a>');},insertExpression:function(p,v,a){add('<img src=\"'+p+'\" alt=\"'+a+'\">');}};"
                    + "['undo','redo','bold','italic','underline','strikeThrough','insertUnorderedList','insertOrderedList','justifyLeft','justifyCenter','justifyRight']"
                    + ".forEach(function(c){RE['set'+c.charAt(0).toUpperCase()+c.slice(1)]=function(){document.execCommand(c);tell();};});"
                    + "RE.undo=RE.setUndo;RE.redo=RE.setRedo;RE.setBullets=RE.setInsertUnorderedList;RE.setNumbers=RE.setInsertOrderedList;"
                    + "RE.setFontSize=function(){};RE.setTextColor=function(c){document.execCommand('foreColor',false,c);};"
                    + "RE.setPadding=function(l,t,r,b){document.body.style.padding=t+' '+r+' '+b+' '+l;};e.addEventListener('input',tell);"
                    + "</script></body></html>";
            return new Backend.Bytes(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });
        // the forum search's result page (base setting search_url): the threads whose title or text holds the keyword, each a link to it
        b.route("web/search", (call, s) -> {
            String key = call.str("keyword", "").trim();
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(esc(key))
                    .append("</title></head><body><ul>");
            int n = 0;
            for (JSONObject t : Routes.newestFirst(s.list("threads"))) {
                if (key.isEmpty() || t.getBooleanValue("deleted")) continue;
                if (!t.getString("title").toLowerCase().contains(key.toLowerCase()) && !plain(t.getString("content")).toLowerCase().contains(key.toLowerCase())) continue;
                html.append("<li><a href=\"").append(SCHEME).append("thread?tid=").append(t.getIntValue("id")).append("\">")
                        .append(esc(t.getString("title"))).append("</a></li>");
                n++;
            }
            html.append("</ul>").append(n == 0 ? "<p>没有找到相关内容</p>" : "").append("</body></html>");
            return new Backend.Bytes(html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });
        b.route("forum/viewCounts", (call, s) -> {
            Object parsed = JSON.parse(call.str("jsonStr", "[]"));
            int n = 0;
            if (parsed instanceof JSONArray) {
                for (Object o : (JSONArray) parsed) {
                    Object tid = o instanceof JSONObject ? ((JSONObject) o).get("tid") : o;
                    JSONObject t = s.find("threads", "id", tid);
                    if (t != null) {
                        t.put("views", t.getIntValue("views") + 1);
                        n++;
                    }
                }
            }
            return String.valueOf(n);
        });
        // like (isLiked 0 -> like, 1 -> undo) a thread, or a reply when content names one
        b.route("forum/requestPingForum", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject t = thread(s, call.str("tid", "0"));
            JSONArray likes = ids(t, "likes");
            int id = me.getIntValue("user_id");
            if (call.num("isLiked", 0) == 1) likes.remove((Object) id);
            else if (!likes.contains(id)) likes.add(id);
            return o("like_num", likes.size(), "is_liked", likes.contains(id) ? 1 : 0);
        });
        b.route("forum/requestCollectThread", (call, s) -> {
            JSONObject me = call.needUser();
            JSONArray favs = ids(thread(s, call.str("tid", "0")), "favorites");
            int id = me.getIntValue("user_id");
            if (call.num("flag", 1) == 1) {
                if (!favs.contains(id)) favs.add(id);
            } else favs.remove((Object) id);
            return o("favorite", favs.contains(id) ? "1" : "0");
        });
        b.route("forum/getFAVER_FORUM", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject f = s.find("forums", "id", call.str("tid", "0"));
            if (f == null) throw new Backend.Refused(1, "版块不存在");
            JSONArray favs = ids(f, "favors");
            int id = me.getIntValue("user_id");
            if (call.num("flag", 1) == 1) {
                if (!favs.contains(id)) favs.add(id);
            } else favs.remove((Object) id);
            return null;
        });
        b.route("forum/deleteMyThread", (call, s) -> {
            JSONObject me = call.needUser();
            JSONObject t = thread(s, call.str("tid", "0"));
            if (t.getIntValue("user_id") != me.getIntValue("user_id")) throw new Backend.Refused(1, "只能删除自己的帖子");
            t.put("deleted", true);
            return null;
        });
        // publishing: the old form (fid, title, content) and the new JSON body (target_fid, title, items_data)
        b.route("forum/requestNewPublishForum", (call, s) -> {
            JSONObject t = publish(call, s, call.str("fid", "0"), call.str("title", ""), call.str("content", ""), new JSONArray());
            t.put("sortid", call.num("sortid", 0));
            return o("tid", t.getIntValue("id"), "tips", "发布成功");
        });
        b.route("forum/addForum", (call, s) -> {
            JSONArray images = new JSONArray();
            StringBuilder text = new StringBuilder(call.str("summary", ""));
            Object items = JSON.parse(call.str("items_data", "[]"));
            if (items instanceof JSONArray) {
                for (Object i : (JSONArray) items) {
                    if (!(i instanceof JSONObject)) continue;
                    JSONObject item = (JSONObject) i;
                    if (item.getString("text") != null) text.append(item.getString("text"));
                    if (item.getString("content") != null) text.append(item.getString("content"));
                }
            }
            Object files = JSON.parse(call.str("attaches", "[]"));
            if (files instanceof JSONArray) {
                for (Object f : (JSONArray) files) if (f instanceof JSONObject && ((JSONObject) f).getString("url") != null) images.add(((JSONObject) f).getString("url"));
            }
            // an edit (target_id: the thread edited, the author's own) takes the new section, title and text in place
            JSONObject old = call.num("target_id", 0) > 0 ? thread(s, call.str("target_id", "0")) : null;
            if (old != null && old.getIntValue("user_id") != call.needUser().getIntValue("user_id")) throw new Backend.Refused(1, "只能编辑自己的帖子");
            JSONObject t = publish(call, s, call.str("target_fid", "0"), call.str("title", ""), text.toString(), images);
            if (old != null) {
                s.list("threads").remove(t);
                for (String k : new String[] {"fid", "title", "content", "images"}) old.put(k, t.get(k));
                t = old;
            }
            return o("id", t.getIntValue("id"), "order_id", 0);
        });
        // a reply (type 1: to a thread, else to a feed post), quoting reply_id when it answers a reply
        b.route("reply/fastReply", (call, s) -> {
            JSONObject me = call.needUser();
            String content = call.str("content", "");
            JSONArray images = new JSONArray();
            Object parts = JSON.parse(content.startsWith("[") ? content : "[]");
            if (parts instanceof JSONArray) {
                for (Object part : (JSONArray) parts) {
                    JSONArray paths = part instanceof JSONObject ? ((JSONObject) part).getJSONArray("imagePath") : null;
                    if (paths != null) for (Object i : paths) images.add(((JSONObject) i).getString("url"));
                }
            }
            String text = plain(content).trim();
            if (text.isEmpty() && images.isEmpty()) throw new Backend.Refused(1, "请输入内容");
            if ("1".equals(call.str("type", "1"))) {
                JSONObject t = thread(s, call.str("target_id", "0"));
                s.list("replies").add(o("id", s.nextId("replies"), "tid", t.getIntValue("id"), "user_id", me.getIntValue("user_id"),
                        "content", text, "images", images, "reply_id", call.num("reply_id", 0), "created", Routes.now(), "likes", new JSONArray()));
            } else {
                PaiRoutes.addReply(s, me, call.str("target_id", "0"), text, call.num("reply_id", 0));
            }
            return null;
        });
        // the publish page's settings for a section (target_fid / forumId)
        b.route("forum/publishInitRx", (call, s) -> publishConfig(call, s, call.str("target_fid", "0")));
        // the new editor's edit by thread id (forumId names the thread): the thread's title, section and text as items_data
        b.route("forum/publishInfoRx", (call, s) -> call.str("forumId", null) == null ? publishConfig(call, s, call.str("publishId", "0")) : editInfo(call, s));
        // the daily hot list (HomeHotEntity): threads by views
        b.route("home-api/page", (call, s) -> {
            List<JSONObject> list = new ArrayList<>();
            for (Object t : s.list("threads")) if (!((JSONObject) t).getBooleanValue("deleted")) list.add((JSONObject) t);
            list.sort((x, y) -> y.getIntValue("views") - x.getIntValue("views"));
            List<Object> out = new ArrayList<>();
            for (JSONObject t : list) {
                out.add(o("title", t.getString("title"), "cover", ids(t, "images").isEmpty() ? "" : ids(t, "images").getString(0),
                        "hot_num", String.valueOf(t.getIntValue("views")), "direct", SCHEME + "thread?tid=" + t.getIntValue("id")));
            }
            return Routes.page(out, Routes.pageOf(call), Routes.PAGE_SIZE);
        });
        // a goods' page (its url): title, picture, price
        b.route("goods/", (call, s) -> {
            JSONObject g = s.find("goods", "id", call.path.substring("goods/".length()));
            if (g == null) throw new Backend.Refused(404, "商品不存在");
            String html = "<html><head><meta charset=\"utf-8\"><title>" + esc(g.getString("title")) + "</title></head><body><img src=\""
                    + esc(g.getString("cover")) + "\" width=\"100%\"><h3>" + esc(g.getString("title")) + "</h3><p>¥" + WalletRoutes.yuan(g.getLongValue("price_cents")) + "</p></body></html>";
            return new Backend.Bytes(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });
        // the shop goods (goods of type 4) one may add to a post, by a word of the title (sent url-encoded)
        b.route("forum/getGoodsList", (call, s) -> {
            String key = java.net.URLDecoder.decode(call.str("keyWord", ""), java.nio.charset.StandardCharsets.UTF_8).trim();
            List<Object> out = new ArrayList<>();
            for (Object g : s.list("goods")) {
                JSONObject goods = (JSONObject) g;
                if (goods.getIntValue("type") != 4 || !goods.getString("title").contains(key)) continue;
                out.add(o("id", goods.getString("id"), "title", goods.getString("title"), "cover", goods.getString("cover"),
                        "price", WalletRoutes.yuan(goods.getLongValue("price_cents")), "url", goods.getString("url")));
            }
            return Routes.page(out, Routes.pageOf(call), Routes.PAGE_SIZE);
        });
        b.route("forum/getHasOpenAnonymous", (call, s) -> o("is_open", 0, "anonymous", 0));
    }

    static JSONObject publishConfig(Backend.Call call, Store s, String fid) {
        JSONObject me = call.needUser();
        JSONObject f = s.find("forums", "id", fid);
        boolean phone = me.getString("phone") != null && !me.getString("phone").isEmpty();
        return o("forum_name", f == null ? "" : f.getString("name"), "allow_publish", phone ? 1 : 0,
                "allow_publish_err", phone ? "" : "请先绑定手机号", "reward_open", 0, "reward_step", new JSONArray(), "reward_err_txt", "",
                "smile_prefix", Routes.HOST + "files/", "qiniu_prefix", Routes.HOST + "files/", "show_range", new JSONArray(),
                "edit_url", Routes.HOST + "web/editor", "allow_reply_like_ban", 1,
                "tips", o("publish_can", 1, "publish", "", "anonymity_can", 0, "anonymity", "", "anonymity_free_can", 0, "anonymity_free_text", "", "anonymity_need_pay", 0, "publish_need_pay", 0), "forum_sort", f == null || ids(f, "sort").isEmpty() ? null : o("types", ids(f, "sort")));
    }

    static JSONObject editInfo(Backend.Call call, Store s) {
        call.needUser();
        JSONObject t = thread(s, call.str("forumId", "0"));
        JSONObject f = s.find("forums", "id", t.getIntValue("fid"));
        // the store keeps no visibility range for a thread: all may see it ("0")
        return o("target_id", t.getIntValue("id"), "target_fid", t.getIntValue("fid"), "forum_name", f == null ? "" : f.getString("name"),
                "title", t.getString("title"), "show_range", "0", "items_data", new JSONArray(List.of(o("type", 7, "content", t.getString("content"), "attaches", new JSONArray()))));
    }

    static JSONObject publish(Backend.Call call, Store s, String fid, String title, String content, JSONArray images) {
        JSONObject me = call.needUser();
        if (s.find("forums", "id", fid) == null) throw new Backend.Refused(1, "请选择版块");
        // a title is needed only where the site requires one (forum_title_required: classic editor, title_required: new editor)
        JSONObject setting = s.obj("base_setting");
        if (title.trim().isEmpty() && (setting.getIntValue("forum_title_required") == 1 || setting.getIntValue("title_required") == 1)) {
            throw new Backend.Refused(1, "请输入标题");
        }
        if (plain(content).trim().isEmpty() && images.isEmpty()) throw new Backend.Refused(1, "请输入内容");
        JSONObject t = o("id", s.nextId("threads"), "fid", Integer.parseInt(fid), "user_id", me.getIntValue("user_id"), "title", title.trim(),
                "content", content, "images", images, "created", Routes.now(), "views", 0, "likes", new JSONArray(),
                "favorites", new JSONArray(), "digest", false);
        s.list("threads").add(t);
        return t;
    }
}

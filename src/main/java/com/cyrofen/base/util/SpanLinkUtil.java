/*
 * All entry points funnel into build, which copies the text into a SpannableStringBuilder and lays
 * spans over it in a fixed pass: emoji codes get ImageSpans sized from the view's text size,
 * mention and topic matches get a colour span, and web addresses get ClickableSpans that hand the
 * address to Router. No pass inserts or removes characters, so offsets found in the plain text
 * stay valid on the styled text; setBarrageText and matchTopics depend on this. The mention
 * helpers read stored lists with fastjson and fall back to comma-separated ids. The class keeps no
 * state beyond its compiled patterns and the link colour.
 */
package com.cyrofen.base.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyrofen.base.entity.pai.PublishMatchTopicEntity;
import com.cyrofen.base.entity.pai.TopicEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mention.AtObject;
import router.Router;

/**
 * Turns the text of posts, replies and chats into styled text: emoji codes ("[微笑]") become
 * their pictures, links become clickable (they open through the app's router), @-mentions and
 * #topics# take the link colour. The many build* / format* methods are the entry points of the
 * different lists; they share one builder. Also: the @-mention data of published text, topic
 * matching while writing, and number checks of phone inputs.
 */
public final class SpanLinkUtil {

    /**
     * A bracketed code of 1 to 10 characters with no brackets or whitespace inside: "[微笑]"
     * matches, while "[a b]" and "[]" do not.
     */
    private static final Pattern EMOJI = Pattern.compile("\\[[^\\[\\]\\s]{1,10}]");
    private static final Pattern MENTION = Pattern.compile("@[^\\s@]{1,20}");
    /**
     * A topic is 1 to 30 characters between two # signs, with no # or newline inside. In "#a#b#",
     * only "#a#" matches, because the search resumes after its closing sign.
     */
    private static final Pattern TOPIC = Pattern.compile("#[^#\\n]{1,30}#");
    /**
     * An opaque ARGB colour. It is used whenever no colour resource is given.
     */
    private static final int LINK_COLOR = 0xFF507DAF;

    private SpanLinkUtil() {
    }

    // ---- the builder

    private static int color(Context context, int colorRes) {
        // A resource id of 0, or no context to resolve it with, falls back to the shared link
        // colour.
        if (colorRes == 0 || context == null) {
            return LINK_COLOR;
        }
        try {
            return ContextCompat.getColor(context, colorRes);
        } catch (RuntimeException e) {
            // When the lookup throws, for example because the value is not a colour resource, the
            // number itself is used as an ARGB colour.
            return colorRes;
        }
    }

    private static float textSize(TextView view) {
        // With no view, emoji are sized from 40 px. At 1.2 times that, each picture is 48 px
        // square.
        return view == null ? 40f : view.getTextSize();
    }

    /** The styled text; clickable parts need the view's movement method, set here. */
    private static SpannableStringBuilder build(Context context, TextView view, String text, boolean links, int linkColor) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text == null ? "" : text);
        // The picture is 1.2 times the view's text size. For example, 30 px text gives (int) 36.0
        // = 36 px emoji.
        addEmoji(context, ssb, (int) (textSize(view) * 1.2f));
        colorize(ssb, MENTION, linkColor);
        colorize(ssb, TOPIC, linkColor);
        // Links are searched only when asked for. The result tells whether at least one
        // ClickableSpan was added.
        boolean clickable = links && addUrlLinks(context, ssb, linkColor);
        // Without LinkMovementMethod, the ClickableSpans are drawn but taps do nothing. It is set
        // only when a link was found, so plain text keeps the view's current movement method.
        if (clickable && view != null) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return ssb;
    }

    private static void colorize(SpannableStringBuilder ssb, Pattern pattern, int color) {
        // Matching runs over the builder's characters. Colouring adds spans but never changes the
        // text, so match offsets stay valid.
        Matcher m = pattern.matcher(ssb);
        while (m.find()) {
            ssb.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static boolean addUrlLinks(final Context context, SpannableStringBuilder ssb, final int color) {
        boolean any = false;
        Matcher m = Patterns.WEB_URL.matcher(ssb);
        while (m.find()) {
            // The matched text is captured per span, so each link opens its own address.
            final String url = m.group();
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The context comes from the tapped view at click time, not from the context
                    // the text was built with.
                    open(widget.getContext(), url);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    // Links show only the colour, without the default underline.
                    ds.setUnderlineText(false);
                }
            }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            any = true;
        }
        return any;
    }

    private static void open(Context context, String url) {
        String target = url.contains("://") ? url : "http://" + url;
        Router.jump(context, target, 0);
    }

    private static Drawable emojiDrawable(Context context, String name) {
        // A picture file on disk takes priority. If there is none, the packaged resource map is
        // tried.
        String path = DisplayRulesProxy.getPicPathFromName(name);
        if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
            return new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(path));
        }
        Map<String, Integer> map = DisplayRulesProxy.getMapAll();
        Integer res = map == null ? null : map.get(name);
        // A missing or zero resource id means the code is unknown.
        if (res != null && res != 0) {
            return ContextCompat.getDrawable(context, res);
        }
        // With no drawable, addEmoji leaves the code as plain text.
        return null;
    }

    private static void addEmoji(Context context, SpannableStringBuilder ssb, int size) {
        // Drawables need a context. Without one, codes stay as text, but the other spans are still
        // added by build.
        if (context == null) {
            return;
        }
        Matcher m = EMOJI.matcher(ssb);
        while (m.find()) {
            Drawable d = emojiDrawable(context, m.group());
            // Unknown codes are skipped, and the search goes on after them.
            if (d != null) {
                d.setBounds(0, 0, size, size);
                ssb.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    // ---- emoji

    /** The text with its emoji codes shown as pictures of the given size. */
    public static SpannableStringBuilder parseEmoji(Context context, String text, int size) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text == null ? "" : text);
        addEmoji(context, ssb, size);
        return ssb;
    }

    public static SpannableStringBuilder getEmojiSpan(Activity activity, String name, int size) {
        // The whole name is parsed as text, so a single code such as "[微笑]" becomes one picture.
        return parseEmoji(activity, name, size);
    }

    // ---- content, titles, replies (the lists' entry points)

    public static SpannableStringBuilder buildContentSpan(Context context, TextView view, String content, boolean links, boolean clickable) {
        return build(context, view, content, links || clickable, LINK_COLOR);
    }

    public static SpannableStringBuilder buildContentSpan(Context context, TextView view, String content, String raw, boolean links,
                                                          List<?> tags, int textColor, int linkColor, boolean clickable) {
        // A linkColor of 0 means "not given" and falls back to the shared link colour. Any other
        // value is taken as a ready ARGB colour, not a resource id.
        return build(context, view, content, links || clickable, linkColor == 0 ? LINK_COLOR : linkColor);
    }

    public static SpannableStringBuilder buildContentSpan(Context context, TextView view, String content, boolean links, List<?> tags,
                                                          int from, int type, int userId, boolean clickable, int colorRes, boolean bold) {
        // Here the colour is a resource id resolved by color(), with 0 giving the shared link
        // colour.
        return build(context, view, content, links || clickable, color(context, colorRes));
    }

    public static SpannableStringBuilder buildLinkText(Context context, TextView view, String content) {
        return build(context, view, content, true, LINK_COLOR);
    }

    public static SpannableStringBuilder buildLinkText(Context context, TextView view, String content, String raw, boolean links,
                                                       List<?> tags, int textColor, int linkColor, boolean clickable) {
        // URLs are made clickable whatever the flags passed.
        return build(context, view, content, true, LINK_COLOR);
    }

    public static SpannableStringBuilder buildSpannableText(Context context, TextView view, String content, String raw, boolean links,
                                                            List<?> tags, int textColor, int linkColor, boolean clickable) {
        return build(context, view, content, true, LINK_COLOR);
    }

    public static SpannableStringBuilder formatContent(Context context, TextView view, String content) {
        return build(context, view, content, true, LINK_COLOR);
    }

    public static SpannableStringBuilder formatContent(Context context, TextView view, String content, String raw, boolean links,
                                                       List<?> tags, int textColor, int linkColor, boolean clickable) {
        return build(context, view, content, true, LINK_COLOR);
    }

    public static SpannableStringBuilder buildSpanText(Context context, TextView view, String content, boolean links, boolean clickable) {
        return build(context, view, content, links || clickable, LINK_COLOR);
    }

    public static SpannableStringBuilder getSpannable(Context context, TextView view, String content, boolean links, boolean clickable) {
        return build(context, view, content, links || clickable, LINK_COLOR);
    }

    public static SpannableStringBuilder toSpanText(Context context, TextView view, String content) {
        return build(context, view, content, true, LINK_COLOR);
    }

    public static SpannableStringBuilder linkify(Context context, TextView view, String content) {
        return build(context, view, content, true, LINK_COLOR);
    }

    public static SpannableStringBuilder createLinkText(Context context, TextView view, String content) {
        return build(context, view, content, true, LINK_COLOR);
    }

    public static SpannableStringBuilder buildTextSpan(Context context, TextView view, String content) {
        // Same styling as the other entry points, but no clickable links and no change to the
        // view's movement method.
        return build(context, view, content, false, LINK_COLOR);
    }

    public static SpannableStringBuilder buildTitleSpan(Context context, TextView view, String title) {
        return build(context, view, title, false, LINK_COLOR);
    }

    public static SpannableStringBuilder buildTitleSpan(Context context, TextView view, String title, boolean links, List<?> tags,
                                                        int from, int type, int userId, boolean clickable, int colorRes, boolean bold) {
        return build(context, view, title, links || clickable, color(context, colorRes));
    }

    public static SpannableStringBuilder buildQuoteSpan(Context context, TextView view, String content, List<?> tags, boolean links, boolean clickable) {
        return build(context, view, content, links || clickable, LINK_COLOR);
    }

    /** "user: content" with the user's name in the link colour. */
    public static SpannableStringBuilder buildReplySpan(Context context, TextView view, String userName, String content, boolean links, boolean clickable) {
        String name = userName == null ? "" : userName;
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The separator is the full-width colon. The name's span covers only the name, and an
        // empty name yields a zero-length span.
        ssb.append(name).append("：");
        ssb.setSpan(new ForegroundColorSpan(LINK_COLOR), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appending a Spanned copies its spans. The content keeps its emoji, colours and links,
        // shifted past the prefix, and build has already set the movement method on the view if
        // links were found.
        ssb.append(build(context, view, content, links || clickable, LINK_COLOR));
        return ssb;
    }

    /** "user reply toUser: content" with both names in the link colour. */
    public static SpannableStringBuilder buildReplySpan(Context context, TextView view, String userName, String toName, String content,
                                                        boolean links, boolean clickable) {
        // With no reply target, this falls back to the "user: content" form.
        if (TextUtils.isEmpty(toName)) {
            return buildReplySpan(context, view, userName, content, links, clickable);
        }
        String name = userName == null ? "" : userName;
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(name);
        ssb.setSpan(new ForegroundColorSpan(LINK_COLOR), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(" 回复 ");
        // The start offset is taken after the separator is appended, so the second colour span
        // covers exactly toName.
        int start = ssb.length();
        ssb.append(toName);
        ssb.setSpan(new ForegroundColorSpan(LINK_COLOR), start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append("：");
        ssb.append(build(context, view, content, links || clickable, LINK_COLOR));
        return ssb;
    }

    public static SpannableStringBuilder buildRetweetSpan(Context context, TextView view, String content, String raw, boolean links,
                                                          List<?> tags, int type, int userId, boolean clickable) {
        return build(context, view, content, links || clickable, LINK_COLOR);
    }

    public static SpannableStringBuilder buildRetweetContentSpan(Context context, boolean forward, TextView view, String content, String raw,
                                                                 List<?> tags, int type, int from, int userId, boolean clickable, int colorRes) {
        // Only the clickable flag decides whether links are added.
        return build(context, view, content, clickable, color(context, colorRes));
    }

    public static SpannableStringBuilder setLinkText(Context context, boolean forward, TextView view, String content, String raw,
                                                     List<?> tags, int type, int from, int userId, boolean clickable, int colorRes) {
        return build(context, view, content, clickable, color(context, colorRes));
    }

    public static SpannableStringBuilder buildForwardListSpan(Context context, boolean forward, TextView view, String content,
                                                              List<?> topicTags, boolean clickable, int type, List<?> photos) {
        return build(context, view, content, clickable, LINK_COLOR);
    }

    /** The title as plain text (emoji codes stay codes). */
    public static String formatTitle(String title) {
        // Null becomes an empty string, and the text is otherwise returned unchanged.
        return title == null ? "" : title;
    }

    /** Appends a clickable link text that opens url. */
    public static void addLink(Context context, TextView view, SpannableStringBuilder ssb, String name, final String url, int colorRes) {
        // An empty name appends nothing and adds no span.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        final int color = color(context, colorRes);
        // The span covers just the appended name, from the old end to the new end of the builder.
        int start = ssb.length();
        ssb.append(name);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // An empty url leaves the link visible but does nothing when tapped.
                if (!TextUtils.isEmpty(url)) {
                    open(widget.getContext(), url);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Set whenever a view is given, because this method always adds a ClickableSpan.
        if (view != null) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /** Makes the links inside ssb clickable, in the colour. */
    public static void applyLinkSpan(Context context, TextView view, SpannableStringBuilder ssb, int colorRes) {
        // ssb is changed in place. The movement method is set only if at least one address was
        // found.
        if (addUrlLinks(context, ssb, color(context, colorRes)) && view != null) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * A barrage row: text is the whole line (level label, name, then the words); the level label is
     * drawn in orange and the name in the link colour, and a gift row ends with its count.
     */
    public static void setBarrageText(Context context, String level, String name, String text, boolean isGift, String giftUrl, String content, TextView view) {
        String line = text == null ? "" : text;
        // parseEmoji only adds spans, so offsets found in line below also apply to ssb.
        SpannableStringBuilder ssb = new SpannableStringBuilder(parseEmoji(context, line, (int) (textSize(view) * 1.2f)));
        int from = 0;
        // The level is coloured only when the line begins with it. The name search then starts
        // after it. For example, in "Lv3 Tom: hi" with level "Lv3", the orange span is 0 to 3.
        if (!TextUtils.isEmpty(level) && line.startsWith(level)) {
            ssb.setSpan(new ForegroundColorSpan(Color.rgb(255, 170, 0)), 0, level.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = level.length();
        }
        // Only the first occurrence of the name after the level is coloured. Continuing the
        // example with "Tom", at is 4 and the span is 4 to 7.
        int at = TextUtils.isEmpty(name) ? -1 : line.indexOf(name, from);
        if (at >= 0) {
            ssb.setSpan(new ForegroundColorSpan(LINK_COLOR), at, at + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (isGift && !TextUtils.isEmpty(content)) {
            // A gift row ends with " x" and the count. For example, content "5" appends " x5",
            // which is not styled.
            ssb.append(" x").append(content);
        }
        if (view != null) {
            view.setText(ssb);
        }
    }

    // ---- mentions and topics

    private static Integer userIdOf(Object o) {
        // Numbers are cut to int, so 12.0 becomes 12.
        if (o instanceof Number) {
            return ((Number) o).intValue();
        }
        if (o instanceof JSONObject) {
            JSONObject j = (JSONObject) o;
            // Keys are tried in this order, and the first one holding a value wins.
            for (String key : new String[]{"userId", "user_id", "uid"}) {
                if (j.getInteger(key) != null) {
                    return j.getInteger(key);
                }
            }
        }
        return null;
    }

    /** The user ids (decimal text) of a stored mention list (JSON array of users, or "1,2,3"). */
    public static List<String> getAtUids(String atContent) {
        List<String> ids = new ArrayList<>();
        if (TextUtils.isEmpty(atContent)) {
            return ids;
        }
        try {
            // Ids go out as decimal text. For example, [{"uid":7},3] gives ["7","3"].
            JSONArray array = JSON.parseArray(atContent);
            for (Object o : array) {
                Integer id = userIdOf(o);
                if (id != null) {
                    ids.add(String.valueOf(id));
                }
            }
        } catch (RuntimeException e) {
            // When JSON parsing throws, the text is split on commas. For example, "1, x,007" gives
            // ["1","7"]: parts that are not numbers are dropped, and leading zeros are lost in
            // parsing.
            for (String part : atContent.split(",")) {
                try {
                    ids.add(String.valueOf(Integer.parseInt(part.trim())));
                } catch (NumberFormatException ignored) {
                    // not an id
                }
            }
        }
        return ids;
    }

    /** The users of a stored mention list (JSON array). */
    public static List<AtObject> parseAtObjects(String atContent) {
        List<AtObject> list = new ArrayList<>();
        if (TextUtils.isEmpty(atContent)) {
            return list;
        }
        try {
            // Entries that are not JSON objects are skipped. If parsing fails partway, users
            // already added are kept and returned.
            for (Object o : JSON.parseArray(atContent)) {
                if (o instanceof JSONObject) {
                    JSONObject j = (JSONObject) o;
                    // "nickname" is preferred, with "name" used only when nickname is absent.
                    AtObject at = new AtObject(j.getString("nickname") != null ? j.getString("nickname") : j.getString("name"));
                    Integer id = userIdOf(j);
                    // A user without any id key gets 0.
                    at.userId = id == null ? 0 : id;
                    list.add(at);
                }
            }
        } catch (RuntimeException ignored) {
            // not a mention list
        }
        return list;
    }

    /** The #topics# written in the text (as a JSON array of names), with the text. */
    public static PublishMatchTopicEntity matchTopics(Context context, EditText editText, String text) {
        PublishMatchTopicEntity entity = new PublishMatchTopicEntity();
        String value = text == null ? "" : text;
        List<TopicEntity.DataEntity> topics = new ArrayList<>();
        Matcher m = TOPIC.matcher(value);
        while (m.find()) {
            TopicEntity.DataEntity topic = new TopicEntity.DataEntity();
            // The stored name drops both # signs. For example, in "hi #cat# x" the name is "cat".
            topic.setName(value.substring(m.start() + 1, m.end() - 1));
            // Positions index into the text, and the end is exclusive: "#cat#" above spans 3 to 8.
            topic.setStartPosition(m.start());
            topic.setEndPosition(m.end());
            topics.add(topic);
        }
        entity.setTopics(topics);
        // The styled text has coloured topics and emoji, but no clickable links, so the editor's
        // movement method is left unchanged.
        entity.setSpannableString(build(context, editText, value, false, LINK_COLOR));
        return entity;
    }

    // ---- checks

    public static boolean isNumeric(String text) {
        // Null passes, as does any text made only of digits.
        return text == null || TextUtils.isDigitsOnly(text);
    }

    public static boolean isDigitsOnly(String text) {
        return isNumeric(text);
    }
}

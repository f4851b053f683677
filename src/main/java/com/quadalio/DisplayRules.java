package com.quadalio;

import com.cyrofen.base.entity.emoji.Emojicon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The emoji table: each emoji's text as it stands in a message, the drawable that shows it and
 * the picker page type it belongs to. This build ships no emoji images, so the table is empty:
 * no picker type holds emojis and every emoji text stays plain text (resId 0).
 */
public class DisplayRules {

    /** The emojis of one picker type (none in this build). */
    public static List<Emojicon> getAllByType(int type) {
        return new ArrayList<>();
    }

    /** The emoji with this text; without an image its resId is 0. */
    public static Emojicon getEmojiFromName(String name) {
        Emojicon emojicon = new Emojicon();
        emojicon.setEmojiStr(name);
        emojicon.setValue(name);
        return emojicon;
    }

    /** Every emoji text with its drawable resource (none in this build). */
    public static Map<String, Integer> getMapAll() {
        return Collections.emptyMap();
    }
}

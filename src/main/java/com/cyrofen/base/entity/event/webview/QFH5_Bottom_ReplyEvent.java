/*
 * Pairs a tag with a list of EveryButtonData; setButtons keeps the caller's list reference, so the
 * caller and any reader of getButtons share one list.
 */
package com.cyrofen.base.entity.event.webview;

import com.cyrofen.base.entity.EveryButtonData;
import java.io.Serializable;
import java.util.List;

public class QFH5_Bottom_ReplyEvent implements Serializable {
    private String tag;
    private List<EveryButtonData> buttons;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<EveryButtonData> getButtons() {
        return buttons;
    }

    public void setButtons(List<EveryButtonData> buttons) {
        this.buttons = buttons;
    }
}

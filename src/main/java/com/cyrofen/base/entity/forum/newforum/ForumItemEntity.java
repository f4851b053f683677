/*
 * Holds one item of a post being composed, used as items_data in PublishForumPageData. An item has
 * text content with a separate HTML-free copy, an int type and itemType, attachments, vote
 * options, a local file, a URL, and goods fields such as cover and price. Only addOption does more
 * than store a value; every other method is a getter or setter over its field. Some fields are
 * public and others private, so the public ones can also be written directly.
 */
package com.cyrofen.base.entity.forum.newforum;

import com.cyrofen.base.entity.common.CommonAttachEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ForumItemEntity implements Serializable {
    public String content;
    public String reward_cash;
    /**
     * Kept apart from content; nothing here derives it from content, so the two match only if the
     * caller sets both.
     */
    public String contentWithOutHtml;
    private int type;
    /**
     * An ArrayList rather than a List; unablePublishTip in PublishForumPageData counts a non-empty
     * one as content even when content is blank.
     */
    public ArrayList<CommonAttachEntity> attaches;
    private int itemType;
    public String attach_type;
    /**
     * Null until setOptions or the first addOption call creates it.
     */
    private List<OptionsEntity> options;
    /**
     * A local File reference; serializing the entity carries the file's path only, not its bytes.
     */
    private java.io.File file;
    private String url;
    private String reName;
    private int max;
    private long end_at;
    private String title;
    private boolean select;
    private String id;
    /** The goods' own id when the item is a goods card (type 4). */
    private String target_id;
    /**
     * hasSelected and select are two separate flags; setting one leaves the other as it was.
     */
    private boolean hasSelected;
    private String cover;
    private String price;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReward_cash() {
        return reward_cash;
    }

    public void setReward_cash(String reward_cash) {
        this.reward_cash = reward_cash;
    }

    public String getContentWithOutHtml() {
        return contentWithOutHtml;
    }

    public void setContentWithOutHtml(String contentWithOutHtml) {
        this.contentWithOutHtml = contentWithOutHtml;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<CommonAttachEntity> getAttaches() {
        return attaches;
    }

    public void setAttaches(ArrayList<CommonAttachEntity> attaches) {
        this.attaches = attaches;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getAttach_type() {
        return attach_type;
    }

    public void setAttach_type(String attach_type) {
        this.attach_type = attach_type;
    }

    public List<OptionsEntity> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsEntity> options) {
        this.options = options;
    }

    public java.io.File getFile() {
        return file;
    }

    public void setFile(java.io.File file) {
        this.file = file;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getReName() {
        return reName;
    }

    public void setReName(String reName) {
        this.reName = reName;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public long getEnd_at() {
        return end_at;
    }

    public void setEnd_at(long end_at) {
        this.end_at = end_at;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean getHasSelected() {
        return hasSelected;
    }

    public void setHasSelected(boolean hasSelected) {
        this.hasSelected = hasSelected;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Appends one vote option with the given text (null for a new empty option).
     */
    public void addOption(String content) {
        // Creates the list on first use; a list already given through setOptions is appended to
        // instead.
        if (options == null) {
            options = new ArrayList<>();
        }
        // Each call adds a new option, so calling twice with the same text gives two options, and
        // a null text is stored as it is.
        OptionsEntity option = new OptionsEntity();
        option.setContent(content);
        options.add(option);
    }

    /**
     * A vote option holding only its text.
     */
    public static class OptionsEntity implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}

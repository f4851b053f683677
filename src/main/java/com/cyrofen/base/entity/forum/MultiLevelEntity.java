/*
 * Forms a node in a tree of selectable options: text, its own optionid, a second id in foptionid,
 * a selection flag and a list of child nodes of the same type. children is null until set, so a
 * walk over the tree must treat null the same as an empty list. Each node's select flag is
 * independent, and nothing here clears a sibling's or a child's flag when one node is selected.
 */
package com.cyrofen.base.entity.forum;

import java.io.Serializable;
import java.util.List;

public class MultiLevelEntity implements Serializable {
    private String content;
    private boolean select;
    private String foptionid;
    private String optionid;
    private List<MultiLevelEntity> children;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getFoptionid() {
        return foptionid;
    }

    public void setFoptionid(String foptionid) {
        this.foptionid = foptionid;
    }

    public String getOptionid() {
        return optionid;
    }

    public void setOptionid(String optionid) {
        this.optionid = optionid;
    }

    public List<MultiLevelEntity> getChildren() {
        return children;
    }

    public void setChildren(List<MultiLevelEntity> children) {
        this.children = children;
    }
}

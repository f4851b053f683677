package com.cyrofen.base.entity.infoflowmodule;

import java.io.Serializable;
import java.util.List;

public class InfoFlowPaiHotEntity implements Serializable {
    private List<Object> attaches;
    private String content;

    public List<Object> getAttaches() {
        return attaches;
    }

    public void setAttaches(List<Object> attaches) {
        this.attaches = attaches;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

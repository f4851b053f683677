package com.quadalio.module.adapter.a_118;

import android.content.Context;

import com.cyrofen.base.entity.pai.InfoFlowTopicEntity;
import com.quadalio.module.adapter.TextRowAdapter;

/**
 * Module 118: a topic of the newest list or of a search (both lists, topicType, show it the same
 * way); a tap opens the topic.
 */
public class InfoFlowNewOrSearchTopicAdapter extends TextRowAdapter<InfoFlowTopicEntity> {

    private final InfoFlowTopicEntity entity;

    public InfoFlowNewOrSearchTopicAdapter(Context context, InfoFlowTopicEntity entity, int topicType) {
        super(context, 1118, 15);
        this.entity = entity;
    }

    @Override
    protected CharSequence text() {
        return "# " + (entity.getTitle() == null ? "" : entity.getTitle());
    }

    @Override
    protected String direct() {
        return entity.getDirect();
    }

    public InfoFlowTopicEntity getTopicEntity() {
        return entity;
    }

    @Override
    public InfoFlowTopicEntity getModuleData() {
        return entity;
    }
}

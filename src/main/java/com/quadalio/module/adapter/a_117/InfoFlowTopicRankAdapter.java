package com.quadalio.module.adapter.a_117;

import android.content.Context;

import com.cyrofen.base.entity.pai.InfoFlowTopicEntity;
import com.quadalio.module.adapter.TextRowAdapter;

/**
 * Module 117: a ranked topic, "# title"; a tap opens the topic.
 */
public class InfoFlowTopicRankAdapter extends TextRowAdapter<InfoFlowTopicEntity> {

    private final InfoFlowTopicEntity entity;

    public InfoFlowTopicRankAdapter(Context context, InfoFlowTopicEntity entity) {
        super(context, 1117, 15);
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

    @Override
    public InfoFlowTopicEntity getModuleData() {
        return entity;
    }
}

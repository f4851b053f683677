package com.quadalio.module.adapter.a_1170;

import android.content.Context;

import com.quadalio.module.adapter.TextRowAdapter;

/**
 * Module 1170: the heading row above the topic list.
 */
public class InfoFlowTopicHeardAdapter extends TextRowAdapter<Object> {

    public InfoFlowTopicHeardAdapter(Context context) {
        super(context, 11700, 17);
    }

    @Override
    protected CharSequence text() {
        return "话题";
    }

    @Override
    protected String direct() {
        return null;
    }

    @Override
    public Object getModuleData() {
        return null;
    }
}

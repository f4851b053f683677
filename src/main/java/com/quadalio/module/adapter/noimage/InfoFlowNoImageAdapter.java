/*
 * Thin subclass of InfoFlowListItemAdapter that passes its context and entity up with the fixed
 * arguments 0, false and 1101; all drawing and binding are inherited.
 */
package com.quadalio.module.adapter.noimage;

import android.content.Context;

import com.cyrofen.base.entity.infoflowmodule.InfoFlowListEntity;
import com.quadalio.module.adapter.InfoFlowListItemAdapter;

/**
 * A thread row without images.
 */
public class InfoFlowNoImageAdapter extends InfoFlowListItemAdapter {

    public InfoFlowNoImageAdapter(Context context, InfoFlowListEntity entity) {
        super(context, entity, 0, false, 1101);
    }
}

package com.quadalio.module.adapter.oneimage;

import android.content.Context;

import com.cyrofen.base.entity.infoflowmodule.InfoFlowListEntity;
import com.quadalio.module.adapter.InfoFlowListItemAdapter;

/**
 * A thread row with its first image under the texts.
 */
public class InfoFlowOneImageAdapter extends InfoFlowListItemAdapter {

    public InfoFlowOneImageAdapter(Context context, InfoFlowListEntity entity) {
        super(context, entity, 1, false, 1102);
    }
}

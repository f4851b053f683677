package com.quadalio.module.adapter.threeimage;

import android.content.Context;

import com.cyrofen.base.entity.infoflowmodule.InfoFlowListEntity;
import com.quadalio.module.adapter.InfoFlowListItemAdapter;

/**
 * A thread row with its first three images in a row under the texts.
 */
public class InfoFlowThreeImageAdapter extends InfoFlowListItemAdapter {

    public InfoFlowThreeImageAdapter(Context context, InfoFlowListEntity entity) {
        super(context, entity, 3, false, 1103);
    }
}

package com.quadalio.module.adapter.leftpicture;

import android.content.Context;

import com.cyrofen.base.entity.infoflowmodule.InfoFlowListEntity;
import com.quadalio.module.adapter.InfoFlowListItemAdapter;

/**
 * A thread row with its first image at the left of the texts.
 */
public class LeftPictureAdapter extends InfoFlowListItemAdapter {

    public LeftPictureAdapter(Context context, InfoFlowListEntity entity) {
        super(context, entity, 1, true, 1104);
    }
}

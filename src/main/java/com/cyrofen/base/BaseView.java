package com.cyrofen.base;

import android.view.View;

import androidx.annotation.NonNull;

import com.cyrofen.qfui.recycleview.adapter.BaseViewHolder;

/**
 * The base library's list row holder (views found by id and kept; see BaseViewHolder).
 */
public class BaseView extends BaseViewHolder {

    /** Closes an ad row when its close button is tapped. */
    public interface CloseAdListener {
        void closeAd(View view);
    }

    public BaseView(@NonNull View itemView) {
        super(itemView);
    }
}

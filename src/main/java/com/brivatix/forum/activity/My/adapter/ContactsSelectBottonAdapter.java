/*
 * Shows each chosen contact in a bottom strip as just its avatar. The avatar string is parsed as a
 * Uri and loaded through ImageLoader into the row's sdv_face view, and the row layout
 * item_bottom_select_contacts is passed to the base adapter.
 */
package com.brivatix.forum.activity.My.adapter;

import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.brivatix.forum.R;
import com.cyrofen.base.entity.chat.ContactsDetailEntity;
import com.cyrofen.base.util.ImageLoader;
import com.cyrofen.qfui.recycleview.adapter.BaseQuickAdapter;
import com.cyrofen.qfui.recycleview.adapter.BaseViewHolder;

public class ContactsSelectBottonAdapter extends BaseQuickAdapter<ContactsDetailEntity, BaseViewHolder> {


    public ContactsSelectBottonAdapter() {
        super(R.layout.item_bottom_select_contacts);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final ContactsDetailEntity item) {
        ImageView sdv_face = helper.getView(R.id.sdv_face);
        ImageLoader.ImageLoader.displayImage(sdv_face, Uri.parse(item.getAvatar()));
    }

}

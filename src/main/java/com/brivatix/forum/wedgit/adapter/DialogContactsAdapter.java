/*
 * Binds ContactsDetailEntity rows into item_dialog_contacts. The selection lives in each entity's
 * choose flag, not in the adapter, so getSelectedContacts simply scans getData(). A tap flips that
 * flag, swaps the check icon in place without a rebind, then tells the listener if one is set.
 */
package com.brivatix.forum.wedgit.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brivatix.forum.R;
import com.cyrofen.base.entity.chat.ContactsDetailEntity;
import com.cyrofen.base.util.ImageLoader;
import com.cyrofen.qfui.recycleview.adapter.BaseQuickAdapter;
import com.cyrofen.qfui.recycleview.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts of the contacts dialog: avatar, name and a check mark; a tap checks or unchecks the
 * row (its choose flag) and tells the listener.
 */
public class DialogContactsAdapter extends BaseQuickAdapter<ContactsDetailEntity, BaseViewHolder> {

    /** Told after a row was checked or unchecked. */
    public interface OnContactSelectListener {
        void onContactSelected(ContactsDetailEntity item);
    }

    /**
     * May stay null; taps still toggle, and no one is told.
     */
    private OnContactSelectListener onSelectListener;

    public DialogContactsAdapter() {
        super(R.layout.item_dialog_contacts);
    }

    public void setOnSelectListener(OnContactSelectListener listener) {
        this.onSelectListener = listener;
    }

    /** The checked rows, in list order. */
    public List<ContactsDetailEntity> getSelectedContacts() {
        List<ContactsDetailEntity> selected = new ArrayList<>();
        // A null data list gives an empty result, never null.
        if (getData() != null) {
            for (ContactsDetailEntity item : getData()) {
                if (item.isChoose()) {
                    selected.add(item);
                }
            }
        }
        return selected;
    }

    @Override
    public void convert(@NonNull final BaseViewHolder helper, final ContactsDetailEntity item) {
        ImageView avatar = helper.getView(R.id.iv_avatar_dialog_contacts);
        TextView name = helper.getView(R.id.tv_name_dialog_contacts);
        final ImageView choose = helper.getView(R.id.iv_choose_dialog_contacts);
        // A null or empty avatar clears the image, so a recycled row doesn't keep an earlier
        // contact's picture.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            ImageLoader.loadImage(avatar, item.getAvatar());
        } else {
            avatar.setImageDrawable(null);
        }
        // Falls back to the nickname when show_name is null or empty.
        name.setText(!TextUtils.isEmpty(item.getShow_name()) ? item.getShow_name() : item.getNickname());
        choose.setImageResource(item.isChoose() ? R.mipmap.ic_selected_blue : R.mipmap.icon_checkbox_unselect);
        // Set again on every bind and capturing this item and icon, so a recycled holder never
        // toggles the contact it showed before.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setChoose(!item.isChoose());
                // Only this icon changes and no notify call is made, so the list isn't rebound.
                choose.setImageResource(item.isChoose() ? R.mipmap.ic_selected_blue : R.mipmap.icon_checkbox_unselect);
                if (onSelectListener != null) {
                    onSelectListener.onContactSelected(item);
                }
            }
        });
    }
}

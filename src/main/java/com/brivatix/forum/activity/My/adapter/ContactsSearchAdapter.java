/*
 * Binds contact search results, and each row shows an avatar, a nickname and, optionally, a check
 * mark. Tapping an unchosen row marks it chosen and adds it to selectedItems, up to 10. Tapping a
 * chosen row, or tapping when the limit is reached, only shows a toast. After any tap the list is
 * redrawn, and the optional listener receives the tapped item.
 */
package com.brivatix.forum.activity.My.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.brivatix.forum.R;
import com.cyrofen.base.entity.chat.ContactsDetailEntity;
import com.cyrofen.base.util.ImageLoader;
import com.cyrofen.qfui.recycleview.adapter.BaseQuickAdapter;
import com.cyrofen.qfui.recycleview.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ContactsSearchAdapter extends BaseQuickAdapter<ContactsDetailEntity, BaseViewHolder> {

    /**
     * setSelectedItems replaces this reference, so the adapter then adds to the caller's own list,
     * and the cap counts what the caller already holds.
     */
    public List<ContactsDetailEntity> selectedItems = new ArrayList<>();

    public interface SearchItemClickListener {
        void onItemClick(ContactsDetailEntity contactsDetailEntity);
    }

    public SearchItemClickListener itemClickListener;
    /**
     * When false the check mark is hidden, yet a tap still marks the item chosen.
     */
    public boolean showCheckBox = true;

    public ContactsSearchAdapter() {
        super(R.layout.item_search_contacts_detail);
    }

    public ContactsSearchAdapter(boolean showCheckBox) {
        super(R.layout.item_search_contacts_detail);
        this.showCheckBox = showCheckBox;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final ContactsDetailEntity item) {
        ImageView iv_checkbox = helper.getView(R.id.iv_ischeck);
        ImageView sdv_face = helper.getView(R.id.sdv_face);
        TextView tv_name = helper.getView(R.id.tv_name);
        if (showCheckBox) {
            iv_checkbox.setVisibility(View.VISIBLE);
            // The image follows the item's choose flag, not its membership in selectedItems.
            if (item.isChoose()) {
                iv_checkbox.setImageResource(R.mipmap.ic_selected_blue);
            } else {
                iv_checkbox.setImageResource(R.mipmap.icon_checkbox_unselect);
            }
        } else {
            iv_checkbox.setVisibility(View.GONE);
        }

        ImageLoader.ImageLoader.displayImage(sdv_face,Uri.parse(item.getAvatar()));

        tv_name.setText(item.getNickname());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isChoose()) {
                    Toast.makeText(mContext, "已经被选中了哦", Toast.LENGTH_SHORT).show();
                } else if (selectedItems.size() == 10) {
                    Toast.makeText(mContext, "一次最多只能选择10个哦", Toast.LENGTH_SHORT).show();
                } else {
                    item.setChoose(true);
                    // The contains check keeps an item from being listed twice when it is already
                    // present although its flag was false.
                    if (!selectedItems.contains(item)) {
                        selectedItems.add(item);
                    }
                }
                // Runs in all three branches, so the listener is also told of refused taps.
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });
    }

    /**
     * 传递选中集合
     */
    public void setSelectedItems(List<ContactsDetailEntity> selectedItems) {
        this.selectedItems = selectedItems;
    }

    /**
     * 设置选项点击监听
     */
    public void setItemClickListener(SearchItemClickListener listener) {
        this.itemClickListener = listener;
    }
}

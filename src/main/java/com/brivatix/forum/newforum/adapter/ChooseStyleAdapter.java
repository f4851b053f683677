/*
 * Shows cover-style names as text rows and reports the position of the tapped row to an optional
 * ChooseStyleListener.
 */
package com.brivatix.forum.newforum.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivatix.forum.R;
import com.cyrofen.base.BaseView;
import com.cyrofen.qfui.recycleview.adapter.BaseQuickAdapter;

import java.util.List;

public class ChooseStyleAdapter extends BaseQuickAdapter<String, BaseView> {
    ChooseStyleListener chooseStyleListener;

    public ChooseStyleAdapter(int layoutResIds, @Nullable List<String> data) {
        super(R.layout.item_cover_style, data);

    }

    public ChooseStyleListener getChooseStyleListener() {
        return chooseStyleListener;
    }

    public void setChooseStyleListener(ChooseStyleListener chooseStyleListener) {
        this.chooseStyleListener = chooseStyleListener;
    }


    @Override
    public void convert(@NonNull BaseView helper, String item) {
        TextView imv_img = (TextView) helper.getView(R.id.iv_name);
        TextView iv_select = (TextView) helper.getView(R.id.iv_select);
        View bottom_line = helper.getView(R.id.bottom_line);
        imv_img.setText(item);
        // A new listener is set on every bind. It reads the position at click time rather than
        // passing the item string, and does nothing while no listener is set.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseStyleListener != null) {
                    chooseStyleListener.getChooseStyle(helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * style receives the adapter position of the tapped row, not a style value.
     */
    public interface ChooseStyleListener {
        void getChooseStyle(int style);
    }


}

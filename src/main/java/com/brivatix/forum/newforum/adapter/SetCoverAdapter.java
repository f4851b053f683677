/*
 * Shows a grid of attachments to choose a post's cover from, keeping the choice in two places:
 * each attachment's chooseForPreview flag and the shared previewList. convert draws a thumbnail
 * with a play mark for type 2 and a tick for chosen ones, and wires each tap to pick, whose rule
 * depends on style. After an accepted change pick redraws the grid and calls the listener; a
 * refused tap only shows a toast.
 */
package com.brivatix.forum.newforum.adapter;

import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.brivatix.forum.R;
import com.cyrofen.base.BaseView;
import com.cyrofen.base.entity.common.CommonAttachEntity;
import com.cyrofen.qfui.recycleview.adapter.BaseQuickAdapter;

import java.util.List;

import image.ImageLoader;

/**
 * The pictures and videos of a post to pick its cover from, by the cover style: one picture
 * (style 1), three pictures (style 2) or one video (style 3); style 0 has no cover picture. The
 * picked ones are marked and kept in previewList; each change is told to the listener.
 */
public class SetCoverAdapter extends BaseQuickAdapter<CommonAttachEntity, BaseView> {

    public interface SelectImagesChangeListener {
        void change();
    }

    /**
     * Held by reference, so the caller sees every add, remove and clear made here.
     */
    private final List<CommonAttachEntity> previewList;
    private final SelectImagesChangeListener listener;
    private int style;

    public SetCoverAdapter(List<CommonAttachEntity> allList, int style, List<CommonAttachEntity> previewList, SelectImagesChangeListener listener) {
        super(R.layout.item_set_cover, allList);
        this.style = style;
        this.previewList = previewList;
        this.listener = listener;
    }

    /**
     * Only redraws: attachments chosen under the old style stay marked and stay in previewList.
     */
    public void setStyle(int style) {
        this.style = style;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseView helper, CommonAttachEntity item) {
        ImageLoader.INSTANCE.loadImage((ImageView) helper.getView(R.id.iv_image), item.getUrl());
        helper.setVisible(R.id.iv_play, item.getType() == 2);
        helper.setVisible(R.id.iv_check, item.getChooseForPreview());
        helper.itemView.setOnClickListener(v -> pick(item));
    }

    private void pick(CommonAttachEntity item) {
        switch (style) {
            case 1:
                choose(item);
                break;
            case 2:
                // Deselecting is allowed at any count; selecting is refused once three are held,
                // e.g. with three chosen a tap on a fourth shows a toast and nothing changes.
                if (item.getChooseForPreview()) {
                    item.setChooseForPreview(false);
                    previewList.remove(item);
                } else if (previewList.size() >= 3) {
                    Toast.makeText(mContext, "最多选择三张", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    item.setChooseForPreview(true);
                    previewList.add(item);
                }
                break;
            case 3:
                // Only type 2 attachments can be the cover in this style.
                if (item.getType() != 2) {
                    Toast.makeText(mContext, "请选择视频作为封面", Toast.LENGTH_SHORT).show();
                    return;
                }
                choose(item);
                break;
            // Any other style, 0 included, refuses the tap.
            default:
                Toast.makeText(mContext, "无图模式不需要选择封面", Toast.LENGTH_SHORT).show();
                return;
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.change();
        }
    }

    private void choose(CommonAttachEntity item) {
        // Single choice for styles 1 and 3: every other attachment is unmarked and previewList
        // ends up holding just this one.
        for (CommonAttachEntity entity : mData) {
            entity.setChooseForPreview(entity == item);
        }
        previewList.clear();
        previewList.add(item);
    }
}

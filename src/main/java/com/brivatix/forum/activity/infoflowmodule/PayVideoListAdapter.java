/*
 * Binds each paid video in the two-column grid shown by InfoFlowPayVideoAdapter. Each cell gets a
 * cover image, view count, time, title and tag visibility, and a tap opens that video's detail
 * page by id. Column margins come from the item's position in the parent adapter's videoEntity
 * item list. That list and this adapter's data are therefore expected to hold the same items in
 * the same order.
 */
package com.brivatix.forum.activity.infoflowmodule;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.brivatix.forum.fragment.video.PayContentVideoDetailActivity;
import com.cyrofen.base.entity.infoflowmodule.ContentPayVideoInfo;
import com.cyrofen.base.wedgit.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.cyrofen.qfui.recycleview.adapter.BaseViewHolder;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.List;

import image.ImageLoader;
import image.ImageOptions;

public class PayVideoListAdapter extends BaseQuickAdapter<ContentPayVideoInfo> {

    /**
     * Read at bind time for each item's index, so it sees whichever videoEntity the parent holds
     * at that moment.
     */
    public final InfoFlowPayVideoAdapter parentAdapter;

    public PayVideoListAdapter(final InfoFlowPayVideoAdapter parentAdapter, int layoutResId, List data) {
        super(layoutResId, data);
        this.parentAdapter = parentAdapter;
    }

    @Override
    public void convert(BaseViewHolder helper, final ContentPayVideoInfo item) {
        ImageLoader imageLoader = ImageLoader.INSTANCE;
        ImageView coverView = (ImageView) helper.getView(R.id.video_cover);
        String originUrl = item.getAttach().getOrigin_url();
        ImageOptions.ImageOptionsBuilder builder = ImageOptions.Companion.builder();
        // Placeholder and error both use the same grey colour resource, with the drawable fields
        // left null.
        builder.placeholderResId = R.color.color_c3c3c3;
        builder.placeholderDrawable = null;
        builder.errorResId = R.color.color_c3c3c3;
        builder.errorDrawable = null;
        imageLoader.loadImage(coverView, originUrl, builder.build());
        // view_num is shown as given, without the 次 suffix or zero label that the single-card
        // layout uses.
        helper.setText(R.id.tv_look_number, item.getView_num() + "");
        helper.setText(R.id.tv_time, item.getTime_out());
        helper.setText(R.id.tv_title, item.getTitle());

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id is passed, unlike the single card, which can also pass the current
                // play progress.
                PayContentVideoDetailActivity.naveToActivity(mContext, item.getId() + "");
            }
        });
        View tagView = helper.getView(R.id.iv_tag);
        // 标签
        if (item.getTag_type() == 1) {
            tagView.setVisibility(View.VISIBLE);
        } else {
            tagView.setVisibility(View.GONE);
        }
        View itemView = helper.itemView;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        //设置item边距
        int index = parentAdapter.videoEntity.getItems().indexOf(item);
        // Index 0, 2 and 4 form the left column and get a 4dp right margin; 1, 3 and 5 form the
        // right column and get a 4dp left margin, giving an 8dp gap between columns. An item that
        // is not found gives -1, and -1 % 2 is -1 in Java, so it is laid out as left.
        if (index % 2 == 1) { // 右边
            layoutParams.leftMargin = DensityUtils.dp2px(mContext,4);
        } else {  // 左边
            layoutParams.rightMargin = DensityUtils.dp2px(mContext,4);
        }
        itemView.setLayoutParams(layoutParams);
    }
}

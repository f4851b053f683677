/*
 * Shows a list of pushed service items, each a title with a cover image. Tapping a row reports the
 * click to BuryPointManager and then opens the item's link. setData swaps in the caller's list and
 * redraws all rows. ItemDivider is a separate decoration for such a list: it reserves a one-pixel
 * strip below every row and paints a gray line there between visible rows, inset from both edges.
 */
package com.brivatix.forum.activity.Chat.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.brivatix.forum.util.UrlRouter;
import com.qianfanyidong.bury_point.BuryPointManager;
import com.cyrofen.base.entity.chat.ServicePushMixedEntity;
import com.cyrofen.qfui.recycleview.adapter.BaseViewHolder;
import com.wangjing.utilslibrary.DensityUtils;

import image.ImageLoader;
import image.ImageOptions;

import java.util.ArrayList;
import java.util.List;

public class MixedItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Starts empty so getItemCount works before setData; setData replaces this reference rather
     * than copying into it.
     */
    public List<ServicePushMixedEntity> items = new ArrayList<>();

    public MixedItemAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<ServicePushMixedEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is a single row type: every position uses the same item_push_mixed layout.
        View view = inflater.inflate(R.layout.item_push_mixed, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        final ServicePushMixedEntity entity = items.get(position);
        final TextView titleTV = holder.getView(R.id.tv_title);
        final ImageView coverIV = holder.getView(R.id.riv_cover);
        titleTV.setText(entity.getTitle());
        // The cover shows default_failure_image both while loading and on failure. The
        // empty-string prefix in the display call turns a null icon into the text "null" rather
        // than passing null.
        ImageOptions.Builder builder = ImageOptions.Companion.withPlaceholder(R.drawable.default_failure_image);
        builder.failureResId = R.drawable.default_failure_image;
        builder.failureDrawable = null;
        ImageLoader.INSTANCE.display(coverIV, "" + entity.getIcon(), builder.build());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported with the item id and the service message id as a string
                // before the link is opened.
                BuryPointManager.getInstance().toutiaoClick(entity.getId(), entity.getService_message_id() + "");
                UrlRouter.open(context, entity.getDirect(), false);
            }
        });
    }

    public static class ItemDivider extends RecyclerView.ItemDecoration {
        public Paint paint;
        public int dividerHeight;
        public int leftInset;
        public int rightInset;

        public ItemDivider(Context context) {
            super();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.parseColor("#E5E5E5"));
            // The divider height is one raw pixel, not converted from dp. The insets are dp values
            // converted to pixels: 20dp on the left and 95dp on the right.
            dividerHeight = 1;
            leftInset = DensityUtils.dp2px(context, 20);
            rightInset = DensityUtils.dp2px(context, 95);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every row, the last one included, gets the extra bottom space, although onDraw
            // paints no line under the last visible child.
            outRect.bottom = dividerHeight;
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
            if (parent.getChildCount() > 1) {
                // Lines are drawn between visible children only. Example: 4 children on screen
                // give 3 lines, each starting at its child's bottom edge and running from
                // leftInset to the width minus rightInset.
                for (int i = 0; i < parent.getChildCount() - 1; i++) {
                    View view = parent.getChildAt(i);
                    int top = view.getBottom();
                    int bottom = top + dividerHeight;
                    c.drawRect(leftInset, top, parent.getWidth() - rightInset, bottom, paint);
                }
            }
        }

        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
        }
    }
}

/*
 * Extends the female and male page adapter, adding an ads row type and a filter on the handler it
 * is given. The users list is created here and shared with the superclass, so both see the same
 * rows and positions. Every message the superclass sends goes through a wrapper handler on the
 * same looper. The wrapper drops message 1103 while the refresh layout is refreshing and passes
 * every other message on to the caller's handler.
 */
package com.brivatix.forum.fragment.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivatix.forum.entity.pai.PaiFriendRecommendAdEntity;
import com.brivatix.forum.entity.pai.PaiFriendRecommendEntity;
import com.brivatix.forum.fragment.pai.adapter.PaiFriendGoddessAdapter;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;
import router.Router;

/**
 * The recommended friends (the "hot" page): the users as the female / male pages show them (two
 * per row, a greeting button), with the page's ads as a full-width first row (view type 2) when
 * the list starts with them; the footer (type 3) also takes the full row. A retry tap on the
 * footer is ignored while the page is being refreshed.
 */
public class PaiFriendRecommendAdapter extends PaiFriendGoddessAdapter {

    private static final int TYPE_ADS = 2;

    private final Context context;
    private final List<PaiFriendRecommendEntity.PaiFriendRecommendData> users;
    private final SwipeRefreshLayout swipeRefreshLayout;

    public PaiFriendRecommendAdapter(Context context, Handler handler, SwipeRefreshLayout swipeRefreshLayout) {
        // Creating the list here and passing it through the private constructor lets this class
        // keep the same instance it gives the superclass.
        this(context, new ArrayList<>(), handler, swipeRefreshLayout);
    }

    private PaiFriendRecommendAdapter(Context context, List<PaiFriendRecommendEntity.PaiFriendRecommendData> users, Handler handler,
                                      SwipeRefreshLayout swipeRefreshLayout) {
        // The wrapper runs on the caller's handler's looper and calls dispatchMessage directly, so
        // a message that is passed on is handled right away on that looper's thread. Returning
        // true keeps the wrapper from handling the message itself.
        super(context, users, new Handler(handler.getLooper(), msg -> {
            if (msg.what == 1103 && swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                return true;
            }
            handler.dispatchMessage(msg);
            return true;
        }));
        this.context = context;
        this.users = users;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public int getItemViewType(int position) {
        // The size check keeps the footer position, one past the last user, from indexing the
        // list. Any user entry that carries top ads becomes an ads row.
        if (position < users.size() && users.get(position).getTopAds() != null) {
            return TYPE_ADS;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADS) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_ADS) {
            super.onBindViewHolder(holder, position);
            return;
        }
        LinearLayout row = (LinearLayout) holder.itemView;
        // The row may be reused from another ads entry, so its old images are removed first.
        row.removeAllViews();
        int height = DensityUtils.dp2px(context, 90);
        for (final PaiFriendRecommendAdEntity.DataBean ad : users.get(position).getTopAds()) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A width of 0 with weight 1 splits the row evenly; for example, three ads each take a
            // third of the width, all 90 dp high.
            row.addView(image, new LinearLayout.LayoutParams(0, height, 1));
            ImageLoader.loadImage(image, ad.getImage());
            image.setOnClickListener(v -> Router.jump(context, ad.getDirect(), 0));
        }
    }
}

/*
 * Shows a user's album as a list of rows with a single footer row always placed last. Callers load
 * the first page with setData and later pages with addData, using getNextPage to know which page
 * to ask for. They report paging progress through setFooterState and may set a tip, and both of
 * these refresh only the footer. onBindViewHolder tells the two row kinds apart by position and
 * builds the footer from the state and the tip together.
 */
package com.brivatix.forum.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.cyrofen.base.entity.AttachesEntity;
import com.cyrofen.base.entity.pai.UserAlbumEntity;
import com.cyrofen.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import router.Router;

/**
 * A user's album on the home page: a row per post with its first three pictures (a tap opens the
 * post), then a footer row with the paging state and, when set, a tip (why some posts are not
 * shown). Footer state: 0 hidden, 1 loading, 2 no more, 3 failed, 4 more can be loaded.
 */
public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final int userId;
    /**
     * Only post rows; the footer is not stored and is added by getItemCount.
     */
    private final List<UserAlbumEntity.DataEntity> albums = new ArrayList<>();
    private int footerState = 0;
    private String tip;
    /** Pages loaded so far. */
    private int page = 0;
    private com.cyrofen.base.databinding.FooterHolder.OnFooterClickListener tryAgainListener;

    public AlbumAdapter(Context context, int userId) {
        this.context = context;
        this.userId = userId;
    }

    /** Replaces the rows by the first page. */
    public void setData(List<UserAlbumEntity.DataEntity> list) {
        // A null list still resets the rows and sets the page counter to 1.
        albums.clear();
        if (list != null) {
            albums.addAll(list);
        }
        page = 1;
        notifyDataSetChanged();
    }

    /** Appends a further page. */
    public void addData(List<UserAlbumEntity.DataEntity> list) {
        if (list != null) {
            albums.addAll(list);
        }
        // The counter advances even for a null or empty page. Example: setData, then two addData
        // calls, gives page 3, and getNextPage returns 4.
        page++;
        notifyDataSetChanged();
    }

    /** The page to ask for next. */
    public int getNextPage() {
        return page + 1;
    }

    /** Drops all rows (a filter changed); the next page asked for is the first. */
    public void clear() {
        albums.clear();
        // Zero so that getNextPage returns 1 afterwards.
        page = 0;
        notifyDataSetChanged();
    }

    /** Hears a tap on the footer's "try again" after a failed page. */
    public void setOnTryAgainListener(com.cyrofen.base.databinding.FooterHolder.OnFooterClickListener listener) {
        this.tryAgainListener = listener;
    }

    public void setFooterState(int footerState) {
        this.footerState = footerState;
        // The footer is always at getItemCount() - 1, so only that row is redrawn.
        notifyItemChanged(getItemCount() - 1);
    }

    public void setTip(String tip) {
        this.tip = tip;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        // One extra for the footer, so an empty album still has one row.
        return albums.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 4 posts the count is 5, so position 4 is the footer and positions 0 to 3
        // are posts.
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false));
        }
        return new AlbumHolder(LayoutInflater.from(context).inflate(R.layout.item_album, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            FooterHolder footer = (FooterHolder) holder;
            // The footer is hidden only when the state is 0 and there is no tip. A tip keeps it
            // visible in any state.
            footer.itemView.setVisibility(footerState == 0 && TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
            footer.progressBar.setVisibility(footerState == 1 ? View.VISIBLE : View.GONE);
            // A non-empty tip takes the place of the default no-more text, and it is shown even
            // when the state is not 2.
            footer.noMoreText.setVisibility(footerState == 2 || !TextUtils.isEmpty(tip) ? View.VISIBLE : View.GONE);
            footer.noMoreText.setText(!TextUtils.isEmpty(tip) ? tip : "没有更多了");
            footer.againText.setVisibility(footerState == 3 ? View.VISIBLE : View.GONE);
            footer.loadMoreText.setVisibility(footerState == 4 ? View.VISIBLE : View.GONE);
            // The click handler is set again on every bind, so a listener set later is still
            // reached. The tap does nothing while no listener is set.
            footer.againText.setOnClickListener(v -> {
                if (tryAgainListener != null) {
                    tryAgainListener.OnTryAgain();
                }
            });
            return;
        }
        AlbumHolder albumHolder = (AlbumHolder) holder;
        final UserAlbumEntity.DataEntity album = albums.get(position);
        List<AttachesEntity> attaches = album.getAttaches();
        // Always three slots. Example: a post with 1 attachment shows slot 0 and blanks slots 1
        // and 2.
        for (int i = 0; i < albumHolder.images.length; i++) {
            ImageView image = albumHolder.images[i];
            if (attaches != null && i < attaches.size()) {
                image.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(image, attaches.get(i).getUrl());
            } else {
                // INVISIBLE rather than GONE, so the blank slots keep their space and the shown
                // pictures keep their width and place.
                image.setVisibility(View.INVISIBLE);
            }
        }
        albumHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A post with an empty direct link does nothing when tapped.
                if (!TextUtils.isEmpty(album.getDirect())) {
                    Router.jump(v.getContext(), album.getDirect(), 0);
                }
            }
        });
    }

    static class AlbumHolder extends RecyclerView.ViewHolder {
        final ImageView[] images;

        AlbumHolder(View itemView) {
            super(itemView);
            images = new ImageView[]{itemView.findViewById(R.id.iv_album_1), itemView.findViewById(R.id.iv_album_2), itemView.findViewById(R.id.iv_album_3)};
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        final ProgressBar progressBar;
        final TextView noMoreText;
        final TextView againText;
        final TextView loadMoreText;

        FooterHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pro_footer);
            noMoreText = itemView.findViewById(R.id.tv_footer_nomore);
            againText = itemView.findViewById(R.id.tv_footer_again);
            loadMoreText = itemView.findViewById(R.id.tv_footer_loadmore);
        }
    }
}

/*
 * Shows a paged blacklist of users in a RecyclerView, with one footer row always after the users.
 * The host adds pages through addData and drives the footer through setFooterState, and the
 * footer's retry text sends message 1204 to the host's handler. Each user row has a button whose
 * image and action follow the entry's remove flag. The button calls updateBlackList with "0" to
 * add or "1" to remove, and on success flips the flag and redraws the list. One progress dialog,
 * built in the constructor, is shown during each request and dismissed in onAfter.
 */
package com.brivatix.forum.activity.My.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.my.BlackListEntity;
import com.cyrofen.base.util.ImageLoader;

import app.share.DialogFactory;
import app.http2.EntityCallback;

import java.util.ArrayList;
import java.util.List;

import api.BlackListApi;
import retrofit2.Call;

public class BlackListAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<BlackListEntity.BadMan> items;
    public Handler handler;
    public ProgressDialog progressDialog;
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_FOOTER = 1;
    /**
     * Footer state starts at STATE_LOADING. bindFooter reads it on every footer bind, and
     * setFooterState both changes it and rebinds the footer so the screen follows.
     */
    public int footerState = STATE_LOADING;
    /**
     * Distinct codes that this class compares only in bindFooter's switch.
     */
    public static final int STATE_LOADING = 5;
    public static final int STATE_LOAD_MORE = 6;
    public static final int STATE_HIDDEN = 7;
    public static final int STATE_AGAIN = 8;

    /**
     * Shared by both the add and the remove request.
     */
    public BlackListApi api;

    public BlackListAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        items = new ArrayList<>();
        api = new BlackListApi(0);
        // The same dialog is reused for every add and remove request, so its message is rewritten
        // before each show.
        progressDialog = DialogFactory.createProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // getWindow can be null, hence the check. getAttributes returns the window's parameters
        // object, and passing it back through setAttributes is what applies the changed
        // horizontalMargin.
        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            WindowManager.LayoutParams p = progressDialog.getWindow().getAttributes();
            if (p != null) {
                p.horizontalMargin = 0.4f;
            }
            progressDialog.getWindow().setAttributes(p);
        }
    }

    /**
     * Empties the users and redraws; the footer row stays, since getItemCount never drops below
     * one.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer. With 3 users the count is 4 and position 3 is the footer;
        // with no users the footer is the only row, at position 0.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position, and only it, is the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * moreItems must not be null, since size() is called on it; an empty list changes nothing.
     */
    public void addData(List<BlackListEntity.BadMan> moreItems) {
        if (moreItems.size() > 0) {
            int positionStart = items.size();
            // When the list was empty only the footer was shown, so the whole set is redrawn;
            // otherwise only the new range is announced. Example: 10 users plus 5 more inserts
            // positions 10 to 14, and the footer moves from 10 to 15.
            if (positionStart == 0) {
                items.addAll(moreItems);
                this.notifyDataSetChanged();
            } else {
                items.addAll(items.size(), moreItems);
                this.notifyItemRangeInserted(positionStart, moreItems.size());
            }
        }
    }

    /**
     * holder must be a FooterViewHolder or the cast throws. Shows exactly one of the progress bar,
     * the load-more text or the retry text, or none for STATE_HIDDEN; tvFooterNomore is hidden in
     * every case. A value matching no case leaves the views as a recycled holder last had them.
     */
    public final void bindFooter(RecyclerView.ViewHolder holder) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        switch (footerState) {
            case STATE_AGAIN:
                footerViewHolder.proFooter.setVisibility(View.GONE);
                footerViewHolder.tvFooterLoadMore.setVisibility(View.GONE);
                footerViewHolder.tvFooterNomore.setVisibility(View.GONE);
                footerViewHolder.tvFooterAgain.setVisibility(View.VISIBLE);
                // The listener is set anew each time STATE_AGAIN is bound, and the retry itself is
                // left to whatever the handler does with message 1204.
                footerViewHolder.tvFooterAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(1204);
                    }
                });
                break;
            case STATE_HIDDEN:
                footerViewHolder.proFooter.setVisibility(View.GONE);
                footerViewHolder.tvFooterLoadMore.setVisibility(View.GONE);
                footerViewHolder.tvFooterNomore.setVisibility(View.GONE);
                footerViewHolder.tvFooterAgain.setVisibility(View.GONE);
                break;
            case STATE_LOAD_MORE:
                footerViewHolder.proFooter.setVisibility(View.GONE);
                footerViewHolder.tvFooterLoadMore.setVisibility(View.VISIBLE);
                footerViewHolder.tvFooterNomore.setVisibility(View.GONE);
                footerViewHolder.tvFooterAgain.setVisibility(View.GONE);
                break;
            case STATE_LOADING:
                footerViewHolder.proFooter.setVisibility(View.VISIBLE);
                footerViewHolder.tvFooterLoadMore.setVisibility(View.GONE);
                footerViewHolder.tvFooterNomore.setVisibility(View.GONE);
                footerViewHolder.tvFooterAgain.setVisibility(View.GONE);
                break;
        }
    }

    public int getFooterState() {
        return footerState;
    }

    /**
     * 加入黑名单
     */
    public final void addToBlackList(long userId, String HX_id, final int position) {
        // A dialog still open from an earlier request is dismissed and shown again with the new
        // message.
        progressDialog.setMessage("正在加入黑名单...");
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog.show();
        }
        // Type "0", with the user id as a decimal string, adds the user; removeFromBlackList sends
        // "1".
        api.updateBlackList("0", userId + "", new EntityCallback<BaseEntity<Void>>() {
            @Override
            public void onAfter() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onSuc(BaseEntity<Void> entity) {
                try {
                    // Only a ret of 0 updates the list. The entry at the captured position gets
                    // remove=false, so after the redraw its button shows the remove image and
                    // routes the next tap to removeFromBlackList.
                    if (entity.getRet() == 0) {
                        Toast.makeText(context, "加入成功", Toast.LENGTH_SHORT).show();
                        items.get(position).setRemove(false);
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onOtherRet(BaseEntity<Void> entity, int ret) {
                // onOtherRet and onFail both show the same error toast and leave the entry's flag
                // as it was.
                Toast.makeText(context, "出错啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int errorCode) {
                Toast.makeText(context, "出错啦", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 移出黑名单
     */
    public final void removeFromBlackList(long userId, String HX_id, final int position) {
        progressDialog.setMessage("正在移出黑名单...");
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog.show();
        }
        api.updateBlackList("1", userId + "", new EntityCallback<BaseEntity<Void>>() {
            @Override
            public void onAfter() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onSuc(BaseEntity<Void> entity) {
                try {
                    Toast.makeText(context, "移出成功", Toast.LENGTH_SHORT).show();
                    // The entry is marked remove=true, so after the redraw its button shows the
                    // add image and routes the next tap to addToBlackList.
                    items.get(position).setRemove(true);
                    notifyDataSetChanged();
                } catch (Exception e) {

                }
            }

            @Override
            public void onOtherRet(BaseEntity<Void> entity, int ret) {
                Toast.makeText(context, "出错啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int errorCode) {
                Toast.makeText(context, "出错啦", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Rebinds only the last position, the footer, so user rows are not redrawn. Example: 4 users
     * give a count of 5 and notifyItemChanged(4).
     */
    public void setFooterState(int status) {
        this.footerState = status;
        this.notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // position is inside items here, because only positions below items.size() get
            // TYPE_ITEM.
            final BlackListEntity.BadMan data = items.get(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            ImageLoader.ImageLoader.displayImage(itemViewHolder.head,Uri.parse(data.getAvatar()));
            itemViewHolder.txNickname.setText(data.getNickname());
            // remove=true means the user is currently out of the blacklist, so the button offers
            // to add them back; false offers removal.
            if (data.isRemove()) {
                itemViewHolder.btnRemove.setBackgroundResource(R.drawable.selector_add_black);
            } else {
                itemViewHolder.btnRemove.setBackgroundResource(R.drawable.selector_remove_black);

            }
            // The click reads data.isRemove() at tap time, not at bind time, so after a success
            // and redraw the same row toggles the other way. A null hx id is passed on as an empty
            // string.
            itemViewHolder.btnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.isRemove()) {
                        addToBlackList(data.getUser_id(), data.getHx_id() != null ? data.getHx_id() : "", position);
                    } else {
                        removeFromBlackList(data.getUser_id(), data.getHx_id() != null ? data.getHx_id() : "", position);
                    }
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            bindFooter(holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_ITEM gets a footer row.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_black_list, parent, false);
            return new ItemViewHolder(view);
        }
        return new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false));
    }

    /**
     * The fields are package-private so the matching _ViewBinding class, located by
     * ButterKnife.bind, can assign them.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.head)
        ImageView head;
        @BindView(R.id.tx_nickname)
        TextView txNickname;
        @BindView(R.id.btn_remove)
        ImageButton btnRemove;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the footer views that bindFooter toggles; llFooter is bound but this adapter does not
     * touch it.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_footer_nomore)
        TextView tvFooterNomore;
        @BindView(R.id.tv_footer_again)
        TextView tvFooterAgain;
        @BindView(R.id.tv_footer_loadmore)
        TextView tvFooterLoadMore;
        @BindView(R.id.pro_footer)
        ProgressBar proFooter;
        @BindView(R.id.ll_footer)
        LinearLayout llFooter;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}

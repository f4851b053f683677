/*
 * Feeds a RecyclerView with one header row, one row per entry and one footer row for loading more.
 * A screen calls setData for the first page, passing a mode value. It calls addData for later
 * pages and setFooterState as loading progresses, and each of these triggers a rebind. The header,
 * the entry rows and the header dialog all read the shared mode field, so the same data renders
 * differently for mode 1, mode 2 and other values. Actions the host screen must handle go back as
 * empty messages through the Handler given to the constructor: 1 from the header dialog and 1103
 * from the footer retry.
 */
package com.brivatix.forum.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.brivatix.forum.util.UrlRouter;
import com.brivatix.forum.webviewlibrary.SystemWebviewActivity;
import com.brivatix.forum.wedgit.PhotoPickDialog;
import com.cyrofen.base.entity.packet.RedPacketShareEntity;
import com.cyrofen.base.util.basesetting.BaseSettingObserver;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.SpanUtils;
import listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * describe :红包分享adapter
 */
public class RedPacketShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "RedPacketShareAdapter";

    /**
     * Holds the entries only; their positions are offset by one because the header occupies
     * position 0.
     */
    public List<RedPacketShareEntity.DataBean.ListBean> list;
    /**
     * View type ids are distinct values; getItemViewType returns only these three, so the null
     * fallback in onCreateViewHolder is not reached from this adapter's own types.
     */
    public static final int TYPE_ITEM = 1204;
    public static final int TYPE_FOOTER = 1203;
    public static final int TYPE_HEADER = 1205;
    public LayoutInflater inflater;
    public Context context;
    /**
     * Last non-null value passed to setData; the header reads sum and num from it and is left
     * unbound while it is null.
     */
    public RedPacketShareEntity.DataBean data;
    // 1103 loading, 1104 load more, 1105 no more data, 1106 load error
    public int footerState = 1103;
    /**
     * Created on the first tap of the header's llSendMe and reused on later taps.
     */
    public PhotoPickDialog shareDialog;
    /**
     * Stored by setData and compared against 1 and 2 in the header, the entry rows and the dialog
     * listeners.
     */
    public int mode;
    /**
     * Supplied by the host, which receives empty messages 1 and 1103; what they trigger is decided
     * outside this adapter.
     */
    public Handler handler;

    public RedPacketShareAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    /**
     * Position 0 is checked first. With an empty list the count is 2, so position 0 is the header
     * and position 1 the footer. With 3 entries the count is 5, so positions 1 to 3 are entries
     * and position 4 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // Always two more than the entry count, for the header and footer, even when the list is
        // empty.
        return list.size() + 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                return new ItemViewHolder(inflater.inflate(R.layout.item_red_packet_share, parent, false));
            case TYPE_FOOTER:
                return new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
            case TYPE_HEADER:
                return new HeaderViewHolder(inflater.inflate(R.layout.item_packet_share_header, parent, false));
        }
        LogUtils.e(TAG, "onCreateViewHolder,no such type");
        return null;
    }

    /**
     * Replaces every entry with data.getList(); a null or empty list leaves only the header and
     * footer. mode is stored before the null check, so a null data still changes mode for later
     * binds but keeps the previous data and requests no refresh.
     */
    public void setData(int mode, RedPacketShareEntity.DataBean data) {
        this.mode = mode;
        if (data != null) {
            this.data = data;
            list.clear();
            if (data.getList() != null && data.getList().size() > 0) {
                list.addAll(data.getList());
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a further page after the existing entries without any duplicate check, and ignores
     * null. notifyDataSetChanged rebinds the header and footer as well.
     */
    public void addData(List<RedPacketShareEntity.DataBean.ListBean> listBeans) {
        if (listBeans != null) {
            list.addAll(listBeans);
            notifyDataSetChanged();
        }
    }

    /**
     * The footer is always the last position, so only that row is rebound; updateFooterView reads
     * the new state.
     */
    public void setFooterState(int state) {
        footerState = state;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // Entry rows start at position 1, so position 1 maps to list index 0.
            final RedPacketShareEntity.DataBean.ListBean listBean = list.get(position - 1);
            if (listBean != null) {
                viewHolder.tvUserName.setText(listBean.getTitle());
                viewHolder.tvTime.setText(listBean.getTime());
                viewHolder.tvUserMoney.setText(listBean.getRead_amt());
                // Visibility is set in both branches because holders are recycled. A row bound in
                // mode 2 with a state would otherwise keep tvLuck visible when reused for another
                // entry. tvLuck shows only in mode 2 with a non-empty state.
                if (mode == 2) {
                    if (!TextUtils.isEmpty(listBean.getState())) {
                        viewHolder.tvLuck.setVisibility(View.VISIBLE);
                        viewHolder.tvLuck.setText(listBean.getState());
                    } else {
                        viewHolder.tvLuck.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.tvLuck.setVisibility(View.GONE);
                }
                // ivPin shows only for entries whose type is 1.
                if (listBean.getType() == 1) {
                    viewHolder.ivPin.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ivPin.setVisibility(View.GONE);
                }
                // A new listener is attached on each bind, so a click routes the entry currently
                // shown rather than the one the holder was first bound to.
                viewHolder.clRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlRouter.route(context, listBean.getDirect(), false);
                    }
                });
            }
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            if (data != null) {
                viewHolder.tvMoney.setText(data.getSum());
                // Mode 1 uses the first label texts and any other mode uses the second. In each
                // case tvSendRight gets the same text as the dialog item at the same position: the
                // first item for mode 1, the second otherwise.
                if (mode == 1) {
                    viewHolder.tvSendTop.setText("共收到");

                    TextView textView = viewHolder.tvSendTop;
                    SpanUtils spanUtils = new SpanUtils();
                    spanUtils.append("共收到");
                    spanUtils.append(data.getNum());
                    spanUtils.foregroundColor = context.getResources().getColor(R.color.color_ec4348);
                    spanUtils.append("个红包");
                    textView.setText(spanUtils.create());

                    viewHolder.tvSendRight.setText("我收到的");
                } else {
                    TextView textView = viewHolder.tvSendTop;
                    SpanUtils spanUtils = new SpanUtils();
                    spanUtils.append("共发出");
                    spanUtils.append(data.getNum());
                    spanUtils.foregroundColor = context.getResources().getColor(R.color.color_ec4348);
                    spanUtils.append("个红包");
                    textView.setText(spanUtils.create());
                    viewHolder.tvSendRight.setText("我发出的");
                }
                // The ranking URL is read only after requestBaseSetting reports back. The page
                // opens whether isSuccess is true or false, so the "url" extra holds whatever
                // getRankingUrl returns at that moment.
                viewHolder.tvLookPaihang.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        BaseSettingUtils.getInstance().requestBaseSetting(new BaseSettingObserver() {
                            @Override
                            public void onBaseSettingReceived(boolean isSuccess) {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", BaseSettingUtils.getInstance().getRankingUrl());
                                Intent intent = new Intent(context, SystemWebviewActivity.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        });
                    }
                });
                viewHolder.llSendMe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog and its two listeners are built once. The listeners read the
                        // mode field at click time, so after setData changes mode they compare
                        // against the new value.
                        if (shareDialog == null) {
                            shareDialog = new PhotoPickDialog(context);
                            shareDialog.setItemTexts("我收到的", "我发出的");
                            shareDialog.setItemClickListeners(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Choosing the item that matches the current mode only
                                    // dismisses the dialog, while choosing the other also sends
                                    // message 1. For example, in mode 1 the first item just closes
                                    // and the second sends 1.
                                    if (mode != 1) {
                                        handler.sendEmptyMessage(1);
                                    }
                                    shareDialog.dismiss();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // This item matches mode 2. With any mode other than 1 or 2,
                                    // both items send 1.
                                    if (mode != 2) {
                                        handler.sendEmptyMessage(1);
                                    }
                                    shareDialog.dismiss();
                                }
                            });
                        }
                        shareDialog.show();
                    }
                });
            }
        } else if (holder instanceof FooterViewHolder) {
            updateFooterView(holder);
        }

    }

    /**
     * Shows exactly one of the four footer views for states 1103 to 1106 and hides all four for
     * any other value.
     */
    private void updateFooterView(RecyclerView.ViewHolder holder) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        switch (footerState) {
            case 1103:
                footerViewHolder.pbFooter.setVisibility(View.VISIBLE);
                footerViewHolder.tvFooterLoadmore.setVisibility(View.GONE);
                footerViewHolder.tvFooterNomore.setVisibility(View.GONE);
                footerViewHolder.tvFooterAgain.setVisibility(View.GONE);
                break;

            case 1104:
                footerViewHolder.pbFooter.setVisibility(View.GONE);
                footerViewHolder.tvFooterLoadmore.setVisibility(View.VISIBLE);
                footerViewHolder.tvFooterNomore.setVisibility(View.GONE);
                footerViewHolder.tvFooterAgain.setVisibility(View.GONE);
                break;

            case 1105:
                footerViewHolder.pbFooter.setVisibility(View.GONE);
                footerViewHolder.tvFooterLoadmore.setVisibility(View.GONE);
                footerViewHolder.tvFooterNomore.setVisibility(View.VISIBLE);
                footerViewHolder.tvFooterAgain.setVisibility(View.GONE);
                break;

            case 1106:
                footerViewHolder.tvFooterLoadmore.setVisibility(View.GONE);
                footerViewHolder.pbFooter.setVisibility(View.GONE);
                footerViewHolder.tvFooterNomore.setVisibility(View.GONE);
                footerViewHolder.tvFooterAgain.setVisibility(View.VISIBLE);
                // The retry listener is set only in this state and stays attached afterwards,
                // while the view is hidden in every other state. A tap sends 1103 to the host; the
                // footer itself changes only when the host calls setFooterState.
                footerViewHolder.tvFooterAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(1103);
                    }
                });
                break;

            default:
                footerViewHolder.pbFooter.setVisibility(View.GONE);
                footerViewHolder.tvFooterLoadmore.setVisibility(View.GONE);
                footerViewHolder.tvFooterNomore.setVisibility(View.GONE);
                footerViewHolder.tvFooterAgain.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Looks up the entry row's views once per inflated row, so each bind only sets values.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView tvUserName;
        public TextView tvTime;
        public TextView tvUserMoney;
        public TextView tvLuck;
        public ImageView ivPin;
        public ConstraintLayout clRoot;

        public ItemViewHolder(View itemView) {
            super(itemView);
            clRoot = itemView.findViewById(R.id.cl_root);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvUserMoney = itemView.findViewById(R.id.tv_user_money);
            tvLuck = itemView.findViewById(R.id.tv_luck);
            ivPin = itemView.findViewById(R.id.iv_pin);
        }
    }

    /**
     * tvLookPaihang and llSendMe carry the click listeners set when the header is bound.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSendTop;
        public TextView tvMoney;
        public TextView tvSendRight;
        public TextView tvLookPaihang;
        public LinearLayout llSendMe;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tvSendTop = itemView.findViewById(R.id.tv_send_top);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvSendRight = itemView.findViewById(R.id.tv_send_right);
            llSendMe = itemView.findViewById(R.id.ll_send_me);
            tvLookPaihang = itemView.findViewById(R.id.tv_look_paihang);
        }
    }

    /**
     * Holds the footer row's views; updateFooterView switches which of the progress bar and the
     * three texts is visible.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar pbFooter;
        public TextView tvFooterNomore;
        public TextView tvFooterAgain;
        public TextView tvFooterLoadmore;
        public LinearLayout llFooter;

        public FooterViewHolder(View itemView) {
            super(itemView);
            pbFooter = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            tvFooterNomore = (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            tvFooterAgain = (TextView) itemView.findViewById(R.id.tv_footer_again);
            tvFooterLoadmore = (TextView) itemView.findViewById(R.id.tv_footer_loadmore);
            llFooter = itemView.findViewById(R.id.ll_footer);

        }
    }
}

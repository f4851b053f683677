/*
 * Drives a RecyclerView for a service account page. Position 0 is a header with profile, follow
 * button and menus, the last position is a load-state footer, and each position between maps to
 * items at position minus one. getItemViewType picks the layout from the item's type field,
 * onCreateViewHolder inflates it and onBindViewHolder routes it to one bind method per type.
 * Header taps hand off to FollowClickListener and MenuClickListener, which read and write shared
 * state here: data, menuDialog, progressDialog and serviceId. Every tap handler first checks login
 * and routes logged-out users through UrlRouter with an empty url.
 */
package com.brivatix.forum.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import user.UserManager;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.photo.PhotoSeeAndSaveChatActivity;
import com.brivatix.forum.util.IntentHelper;
import com.brivatix.forum.util.SmileUtils;
import com.brivatix.forum.util.UrlRouter;
import com.brivatix.forum.wedgit.BottomListDialog;
import com.qianfanyidong.bury_point.BuryPointManager;
import com.cyrofen.base.entity.chat.service.ServiceDetailEntity;
import com.cyrofen.base.entity.chat.service.ServiceItemEntity;
import com.cyrofen.base.entity.chat.service.ServiceMenuEntity;
import com.cyrofen.base.entity.photo.PhotoPreviewEntity;
import com.cyrofen.qfui.recycleview.adapter.BaseViewHolder;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.StringUtils;

import app.share.DialogFactory;

import image.ImageLoadManager;
import image.ImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务号详情适配器
 */
public class ServiceDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Used for inflation, dialogs, routing and dp conversion, and read directly by the listener
     * classes.
     */
    public Context context;
    public LayoutInflater inflater;
    /**
     * Receives message 1103 when the footer's retry text is tapped; nothing else here sends to it.
     */
    public Handler handler;

    /**
     * Read only when the footer is bound; starting at 1104 means the footer first shows the
     * load-more text.
     */
    public int footerState = 1104;

    /**
     * Created on the first showProgress call and reused afterwards.
     */
    public ProgressDialog progressDialog;
    /**
     * Compared with the sid query parameter in isCurrentServiceUrl; the two-argument constructor
     * leaves it 0.
     */
    public int serviceId;

    /**
     * 顶部
     */
    public static final int TYPE_HEADER = 0;
    /**
     * 文本
     */
    public static final int TYPE_TEXT = 1;
    /**
     * 图片
     */
    public static final int TYPE_IMAGE = 2;
    /**
     * 图文
     */
    public static final int TYPE_MIXED = 3;
    /**
     * 底部
     */
    public static final int TYPE_FOOTER = 10;

    /**
     * Starts as an empty entity so the header can bind before setData is called; FollowCallback
     * edits this object through getData.
     */
    public ServiceDetailEntity.DataEntity data = new ServiceDetailEntity.DataEntity();
    /**
     * Holds the rows between header and footer; addItems appends to it and cleanData swaps in a
     * new list.
     */
    public List<ServiceItemEntity> items = new ArrayList<>();

    /**
     * Shared with MenuClickListener, which creates it lazily and reuses it, and with
     * MenuItemCallback, which dismisses it.
     */
    public BottomListDialog menuDialog;

    public ServiceDetailAdapter(Context context, Handler handler) {
        this(context, handler, 0);
    }

    public ServiceDetailAdapter(Context context, Handler handler, int serviceId) {
        this.context = context;
        this.handler = handler;
        this.inflater = LayoutInflater.from(context);
        this.serviceId = serviceId;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // Header and footer have their own layouts and return early.
        if (viewType == TYPE_HEADER) {
            itemView = inflater.inflate(R.layout.item_service_account_detail_top, parent, false);
            return new BaseViewHolder(itemView);
        }
        if (viewType == TYPE_FOOTER) {
            itemView = inflater.inflate(R.layout.item_footer, parent, false);
            return new BaseViewHolder(itemView);
        }
        if (viewType == TYPE_MIXED) {
            itemView = inflater.inflate(R.layout.item_service_detail_mixed, parent, false);
        } else if (viewType == TYPE_IMAGE) {
            itemView = inflater.inflate(R.layout.item_service_detail_image, parent, false);
        } else {
            // Any other view type, including TYPE_TEXT, falls back to the text layout.
            itemView = inflater.inflate(R.layout.item_service_detail_text, parent, false);
        }
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The type comes from getItemViewType again, so header and footer checks must run before
        // any items lookup.
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            bindHeader(holder, data);
            return;
        }
        if (type == TYPE_FOOTER) {
            bindFooterState(holder, footerState);
            return;
        }
        // Minus one skips the header row; the footer never reaches this line because of the early
        // return above.
        ServiceItemEntity itemEntity = items.get(position - 1);
        if (type == TYPE_TEXT) {
            bindTextItem(holder, itemEntity);
        } else if (type == TYPE_IMAGE) {
            bindImageItem(holder, itemEntity);
        } else if (type == TYPE_MIXED) {
            bindMixedItem(holder, itemEntity);
        }
    }

    /**
     * Only stores the value; the footer changes on its next bind, so the caller has to refresh the
     * adapter for it to show.
     */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
    }

    public final void bindFooterState(BaseViewHolder viewHolder, int state) {
        bindFooter(viewHolder, state, handler);
    }

    /**
     * For states 1103 to 1106 exactly one of the progress bar, load-more text, no-more text and
     * retry text stays visible. 1107 hides all four, and any other value leaves the views as they
     * were. The white background is set before the switch, so it applies to every state.
     */
    public void bindFooter(BaseViewHolder holder, int state, final Handler handler) {
        ProgressBar proFooter = (ProgressBar) holder.getView(R.id.pro_footer);
        TextView tvNoMore = (TextView) holder.getView(R.id.tv_footer_nomore);
        TextView tvAgain = (TextView) holder.getView(R.id.tv_footer_again);
        TextView tvLoadMore = (TextView) holder.getView(R.id.tv_footer_loadmore);
        ((LinearLayout) holder.getView(R.id.ll_footer)).setBackgroundColor(Color.WHITE);
        //按底部状态切换显示
        switch (state) {
            case 1103:
                proFooter.setVisibility(View.VISIBLE);
                tvLoadMore.setVisibility(View.GONE);
                tvNoMore.setVisibility(View.GONE);
                tvAgain.setVisibility(View.GONE);
                return;
            case 1104:
                proFooter.setVisibility(View.GONE);
                tvLoadMore.setVisibility(View.VISIBLE);
                tvNoMore.setVisibility(View.GONE);
                tvAgain.setVisibility(View.GONE);
                return;
            case 1105:
                tvLoadMore.setVisibility(View.GONE);
                proFooter.setVisibility(View.GONE);
                tvNoMore.setVisibility(View.VISIBLE);
                tvAgain.setVisibility(View.GONE);
                return;
            case 1106:
                tvLoadMore.setVisibility(View.GONE);
                proFooter.setVisibility(View.GONE);
                tvNoMore.setVisibility(View.GONE);
                tvAgain.setVisibility(View.VISIBLE);
                // The retry tap posts 1103 to the handler, the same value whose case shows the
                // progress bar.
                tvAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(1103);
                    }
                });
                return;
            case 1107:
                tvLoadMore.setVisibility(View.GONE);
                proFooter.setVisibility(View.GONE);
                tvNoMore.setVisibility(View.GONE);
                tvAgain.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    public final void bindImageItem(BaseViewHolder viewHolder, final ServiceItemEntity item) {
        ImageView imageView = (ImageView) viewHolder.getView(R.id.image);
        ((TextView) viewHolder.getView(R.id.tv_date)).setText(item.getPushAt());
        int width = item.getWidth();
        int height = item.getHeight();
        // A zero width or height falls back to 50 by 50. That square takes the portrait branch
        // below and shows as 240dp by 240dp.
        if (width == 0 || height == 0) {
            //无宽高信息
            width = 50;
            height = 50;
        }
        //动态显示图片高宽
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // Landscape images get a 200dp width and a proportional height; all others get a 240dp
        // height and a proportional width. For example, 800 by 400 gives 200dp by 100dp, and 300
        // by 600 gives 120dp by 240dp. Float division keeps the ratio from truncating to zero
        // before the cast.
        if (width > height) {
            layoutParams.width = DensityUtils.dip2px(context, 200);
            layoutParams.height = (int) (layoutParams.width * ((float) height / (float) width));
        } else {
            layoutParams.height = DensityUtils.dip2px(context, 240);
            layoutParams.width = (int) (layoutParams.height * ((float) width / (float) height));
        }
        imageView.setLayoutParams(layoutParams);
        ImageLoadManager imageLoadManager = ImageLoadManager.INSTANCE;
        ImageOptions.Builder builder = ImageOptions.Companion.builder();
        builder.errorResId = R.drawable.default_failure_image;
        builder.errorDrawable = null;
        builder.placeholderResId = R.drawable.default_failure_image;
        builder.placeholderDrawable = null;
        // Prefixing an empty string turns a null cover into the text null rather than passing null
        // to the loader.
        imageLoadManager.loadImage(imageView, "" + item.getCover(), builder.build());
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断登录
                if (!UserManager.getInstance().isLogin()) {
                    UrlRouter.openUrl(context, "", true);
                    return;
                }
                // Click reporting happens only after the login check passes.
                BuryPointManager.getInstance().toutiaoClick(item.getId(), "" + item.getMessageId());
                //处理点击
                ArrayList<String> paths = new ArrayList<>();
                paths.add(item.getCover());
                ArrayList<PhotoPreviewEntity> preImageList = new ArrayList<>();
                for (int i = 0; i < paths.size(); i++) {
                    PhotoPreviewEntity i_url = new PhotoPreviewEntity();
                    i_url.src = paths.get(i);
                    preImageList.add(i_url);
                }
                if (preImageList.size() > 0) {
                    PhotoSeeAndSaveChatActivity.navToActivity(context, preImageList, 0, true);
                }
            }
        });
    }

    public final void bindMixedItem(BaseViewHolder baseViewHolder, final ServiceItemEntity item) {
        // Shows title, date and a cover on the right; a tap opens the item's direct url.
        TextView titleView = (TextView) baseViewHolder.getView(R.id.tv_title);
        TextView dateView = (TextView) baseViewHolder.getView(R.id.tv_date);
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_right);
        titleView.setText(item.getTitle());
        dateView.setText(item.getPushAt());
        ImageLoadManager imageLoadManager = ImageLoadManager.INSTANCE;
        ImageOptions.Builder builder = ImageOptions.Companion.builder();
        builder.errorResId = R.drawable.default_failure_image;
        builder.errorDrawable = null;
        builder.placeholderResId = R.drawable.default_failure_image;
        builder.placeholderDrawable = null;
        imageLoadManager.loadImage(imageView, "" + item.getCover(), builder.build());
        baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断登录
                if (!UserManager.getInstance().isLogin()) {
                    UrlRouter.openUrl(context, "", true);
                    return;
                }
                BuryPointManager.getInstance().toutiaoClick(item.getId(), "" + item.getMessageId());
                // Mixed and text items open their direct url as given, without the
                // isCurrentServiceUrl check that menu entries use.
                UrlRouter.openUrl(context, item.getDirect(), false);
            }
        });
    }

    public final void bindTextItem(BaseViewHolder baseViewHolder, final ServiceItemEntity item) {
        TextView titleView = (TextView) baseViewHolder.getView(R.id.tv_content);
        TextView dateView = (TextView) baseViewHolder.getView(R.id.tv_date);
        // The title passes through SmileUtils as a spannable, and LinkMovementMethod makes
        // clickable spans in it respond to taps.
        titleView.setText(SmileUtils.getSmiledText(context, item.getTitle(), titleView, R.color.color_15bfff), TextView.BufferType.SPANNABLE);
        titleView.setMovementMethod(LinkMovementMethod.getInstance());
        dateView.setText(item.getPushAt());
        baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断登录
                if (!UserManager.getInstance().isLogin()) {
                    UrlRouter.openUrl(context, "", true);
                    return;
                }
                BuryPointManager.getInstance().toutiaoClick(item.getId(), "" + item.getMessageId());
                UrlRouter.openUrl(context, item.getDirect(), false);
            }
        });
    }

    public final void bindHeader(BaseViewHolder baseViewHolder, final ServiceDetailEntity.DataEntity dataEntity) {
        // Menus come from the entity passed in, not from the data field, so FollowCallback's
        // rebinding does not touch them.
        bindMenus(baseViewHolder, dataEntity.getMenu());
        ImageView avatarView = (ImageView) baseViewHolder.getView(R.id.iv_avatar);
        TextView nameView = (TextView) baseViewHolder.getView(R.id.tv_name);
        TextView descView = (TextView) baseViewHolder.getView(R.id.tv_desc);
        TextView enterView = (TextView) baseViewHolder.getView(R.id.tv_enter);
        View separator = baseViewHolder.getView(R.id.center_divider);
        TextView followView = (TextView) baseViewHolder.getView(R.id.tv_follow);

        // An empty avatar leaves whatever image the recycled view already holds.
        if (!TextUtils.isEmpty(dataEntity.getAvatar())) {
            com.cyrofen.base.util.ImageLoader.INSTANCE.display(avatarView, dataEntity.getAvatar());
        }
        nameView.setText(dataEntity.getUsername());
        if (TextUtils.isEmpty(dataEntity.getDesc())) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setVisibility(View.VISIBLE);
            descView.setText(dataEntity.getDesc());
        }

        // Only isFollow 0 shows the follow button and its divider. Any other value hides both,
        // which is the same state FollowCallback sets on success.
        if (dataEntity.getIsFollow() == 0) {
            separator.setVisibility(View.VISIBLE);
            followView.setVisibility(View.VISIBLE);
        } else {
            separator.setVisibility(View.GONE);
            followView.setVisibility(View.GONE);
        }

        enterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断登录
                if (!UserManager.getInstance().isLogin()) {
                    UrlRouter.openUrl(context, "", true);
                    return;
                }
                IntentHelper.startChatActivity(context, dataEntity.getUid(), dataEntity.getUsername(), dataEntity.getAvatar());
            }
        });

        // A new listener is attached on every bind and captures this holder and entity, so the
        // follow response updates the row currently bound.
        followView.setOnClickListener(new FollowClickListener(this, dataEntity, separator, followView, baseViewHolder));

        bindRecordInfo(baseViewHolder, dataEntity);

        RelativeLayout relativeLayout = (RelativeLayout) baseViewHolder.getView(R.id.rl_no_message);
        // The empty-message notice sits inside the header and shows only while items is empty.
        if (items == null || items.size() == 0) {
            relativeLayout.setVisibility(View.VISIBLE);
        } else {
            relativeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A null list leaves all three rows as they were and an empty list hides all three. Sizes 1, 2
     * and 3 show ll_one_menu, ll_two_menu or ll_three_menu and hide the other two. The local names
     * are not matched to the ids: oneButtonLayout holds ll_three_menu and threeButtonLayout holds
     * ll_one_menu.
     */
    public final void bindMenus(BaseViewHolder baseViewHolder, List<ServiceMenuEntity> menu) {
        if (menu != null) {
            LinearLayout oneButtonLayout = (LinearLayout) baseViewHolder.getView(R.id.ll_three_menu);
            LinearLayout twoButtonLayout = (LinearLayout) baseViewHolder.getView(R.id.ll_two_menu);
            LinearLayout threeButtonLayout = (LinearLayout) baseViewHolder.getView(R.id.ll_one_menu);

            if (menu.size() == 0) {
                oneButtonLayout.setVisibility(View.GONE);
                twoButtonLayout.setVisibility(View.GONE);
                threeButtonLayout.setVisibility(View.GONE);
                return;
            }

            if (menu.size() == 1) {
                threeButtonLayout.setVisibility(View.VISIBLE);
                twoButtonLayout.setVisibility(View.GONE);
                oneButtonLayout.setVisibility(View.GONE);

                ImageView iconImageView = (ImageView) baseViewHolder.getView(R.id.imv_one_menu_icon);
                TextView oneTextView = (TextView) baseViewHolder.getView(R.id.tv_one_menu);

                bindMenuItem(threeButtonLayout, iconImageView, oneTextView, menu.get(0));
            } else if (menu.size() == 2) {
                threeButtonLayout.setVisibility(View.GONE);
                twoButtonLayout.setVisibility(View.VISIBLE);
                oneButtonLayout.setVisibility(View.GONE);

                LinearLayout twoLayout1 = (LinearLayout) baseViewHolder.getView(R.id.ll_two_menu_one);
                ImageView iconImageView1 = (ImageView) baseViewHolder.getView(R.id.imv_two_menu_icon_one);
                TextView oneTextView1 = (TextView) baseViewHolder.getView(R.id.tv_two_menu_one);

                LinearLayout twoLayout2 = (LinearLayout) baseViewHolder.getView(R.id.ll_two_menu_two);
                ImageView iconImageView2 = (ImageView) baseViewHolder.getView(R.id.imv_two_menu_icon_two);
                TextView oneTextView2 = (TextView) baseViewHolder.getView(R.id.tv_two_menu_two);

                bindMenuItem(twoLayout1, iconImageView1, oneTextView1, menu.get(0));
                bindMenuItem(twoLayout2, iconImageView2, oneTextView2, menu.get(1));

            } else if (menu.size() == 3) {

                threeButtonLayout.setVisibility(View.GONE);
                twoButtonLayout.setVisibility(View.GONE);
                oneButtonLayout.setVisibility(View.VISIBLE);

                LinearLayout oneLayout = (LinearLayout) baseViewHolder.getView(R.id.ll_three_menu_one);
                ImageView iconImageView = (ImageView) baseViewHolder.getView(R.id.imv_three_menu_icon_one);
                TextView oneTextView = (TextView) baseViewHolder.getView(R.id.tv_three_menu_one);

                LinearLayout twoLayout = (LinearLayout) baseViewHolder.getView(R.id.ll_three_menu_two);
                ImageView iconImageView2 = (ImageView) baseViewHolder.getView(R.id.imv_three_menu_icon_two);
                TextView oneTextView2 = (TextView) baseViewHolder.getView(R.id.tv_three_menu_two);

                LinearLayout threeLayout = (LinearLayout) baseViewHolder.getView(R.id.ll_three_menu_three);
                ImageView iconImageView3 = (ImageView) baseViewHolder.getView(R.id.imv_three_menu_icon_three);
                TextView oneTextView3 = (TextView) baseViewHolder.getView(R.id.tv_three_menu_three);

                bindMenuItem(oneLayout, iconImageView, oneTextView, menu.get(0));
                bindMenuItem(twoLayout, iconImageView2, oneTextView2, menu.get(1));
                bindMenuItem(threeLayout, iconImageView3, oneTextView3, menu.get(2));
            }
        }

    }

    /**
     * An entry without children hides imageView and, on tap, opens its direct url unless
     * isCurrentServiceUrl returns true. An entry with children shows imageView and opens the child
     * dialog through MenuClickListener.
     */
    public final void bindMenuItem(LinearLayout layout, ImageView imageView, TextView textView, final ServiceMenuEntity menu) {
        if (menu.getChild() == null || menu.getChild().size() == 0) {
            imageView.setVisibility(View.GONE);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断登录
                    if (!UserManager.getInstance().isLogin()) {
                        UrlRouter.openUrl(context, "", true);
                        return;
                    }
                    if (!isCurrentServiceUrl(menu.getDirect())) {
                        UrlRouter.openUrl(context, menu.getDirect(), false);
                    }
                }
            });
        } else {
            imageView.setVisibility(View.VISIBLE);
            layout.setOnClickListener(new MenuClickListener(this, menu));
        }
        textView.setText(menu.getName());
    }

    /**
     * The record line appears only when followers is at least 100 and pushCount is above zero, and
     * the spacer then shrinks from 40dp to 20dp to make room. For example, 150 followers and 12
     * pushes show the line, while 99 followers or 0 pushes hide it. FollowCallback calls this
     * after raising the count, so 99 becoming 100 can reveal the line.
     */
    public final void bindRecordInfo(BaseViewHolder baseViewHolder, ServiceDetailEntity.DataEntity dataEntity) {
        TextView recordView = (TextView) baseViewHolder.getView(R.id.tv_record);
        Space space = (Space) baseViewHolder.getView(R.id.space_info);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) space.getLayoutParams();

        if (dataEntity.getFollowers() < 100
                || dataEntity.getPushCount() <= 0) {
            params.height = DensityUtils.dip2px(context, 40);
            recordView.setVisibility(View.GONE);
        } else {
            params.height = DensityUtils.dip2px(context, 20);
            recordView.setVisibility(View.VISIBLE);
            recordView.setText(String.format("推送过%d条内容   %d个用户关注", dataEntity.getPushCount(), dataEntity.getFollowers()));
        }
        space.setLayoutParams(params);
    }


    /**
     * With 3 items, getItemCount is 5: position 0 is the header, position 4 is the footer and
     * positions 1 to 3 read items 0 to 2. Item type 1 maps to TYPE_IMAGE, 2 to TYPE_MIXED and any
     * other value to TYPE_TEXT, so the raw type field and the view type constants differ.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            int type = items.get(position - 1).getType();
            if (type == 1) {
                return TYPE_IMAGE;
            } else if (type == 2) {
                return TYPE_MIXED;
            } else {
                return TYPE_TEXT;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The two extra rows are the header and footer, so an empty list still shows both.
        return items.size() + 2;
    }

    /**
     * Replaces the header entity; listeners already bound keep the object they captured.
     */
    public void setData(ServiceDetailEntity.DataEntity data) {
        this.data = data;
    }

    public void addItems(List<ServiceItemEntity> items) {
        // Appends after the existing rows; neither this method nor setData notifies the adapter.
        this.items.addAll(items);
    }

    /**
     * Creates new instances rather than clearing, so a list returned earlier by getItems keeps its
     * old contents.
     */
    public void cleanData() {
        data = new ServiceDetailEntity.DataEntity();
        items = new ArrayList<>();
    }

    public List<ServiceItemEntity> getItems() {
        return items;
    }

    public ServiceDetailEntity.DataEntity getData() {
        return data;
    }

    /**
     * Reuses one dialog and only changes its title on each call, so repeated calls do not stack
     * dialogs.
     */
    public final void showProgress(String title) {
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setTitle(title);
        progressDialog.show();
    }

    public final void dismissProgress() {
        // Guards the case where showProgress was never called.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    //判断当前跳转链接是否为服务号链接
    public final boolean isCurrentServiceUrl(String url) {
        // An empty url counts as current, so callers open nothing for it.
        if (StringUtils.isEmpty(url)) {
            return true;
        }
        Uri uri = Uri.parse(url);
        // With serviceId 7, a url whose host is servicedetail and whose query has sid=7 returns
        // true. sid=8, another host or a missing sid returns false. Appending an empty string to
        // serviceId makes the comparison textual.
        if ("servicedetail".equals(uri.getHost()) && (serviceId + "").equals(uri.getQueryParameter("sid"))) {
            return true;
        } else {
            return false;
        }
    }
}

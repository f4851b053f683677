/*
 * Builds the list of share targets from flags and binds each to an icon and label in a shared item
 * layout. setShareDataWithMode fills plats in a fixed order (the five outside apps, then the
 * in-app chat, then the browser) and refreshes the row. Each tap runs share for that entry, then
 * posts 999 to the owner's handler. share passes the chat entry to MiniProgramLauncher and opens
 * the browser entry with an ACTION_VIEW intent. The other entries go through a ShareDialog built
 * from the current ShareEntity and bitmap.
 */
package com.cyrofen.base.wedgit.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrofen.base.entity.webview.ShareEntity;
import com.cyrofen.base.util.MiniProgramLauncher;
import com.cyrofen.base.util.ShareDialog;
import com.wangjing.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of share targets of the share sheet: WeChat chats and moments, QQ, QQ zone, Weibo, the
 * app's own chat (for content of the site) and the browser. A tap sends the content there and
 * posts 999 to the sheet's handler, which closes the sheet.
 */
public class ShareDialogAdapter extends RecyclerView.Adapter<ShareDialogAdapter.PlatHolder> {

    /**
     * Codes stored in plats; the order in plats, not these values, sets the on-screen order.
     */
    public static final int WECHAT = 0, MOMENTS = 1, QQ = 2, QZONE = 3, WEIBO = 4, CHAT = 5, BROWSER = 6;

    public Context context;
    public Handler handler;
    public LayoutInflater inflater;
    public ShareEntity shareEntity;
    public Bitmap bitmap;
    public List<Integer> plats = new ArrayList<>();
    /** Set by showForumShare before the share info arrives; later shows of the same sheet keep it. */
    public boolean forumShare;

    public ShareDialogAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Reuses the last forumShare value, so a sheet once set up for the site's content keeps the
     * chat entry until setShareDataWithMode passes false.
     */
    public void setShareData(ShareEntity shareEntity, Bitmap bitmap, boolean hideOpenInBrowser, boolean hideSharePlat) {
        setShareDataWithMode(shareEntity, bitmap, hideOpenInBrowser, hideSharePlat, forumShare);
    }

    /**
     * forumShare: the content is the site's own (a post), so it can also go to a chat of the app.
     * hideSharePlat drops the outside apps, hideOpenInBrowser the browser.
     */
    public void setShareDataWithMode(ShareEntity shareEntity, Bitmap bitmap, boolean hideOpenInBrowser, boolean hideSharePlat, boolean forumShare) {
        this.shareEntity = shareEntity;
        this.forumShare = forumShare;
        this.bitmap = bitmap;
        // The list is rebuilt from scratch each time. Example: hideSharePlat true, forumShare
        // false and hideOpenInBrowser false give plats = [BROWSER], a one-item row; no hiding with
        // forumShare true gives all seven.
        plats.clear();
        if (!hideSharePlat) {
            plats.add(WECHAT);
            plats.add(MOMENTS);
            plats.add(QQ);
            plats.add(QZONE);
            plats.add(WEIBO);
        }
        if (forumShare) {
            plats.add(CHAT);
        }
        if (!hideOpenInBrowser) {
            plats.add(BROWSER);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PlatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlatHolder(inflater.inflate(R.layout.item_share_dialog_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlatHolder holder, int position) {
        // final so the click lambda keeps the code this row was bound with.
        final int plat = plats.get(position);
        switch (plat) {
            case WECHAT:
                holder.bind(R.mipmap.icon_share_wechat, "微信");
                break;
            case MOMENTS:
                holder.bind(R.mipmap.icon_share_moments, "朋友圈");
                break;
            case QQ:
                holder.bind(R.mipmap.icon_share_qq, "QQ");
                break;
            case QZONE:
                holder.bind(R.mipmap.icon_share_qzone, "QQ空间");
                break;
            case WEIBO:
                holder.bind(R.mipmap.icon_share_weibo, "微博");
                break;
            case CHAT:
                holder.bind(R.mipmap.icon_share_chat, "聊天好友");
                break;
            // Only BROWSER reaches here, since each other code has its own case.
            default:
                holder.bind(R.mipmap.icon_share_browser, "浏览器打开");
                break;
        }
        holder.icon.setOnClickListener(v -> {
            share(plat);
            // 999 is posted after every tap, even when share returned early because no entity was
            // set.
            handler.sendEmptyMessage(999);
        });
    }

    private void share(int plat) {
        // There is nothing to share until setShareData has supplied an entity.
        if (shareEntity == null) {
            return;
        }
        if (plat == CHAT) {
            MiniProgramLauncher.launch(context, shareEntity);
            return;
        }
        if (plat == BROWSER) {
            // The webview URL is preferred over the share link; if both are empty a short toast is
            // shown instead.
            String url = !TextUtils.isEmpty(shareEntity.getWebviewUrl()) ? shareEntity.getWebviewUrl() : shareEntity.getLink();
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(context, "链接为空", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // NEW_TASK lets this start from a context that is not an Activity; if no app can
                // open the URL the start throws, and the catch shows a toast instead.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception e) {
                Toast.makeText(context, "没有可以打开链接的浏览器", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        ShareDialog util = new ShareDialog(context, bitmap, shareEntity.getTid(), shareEntity.getTitle(), shareEntity.getLink(),
                shareEntity.getContent(), shareEntity.getImageUrl(), shareEntity.getFrom(), shareEntity.getShareType(),
                shareEntity.getWxParams(), shareEntity.getShareWord());
        // CHAT and BROWSER have already returned, so the default branch here means WEIBO.
        switch (plat) {
            case WECHAT:
                util.shareToWechat();
                break;
            case MOMENTS:
                util.shareToWechatMoments();
                break;
            case QQ:
                util.shareToQQ();
                break;
            case QZONE:
                util.shareToQzone();
                break;
            default:
                util.shareToWeibo();
                break;
        }
    }

    @Override
    public int getItemCount() {
        return plats.size();
    }

    public static class PlatHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;

        public PlatHolder(View view) {
            super(view);
            // The shared item layout also holds a custom icon and a "new" badge, which this row
            // never shows.
            view.findViewById(R.id.icon_share_cus).setVisibility(View.GONE);
            view.findViewById(R.id.imv_new).setVisibility(View.GONE);
            icon = view.findViewById(R.id.icon_share);
            title = view.findViewById(R.id.text_title);
        }

        void bind(int iconRes, String text) {
            icon.setImageResource(iconRes);
            title.setText(text);
        }
    }
}

package com.cyrofen.base.wedgit.share;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.wedgit.share.adapter.ShareManagerAdapter;
import com.cyrofen.base.entity.CusShareEntity;
import com.cyrofen.base.entity.webview.LocalShareEntity;
import com.wangjing.base.R;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;
import jsbridge.JsCallbackUtil;
import webview.IWebview;

/**
 * The action row of the share sheet built from named items (CusShareEntity.type: "copy",
 * "collect", "report", ...). The named actions are those of ShareManagerAdapter, each under its
 * action code; "make_poster" asks the screen for a poster (code 17); any other type is an item a
 * web page added, shown with its own title and icon, whose tap calls the page's callback. In plain
 * share mode (setShareMode(false)) the row is empty: there is no content of the site to act on.
 */
public class CusShareManagerAdapter extends ShareManagerAdapter {

    public static final int CODE_POSTER = 17;
    public static final int CODE_WEB = -1;

    public List<CusShareEntity> items = new ArrayList<>();
    /** Takes the taps on items a web page added, instead of the page's own callback. */
    public interface OnItemClickListener {
        void onItemClick(CusShareEntity item);
    }

    /** The page whose callbacks the web items call. */
    public IWebview webview;
    public OnItemClickListener listener;
    public boolean shareMode = true;

    public CusShareManagerAdapter(Context context, Handler handler, List<CusShareEntity> items) {
        super(context, handler, new ArrayList<>());
        setData(items);
    }

    public void setData(List<CusShareEntity> items) {
        this.items = items == null ? new ArrayList<>() : items;
        itemTypes.clear();
        for (CusShareEntity item : this.items) {
            itemTypes.add(codeOf(item.getType()));
        }
        notifyDataSetChanged();
    }

    public void setShareMode(boolean shareMode) {
        this.shareMode = shareMode;
        notifyDataSetChanged();
    }

    public LocalShareEntity getLocalShareEntity() {
        return shareEntity;
    }

    public void setLocalShareEntity(LocalShareEntity localShareEntity) {
        setShareEntity(localShareEntity);
    }

    public static int codeOf(String type) {
        if (type == null) {
            return CODE_WEB;
        }
        switch (type) {
            case "refresh":
                return 1;
            case "copy":
                return 2;
            case "manage":
                return 3;
            case "delete":
                return 4;
            case "add_share_packet":
                return 5;
            case "packet_record":
                return 6;
            case "collect":
                return 7;
            case "remark_name":
                return 8;
            case "report":
                return 9;
            case "blacklist":
                return 10;
            case "view_master":
                return 12;
            case "order":
                return 13;
            case "jump_page":
                return 14;
            case "edit":
                return 15;
            case "save_photo":
                return 16;
            case "make_poster":
                return CODE_POSTER;
            case "removefan":
                return 20;
            default:
                return CODE_WEB;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int code = itemTypes.get(position);
        if (code != CODE_POSTER && code != CODE_WEB) {
            super.onBindViewHolder(holder, position);
            return;
        }
        ShareItemHolder h = (ShareItemHolder) holder;
        final CusShareEntity item = items.get(position);
        h.newBadge.setVisibility(View.GONE);
        h.title.setText(item.getTitle());
        if (code == CODE_POSTER) {
            h.icon.setImageResource(R.mipmap.icon_share_save);
            h.icon.setOnClickListener(v -> handler.sendEmptyMessage(CODE_POSTER));
        } else {
            if (!TextUtils.isEmpty(item.getIcon())) {
                ImageLoader.INSTANCE.loadImage(h.icon, item.getIcon());
            }
            h.icon.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(item);
                } else if (webview != null && !TextUtils.isEmpty(item.getCallback())) {
                    JsCallbackUtil.callbackJs(webview, 1, "{\"type\":\"" + item.getType() + "\"}", item.getCallback());
                }
                handler.sendEmptyMessage(999);
            });
        }
    }

    @Override
    public int getItemCount() {
        return shareMode ? itemTypes.size() : 0;
    }
}

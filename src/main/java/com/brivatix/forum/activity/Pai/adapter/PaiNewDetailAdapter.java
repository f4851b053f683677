/*
 * Builds the detail page of a post as a list of module adapters held by the base delegate adapter.
 * addExtraSingleData turns each type-121 item into a DetailAdapter and each 122/123 item into a
 * PaiReplyAdapter, and keeps the post so replies can carry its id. addData keeps the last page
 * answer for the reply hint. A sent reply, a deleted reply or a footer change edits the list from
 * getAdapters() and then calls update(). refreshLike instead writes into the post's entity and
 * redraws only that module.
 */
package com.brivatix.forum.activity.Pai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.cyrofen.base.entity.AttachesEntity;
import com.cyrofen.base.entity.common.CommonUserEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.base.entity.pai.newpai.PaiNewDetailEntity;
import com.cyrofen.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.cyrofen.base.entity.pai.newpai.PaiReplyEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.quadalio.module.adapter.TextRowAdapter;
import com.quadalio.module.adapter.a_123.PaiReplyAdapter;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import image.ImageLoader;

/**
 * The detail page of a feed post (pai): the post (module 121: its text, pictures and who liked
 * it), then its replies (module 122/123, PaiReplyAdapter, newest first when added here) and the
 * paging footer. Footer 1108 (no reply yet) adds a row with the page's empty text.
 */
public class PaiNewDetailAdapter extends BaseQfDelegateAdapter {

    /**
     * Footer state that means the post has no reply yet; setFooterState compares against it to add
     * or drop the empty row.
     */
    private static final int FOOTER_NO_REPLY = 1108;

    /**
     * Handed to every PaiReplyAdapter this class creates.
     */
    private final FragmentManager fragmentManager;
    /**
     * The last non-null page answer from addData; only getReplyTip reads it.
     */
    private ModuleDataEntity.DataEntity pageData;
    /**
     * The post from the last type-121 item seen; replies read its id, so a reply built before any
     * 121 item gets post id 0.
     */
    private PaiNewDetailEntity detail;
    /**
     * Never null, because setFootEmptyText maps null to an empty string; EmptyRowAdapter reads it
     * when its row binds.
     */
    private String footEmptyText = "";
    /**
     * The empty row now in the adapter list, or null when none is there.
     */
    private EmptyRowAdapter emptyRow;

    public PaiNewDetailAdapter(Context context, FragmentManager fragmentManager, RecyclerView.RecycledViewPool recycledViewPool,
                               VirtualLayoutManager layoutManager) {
        super(context, recycledViewPool, layoutManager);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public boolean needCommonAdapter() {
        return false;
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> adapters, ModuleItemEntity item) {
        // Item types other than 121, 122 and 123 add nothing, and an item whose entity comes back
        // null is skipped.
        switch (item.getType()) {
            case 121: {
                PaiNewDetailEntity entity = getInfoFlowEntity(item.getData(), PaiNewDetailEntity.class);
                if (entity != null) {
                    // Stored before anything else, so replies built after this item use its id;
                    // replies built before it got 0.
                    detail = entity;
                    DetailAdapter module = new DetailAdapter(mContext, entity);
                    module.lineCount = item.getLine();
                    adapters.add(module);
                }
                break;
            }
            case 122:
            case 123: {
                PaiReplyEntity entity = getInfoFlowEntity(item.getData(), PaiReplyEntity.class);
                if (entity != null) {
                    // Types 122 and 123 share one adapter class; the post id falls back to 0 while
                    // no 121 item has been read.
                    PaiReplyAdapter module = new PaiReplyAdapter(mContext, fragmentManager, entity, detail == null ? 0 : detail.getId());
                    module.lineCount = item.getLine();
                    adapters.add(module);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void addData(ModuleDataEntity.DataEntity data) {
        // A null page keeps the earlier pageData, so the reply tip stays as it was; the base class
        // still gets the call.
        if (data != null) {
            pageData = data;
        }
        super.addData(data);
    }

    /** The post as last loaded, for the share poster. */
    public PaiNewDetailEntity getRenderData() {
        return detail;
    }

    /** The page's hint for replies (the answer's ext text), "" when it gives none. */
    public String getReplyTip() {
        // Any link of the chain may be missing; each null case gives the empty string rather than
        // null.
        if (pageData == null || pageData.getExt() == null || pageData.getExt().getText() == null) {
            return "";
        }
        return pageData.getExt().getText();
    }

    /** The text shown while the post has no reply (footer 1108). */
    public void setFootEmptyText(String text) {
        footEmptyText = text == null ? "" : text;
    }

    @Override
    public void setFooterState(int state) {
        List<QfModuleAdapter> adapters = getAdapters();
        boolean changed = false;
        // Entering 1108 adds a new empty row only when the current one isn't in the list. emptyRow
        // starts as null, so contains(null) is false and a row is added. Setting 1108 twice adds
        // nothing the second time; any other state removes the row.
        if (state == FOOTER_NO_REPLY && !adapters.contains(emptyRow)) {
            emptyRow = new EmptyRowAdapter(mContext);
            adapters.add(emptyRow);
            changed = true;
        } else if (state != FOOTER_NO_REPLY && emptyRow != null) {
            // changed is true only if the row really was in the list.
            changed = adapters.remove(emptyRow);
            emptyRow = null;
        }
        // The base footer state is set on every call, whatever happened to the row.
        super.setFooterState(state);
        // update() runs only when the row was added or removed, so repeating the same state
        // doesn't rebuild the list.
        if (changed) {
            update();
        }
    }

    /** A reply just sent goes first among the replies. */
    public void addReply(PaiReplyCallBackEntity.ReplyEntity reply) {
        // A callback without reply data adds nothing and leaves the empty row in place.
        if (reply == null || reply.getData() == null) {
            return;
        }
        List<QfModuleAdapter> adapters = getAdapters();
        // Skips the leading DetailAdapter entries so the new reply lands just below the post,
        // ahead of older replies. With [post, A, B] index becomes 1 and the list becomes [post,
        // new, A, B]; if the first entry isn't a post, index stays 0.
        int index = 0;
        while (index < adapters.size() && adapters.get(index) instanceof DetailAdapter) {
            index++;
        }
        adapters.add(index, new PaiReplyAdapter(mContext, fragmentManager, reply.getData(), detail == null ? 0 : detail.getId()));
        // The post now has a reply, so the no-reply row goes; the footer state itself isn't
        // changed here.
        if (emptyRow != null) {
            adapters.remove(emptyRow);
            emptyRow = null;
        }
        update();
    }

    /** Takes out the reply with this id (deleteAdapter names the list it was deleted from). */
    public void removeReply(String deleteAdapter, int id) {
        // Iterator.remove drops entries during the walk, so every PaiReplyAdapter whose reply id
        // equals id goes, not only the first. update() runs even when nothing matched.
        Iterator<QfModuleAdapter> it = getAdapters().iterator();
        while (it.hasNext()) {
            QfModuleAdapter module = it.next();
            if (module instanceof PaiReplyAdapter && ((PaiReplyAdapter) module).getModuleData().getId() == id) {
                it.remove();
            }
        }
        update();
    }

    /** The replies shown, in list order. */
    public List<PaiReplyEntity> getReplyList() {
        List<PaiReplyEntity> replies = new ArrayList<>();
        for (PaiReplyAdapter module : findAdaptersByType(PaiReplyAdapter.class)) {
            replies.add(module.getModuleData());
        }
        return replies;
    }

    /** The list position of the first reply; the footer's when there is none. */
    public int getPaiReplyPosition() {
        int position = findAdapterPositionByType(PaiReplyAdapter.class);
        // With no items at all this gives -1.
        return position >= 0 ? position : getItemCount() - 1;
    }

    /** The post's like state and count changed: the post's row shows the new ones. */
    public void refreshLike(PaiNewDetailEntity entity) {
        // Only the like fields are copied into the entity each DetailAdapter holds; its content
        // and pictures stay. Only that module is redrawn, not the whole list.
        for (DetailAdapter module : findAdaptersByType(DetailAdapter.class)) {
            module.entity.setIs_liked(entity.getIs_liked());
            module.entity.setLike_num(entity.getLike_num());
            module.entity.setLiked_users(entity.getLiked_users());
            module.notifyDataSetChanged();
        }
    }

    /** The row shown while there is no reply. */
    private class EmptyRowAdapter extends TextRowAdapter<String> {
        EmptyRowAdapter(Context context) {
            super(context, 1108, 14);
        }

        @Override
        protected CharSequence text() {
            // Read at bind time, so text set after the row was added shows on its next bind.
            return footEmptyText;
        }

        @Override
        protected String direct() {
            return null;
        }
    }

    /** The post: its text, its pictures (one below the other) and how many liked it. */
    static class DetailAdapter extends QfModuleAdapter<PaiNewDetailEntity, RecyclerView.ViewHolder> {
        private final Context context;
        /**
         * Shared with refreshLike, which writes the like fields into it directly.
         */
        final PaiNewDetailEntity entity;

        DetailAdapter(Context context, PaiNewDetailEntity entity) {
            this.context = context;
            this.entity = entity;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new LinearLayoutHelper();
        }

        @Override
        public int getItemCount() {
            // One row holds the whole post.
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return 1121;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is a plain vertical box built in code, and its children are made again on
            // every bind.
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setBackgroundColor(Color.WHITE);
            int pad = DensityUtils.dp2px(context, 15);
            box.setPadding(pad, pad, pad, pad);
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(box) {
            };
        }

        @Override
        public void onQfBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, int offsetTotal) {
            LinearLayout box = (LinearLayout) holder.itemView;
            // A recycled row must start empty, or the old post's text and pictures would stay
            // above the new ones.
            box.removeAllViews();
            TextView content = new TextView(context);
            content.setTextSize(16);
            content.setTextColor(Color.parseColor("#222222"));
            content.setText(entity.getContent() == null ? "" : entity.getContent());
            box.addView(content);
            // Each attachment gets its own full-width image below the text, 8dp apart. big_url is
            // used, or url when big_url is null. Without an attachments list there are no images.
            if (entity.getAttaches() != null) {
                for (AttachesEntity attach : entity.getAttaches()) {
                    ImageView image = new ImageView(context);
                    image.setAdjustViewBounds(true);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.topMargin = DensityUtils.dp2px(context, 8);
                    box.addView(image, lp);
                    ImageLoader.loadImage(image, attach.getBig_url() != null ? attach.getBig_url() : attach.getUrl());
                }
            }
            TextView likes = new TextView(context);
            likes.setTextSize(13);
            likes.setTextColor(Color.parseColor("#999999"));
            likes.setPadding(0, DensityUtils.dp2px(context, 10), 0, 0);
            // Names are joined with "、". With like_num 5 and users A and B the line reads
            // "5人赞过：A、B", and with no liked users just "5人赞过"; the count comes from like_num, not
            // from the list's size.
            StringBuilder names = new StringBuilder();
            if (entity.getLiked_users() != null) {
                for (CommonUserEntity user : entity.getLiked_users()) {
                    if (names.length() > 0) {
                        names.append("、");
                    }
                    names.append(user.getUsername());
                }
            }
            likes.setText(entity.getLike_num() + "人赞过" + (names.length() > 0 ? "：" + names : ""));
            box.addView(likes);
        }

        @Override
        public PaiNewDetailEntity getModuleData() {
            return entity;
        }
    }
}

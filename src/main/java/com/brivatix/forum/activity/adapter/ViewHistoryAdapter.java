/*
 * Shows locally stored view-history entries in a RecyclerView and opens the matching post when a
 * row is tapped. Rows are filled from the in-memory items list. clearHistory and removeItem also
 * delete stored records through DaoManager, so the list and the database change together, while
 * addData and clearItems touch only the list. Each ViewHolder gets its views through ButterKnife.
 */
package com.brivatix.forum.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Forum.SystemPostActivity;
import com.brivatix.forum.activity.Pai.PaiDetailActivity;
import com.greendao.ViewHistoryItemEntityDao;
import com.cyrofen.base.util.SpanLinkUtil;
import com.wangjing.dbhelper.model.ViewHistoryItemEntity;

import java.util.ArrayList;
import java.util.List;

import db.DaoManager;

public class ViewHistoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ViewHistoryItemEntity> items = new ArrayList<>();

    public ViewHistoryAdapter(Context context) {
        this.context = context;
    }

    public void addData(List<ViewHistoryItemEntity> items) {
        // The caller's list is kept as is, so later clear and remove calls change that list too.
        this.items = items;
        notifyDataSetChanged();
    }

    public void clearHistory() {
        items.clear();
        DaoManager.getInstance().clearViewHistory();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // The database delete runs before the list removal because the side id is read from items
        // at this position. It deletes every stored record with that side id, not only this row.
        DaoManager.getInstance().getViewHistoryQueryBuilder().where(ViewHistoryItemEntityDao.Properties.Side_id.eq(items.get(position).getSide_id())).buildDelete().executeDeleteWithoutDetachingEntities();//删除数据
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final ViewHistoryItemEntity entity = items.get(position);

        itemViewHolder.content.setText(SpanLinkUtil.formatContent(context, itemViewHolder.content, entity.getContent()));
        itemViewHolder.numComment.setText(entity.getNum_replay() + "");
        // A like count of -1 hides the like view instead of showing the number. Any other value,
        // including 0, is shown.
        if (entity.getNum_like() != -1) {
            itemViewHolder.numLike.setVisibility(View.VISIBLE);
            itemViewHolder.numLike.setText(entity.getNum_like() + "");
        } else {
            itemViewHolder.numLike.setVisibility(View.GONE);
        }
        itemViewHolder.time.setText(entity.getTime());
        itemViewHolder.userName.setText(entity.getUser_name());

        // The listener captures the entity rather than the position, so it still opens the right
        // post after removals shift rows.
        itemViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0：拍客帖子，1：论坛帖子
                switch (entity.getType()) {
                    case 0://拍客帖子
                        Intent paiDetailIntent = new Intent(context, PaiDetailActivity.class);
                        paiDetailIntent.putExtra("id", entity.getSide_id() + "");
                        context.startActivity(paiDetailIntent);
                        break;
                    case 1:
                        Intent postIntent = new Intent(context, SystemPostActivity.class);
                        postIntent.putExtra("tid", entity.getSide_id() + "");
                        context.startActivity(postIntent);
                        break;
                }

            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_history, parent, false);
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.num_like)
        TextView numLike;
        @BindView(R.id.num_comment)
        TextView numComment;
        @BindView(R.id.container)
        LinearLayout container;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

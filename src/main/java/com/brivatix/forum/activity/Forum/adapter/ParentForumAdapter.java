package com.brivatix.forum.activity.Forum.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.fragment.home.HomeAllForumFragment;
import com.cyrofen.base.entity.forum.ResultAllForumEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The left column of the all-sections page: the parent sections, the selected one
 * highlighted; a tap tells the page's handler (REQUEST_SELECT_PARENT with the position).
 */
public class ParentForumAdapter extends RecyclerView.Adapter<ParentForumAdapter.ViewHolder> {

    private final Context context;
    private final Handler handler;
    private final List<ResultAllForumEntity.DataEntity.ForumsEntity> forums = new ArrayList<>();

    public ParentForumAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void clearData() {
        forums.clear();
        notifyDataSetChanged();
    }

    public void addData(List<ResultAllForumEntity.DataEntity.ForumsEntity> data) {
        if (data != null) {
            forums.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setSingleLine();
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        return new ViewHolder(tv);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ResultAllForumEntity.DataEntity.ForumsEntity forum = forums.get(position);
        holder.name.setText(forum.getName());
        boolean selected = forum.getIsSelected();
        holder.name.setBackgroundColor(selected ? Color.WHITE : 0xFFF5F5F5);
        holder.name.setTextColor(selected ? 0xFF4A90E2 : 0xFF333333);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = Message.obtain();
                message.what = clickMessage();
                message.arg1 = position;
                handler.sendMessage(message);
            }
        });
    }

    /** The message a tap sends to the page's handler. */
    protected int clickMessage() {
        return HomeAllForumFragment.REQUEST_SELECT_PARENT;
    }

    @Override
    public int getItemCount() {
        return forums.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = (TextView) itemView;
        }
    }
}

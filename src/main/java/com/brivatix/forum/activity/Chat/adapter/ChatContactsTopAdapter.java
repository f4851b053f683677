/*
 * Renders the fixed entries at the top of the contacts screen as rows of avatar and name, and
 * routes each tap by the entry's fields. setData adopts the list object the caller passes and
 * rebinds everything. For a logged-in user, target_type picks chat (through startChat), the
 * contacts-top entry (through UrlRouter), or the group, system-message or service-account screen.
 * For a logged-out user, target_val decides instead. ItemDivider is a separate decoration: it
 * reserves a 1px gap under each row and paints a grey bar in the gap between rows.
 */
package com.brivatix.forum.activity.Chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import user.UserManager;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.ChatActivity;
import com.brivatix.forum.activity.Chat.ChatSysMessageActivity;
import com.brivatix.forum.activity.Chat.MyGroupActivity;
import com.brivatix.forum.activity.Chat.ServiceAccountListActivity;
import com.brivatix.forum.activity.Chat.ServiceDetailActivity;
import com.brivatix.forum.activity.Forum.HomeHotActivity;
import com.brivatix.forum.entity.chat.ResultContactsEntity;
import com.brivatix.forum.util.UrlRouter;
import com.cyrofen.base.util.ImageLoader;
import com.cyrofen.qfui.recycleview.adapter.BaseViewHolder;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatContactsTopAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Starts as an empty list, but setData replaces the reference, so it may become the caller's
     * list or null. getItemCount treats null as zero rows.
     */
    public List<ResultContactsEntity.ContactsDataEntity.FixedEntity> entities = new ArrayList<>();

    public ChatContactsTopAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return entities == null?0:entities.size();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list affect this
     * adapter as well.
     */
    public void setData(List<ResultContactsEntity.ContactsDataEntity.FixedEntity> data) {
        this.entities = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.chat_contacts_top, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        final ImageView avatar = (ImageView) holder.getView(R.id.sdv_avatar);
        TextView nameView = (TextView) holder.getView(R.id.tv_name);
        try {
            final ResultContactsEntity.ContactsDataEntity.FixedEntity entity = entities.get(position);
            // Type 6 entries carry a local drawable resource id as their avatar. Every other type
            // loads the avatar string through ImageLoader, prefixed with "" so null becomes
            // "null".
            if (entity.getTarget_type() == 6){
                avatar.setImageResource(entity.getAvatar_id());
            }else{
                ImageLoader.INSTANCE.load(avatar, "" + entity.getAvatar());
            }
            nameView.setText(entity.getNickname());
            holder.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a login, target_type values 0 to 5 each map to one action, and any
                    // other type does nothing on a tap.
                    if (UserManager.getInstance().isLogin()){
                        switch (entity.getTarget_type()){
                            case 0:
                                startChat(entities.get(0));
                                break;
                            case 1:
                                UrlRouter.openContactsTopEntry(context);
                                break;
                            case 2:
                                Intent groups = new Intent(context, MyGroupActivity.class);
                                context.startActivity(groups);
                                break;
                            case 3:
                                Intent systemMessageIntent
                                        = new Intent(context, ChatSysMessageActivity.class);
                                context.startActivity(systemMessageIntent);
                                break;
                            case 4:
                                Intent serviceAccountList
                                        = new Intent(context, ServiceAccountListActivity.class);
                                context.startActivity(serviceAccountList);
                                break;
                            case 5:
                                // Type 5 opens a chat with the tapped entry itself, and startChat
                                // uses its target_val as the uid.
                                startChat(entity);
                                break;

                        }

                    }else{
                        // Without a login, target_val decides. Null or empty sends an empty URL to
                        // UrlRouter with the flag true. One reserved value opens HomeHotActivity.
                        // Any other value opens ServiceDetailActivity with the entry's service id.
                        if (TextUtils.isEmpty(entity.getTarget_val())){
                            UrlRouter.openUrl(context, "", true);
                            return;
                        }
                        if (entity.getTarget_val().equals("quadalio_daily_topic")){
                            Intent dailyIntent = new Intent(context, HomeHotActivity.class);
                            context.startActivity(dailyIntent);
                            return;
                        }
                        Intent serviceDetailIntent = new Intent(context, ServiceDetailActivity.class);
                        serviceDetailIntent.putExtra("service_id",entity.getServiceId());
                        context.startActivity(serviceDetailIntent);
                    }
                }
            });
        } catch (Exception e) {

        }
    }


    /**
     * Opens ChatActivity with the same uid, nickname and headimagename extras as the search
     * adapter. A nickname or avatar that StringUtils reports as empty is sent as an empty string.
     */
    public final void startChat(ResultContactsEntity.ContactsDataEntity.FixedEntity fixedEntity) {
        Intent intent = new Intent(context, ChatActivity.class);
        // Concatenating with "" turns a null target_val into the text "null" rather than a null
        // extra.
        String uid = "" + fixedEntity.getTarget_val();
        String nickName = fixedEntity.getNickname();
        if (StringUtils.isEmpty(nickName)) {
            nickName = "";
        }

        String head_image_name = fixedEntity.getAvatar();
        if (StringUtils.isEmpty(head_image_name)) {
            head_image_name = "";
        }
        intent.putExtra("uid", uid);
        intent.putExtra("nickname", nickName);
        intent.putExtra("headimagename", head_image_name);
        context.startActivity(intent);
    }

    /**
     * Leaves dividerHeight pixels under every child and fills that gap with a grey bar, inset
     * leftInset from the left edge and rightInset from the right edge.
     */
    public static class ItemDivider extends RecyclerView.ItemDecoration {

        public Paint paint;
        /**
         * 线条粗细
         */
        public int dividerHeight;
        public int leftInset;
        public int rightInset;

        public ItemDivider(Context context) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.parseColor("#E5E5E5"));
            // Given in raw pixels, not dp, so the bar is 1px thick at every density.
            dividerHeight = 1;
            // Insets are converted from dp. At density 2.0, 14dp is about 28px and 30dp is about
            // 60px.
            leftInset = DensityUtils.dp2px(context,14.0F);
            rightInset = DensityUtils.dp2px(context,30.0F);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every child, the last one included, gets this bottom gap, but onDraw paints no bar
            // under the last child.
            outRect.bottom = dividerHeight;
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
            // Stops one short of the child count, so no bar is drawn under the last visible child.
            // With 4 children on screen, bars go under children 0, 1 and 2.
            for (int i = 0; i < parent.getChildCount() - 1; i++) {
                int left = leftInset;
                // The bar covers exactly the gap that getItemOffsets reserved: from the child's
                // bottom edge down dividerHeight pixels.
                int top = parent.getChildAt(i).getBottom() ;
                int right = parent.getWidth()-rightInset;
                int bottom = parent.getChildAt(i).getBottom() + dividerHeight;
                c.drawRect(left, top, right, bottom, paint);
            }
        }

        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
        }
    }


}

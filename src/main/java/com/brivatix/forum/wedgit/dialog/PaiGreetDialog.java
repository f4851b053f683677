/*
 * Shows a bottom-anchored sheet with a user's avatar, name, an optional VIP badge and a list of
 * greeting choices. The constructor inflates the layout, slides the window in from the bottom at
 * full width and binds the views, wiring the adapter to an empty list at first. showGreeting fills
 * the header, hands the list and a click callback to the adapter, and shows the dialog. Tapping a
 * row posts a PaiGreetEvent on the application bus and closes the sheet.
 */
package com.brivatix.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.RecyclerViewUtil;
import com.brivatix.forum.entity.pai.PaiHiEntity;
import com.brivatix.forum.wedgit.adapter.PaiGreetAdpater;
import com.cyrofen.base.entity.event.pai.PaiGreetEvent;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;
import image.ImageOptions;

public class PaiGreetDialog extends Dialog {

    public Context context;
    public View contentView;
    public ImageView avatarImage;
    public TextView nameText;
    public ImageView vipImage;
    public RecyclerView recyclerView;
    public PaiGreetAdpater adapter;

    public List<PaiHiEntity.PaiHiData> dataList;
    public RelativeLayout rootView;
    public String tag;

    /**
     * The tag is stored only so it can be copied into every PaiGreetEvent this dialog posts.
     */
    public PaiGreetDialog(Context context,String tag) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.tag=tag;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_pai_friend_recommend, null);
        setContentView(contentView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.qf_anim_bottom);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dataList = new ArrayList<>();
        initView();
    }

    public final void initView() {
        avatarImage = contentView.findViewById(R.id.iv_avatar_greet);
        nameText = contentView.findViewById(R.id.tv_name_greet);
        vipImage = contentView.findViewById(R.id.iv_vip_greet);

        // The adapter starts on the empty dataList, and the real rows arrive later through setData
        // in showGreeting.
        adapter = new PaiGreetAdpater(context, dataList);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        RecyclerViewUtil.setNoAnimation(recyclerView);
        recyclerView.setAdapter(adapter);

        rootView=contentView.findViewById(R.id.root_view);
        // Any tap that reaches the root view closes the sheet without posting an event.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * uid is final because the anonymous click listener captures it. It then travels in the event
     * together with the tapped position.
     */
    public void showGreeting(final int uid, List<PaiHiEntity.PaiHiData> list, String avatar, String userName, boolean isVip) {
        // Any exception while filling the header is swallowed, so the adapter update and show()
        // below still run if the name, badge or avatar step fails.
        try {
            nameText.setText(userName);
            if (isVip) {
                vipImage.setVisibility(View.VISIBLE);
            } else {
                vipImage.setVisibility(View.GONE);
            }
            // Both the placeholder and the error image are the default avatar resource, and their
            // drawable forms are set to null.
            ImageOptions.Builder builder = ImageOptions.Companion.builder();
            builder.placeholderRes = R.mipmap.icon_default_avatar;
            builder.placeholderDrawable = null;
            builder.errorRes = R.mipmap.icon_default_avatar;
            builder.errorDrawable = null;
            ImageLoader.INSTANCE.loadImage(avatarImage, avatar + "", builder.build());
        } catch (Exception e) {
        }
        adapter.setData(new PaiGreetAdpater.GreetItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Carries the uid passed to showGreeting, the tapped position and the tag
                // given at construction.
                PaiGreetEvent paiGreetEvent=new PaiGreetEvent(uid, position, tag);
                MyApplication.getBus().post(paiGreetEvent);
                dismiss();
            }
        }, list);
        // show() is called here, so a caller opens the sheet through showGreeting rather than
        // through show alone.
        show();
    }

}

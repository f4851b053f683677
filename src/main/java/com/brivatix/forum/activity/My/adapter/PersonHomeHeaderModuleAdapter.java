/*
 * Renders the single header row of a person's home page from the head item and ext item passed in
 * at construction. `onCreateViewHolder` inflates the header and sets a spacer to the status-bar
 * height. `bindData` fills in the background, the avatar and the action buttons, choosing them by
 * whether the shown user is -1, the signed-in user, a service account or another user, then adds
 * the counts, signature and tag list. Click handlers open other activities, or the login screen
 * when a signed-in user is required. `followUser` sends the follow request and, on success, posts
 * a FollowStateEvent instead of changing views itself.
 */
package com.brivatix.forum.activity.My.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import user.UserManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.event.FollowStateEvent;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.ChatActivity;
import com.brivatix.forum.activity.Chat.ServiceDetailActivity;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.My.AccountInfoActivity;
import com.brivatix.forum.activity.My.EditPersonInfoActivity;
import com.brivatix.forum.activity.My.PersonBgActivity;
import com.brivatix.forum.activity.My.PersonDetailActivity;
import com.brivatix.forum.activity.My.PopularityListActivity;
import com.brivatix.forum.activity.photo.PhotoSeeAndSaveActivity;
import com.brivatix.forum.util.UrlRouter;
import com.brivatix.forum.wedgit.ScrollableTextView;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.entity.AttachesEntity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.common.CommonUserEntity;
import com.cyrofen.base.entity.my.CompanyActivityEntity;
import com.cyrofen.base.entity.my.PersonHeadItemEntity;
import com.cyrofen.base.entity.my.UserTagEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.cyrofen.base.wedgit.LayerIconsAvatar;
import com.cyrofen.base.wedgit.button.VariableStateButton;
import com.cyrofen.base.wedgit.myscrolllayout.ScrollableLayout;
import com.cyrofen.qfui.rlayout.RTextView;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.ClickUtils;

import app.share.LoadingDialog;

import java.util.ArrayList;

import app.http.ApiClient;

import app.http2.EntityCallback;

import image.ImageLoader;
import image.ImageOptions;

import retrofit2.Call;

import com.wangjing.utilslibrary.ScreenUtils;

/**
 * A vlayout module with exactly one item of view type 134. All data comes from fields set in the
 * constructor, not from the position.
 */
public class PersonHomeHeaderModuleAdapter extends QfModuleAdapter<PersonHeadItemEntity, PersonHomeHeaderModuleAdapter.HeaderViewHolder> {


    /**
     * Must be an Activity: it is cast to Activity in `onCreateViewHolder` and `openPopularity`,
     * and any other Context type throws ClassCastException there.
     */
    public Context context;
    public PersonHeadItemEntity headItem;
    /**
     * Read without a null check in `bindData` and in several click handlers, so a null here stops
     * binding through the catch-all in `bindData`.
     */
    public CompanyActivityEntity.ExtItemEntity extItem;
    /**
     * Shared with the tag list RecyclerView of every bound header through `setRecycledViewPool`.
     */
    public RecyclerView.RecycledViewPool pool;
    /**
     * Static but assigned through `this` in the constructor, so the adapter constructed last sets
     * the layout that every instance's signature touch handler toggles.
     */
    public static ScrollableLayout scrollLayout;
    /**
     * When true, the more-info entry stays hidden even if an IP city is present.
     */
    public boolean hideMoreInfo;

    public int lineCount = 0;
    public int lineHeight;
    public int placeholder = 0;
    /**
     * Pixels scrolled by `autoScroll` since the last jump back to the top. It is reset to 0 when
     * it reaches `scrollLimit` minus a third of a line.
     */
    public int scrollOffset;
    /**
     * Set by `autoScroll` to `lineCount` times `lineHeight`, the scroll distance after which the
     * text jumps back to the top.
     */
    public int scrollLimit;

    public PersonHomeHeaderModuleAdapter(Context context, PersonHeadItemEntity headItem, CompanyActivityEntity.ExtItemEntity extItem, RecyclerView.RecycledViewPool pool, ScrollableLayout scrollLayout, boolean hideMoreInfo) {
        this.context = context;
        this.headItem = headItem;
        this.extItem = extItem;
        this.pool = pool;
        this.scrollLayout = scrollLayout;
        this.hideMoreInfo = hideMoreInfo;
    }

    /**
     * 返回当前TabModule对应的实体
     */
    public PersonHeadItemEntity getItemEntity() {
        // Returns the entity given to the constructor as is.
        return headItem;

    }
    /**
     * Starts LoginActivity with the extra PERSON_HOME set to 1. Every action below that needs a
     * signed-in user falls back to this, except the service-details button.
     */
    public final void openLogin() {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("PERSON_HOME",1);
        context.startActivity(intent);
    }

    /**
     * Ignores fast repeated taps and negative user ids. It uses startActivityForResult with
     * request code 291, so the result comes back to the hosting Activity's onActivityResult.
     */
    public final void openPopularity(int user_id) {
        if(ClickUtils.isFastClick() || user_id < 0){
            return;
        }
        Intent intent = new Intent(context, PopularityListActivity.class);
        intent.putExtra("uid",user_id);
        ((Activity) context).startActivityForResult(intent,291);
    }

    /**
     * Preset covers indexed by cover number minus one: cover 1 maps to `bg_webp_1` and cover 12 to
     * `bg_webp_12`.
     */
    public int[] bgImageRes = new int[]{R.mipmap.bg_webp_1, R.mipmap.bg_webp_2, R.mipmap.bg_webp_3,
            R.mipmap.bg_webp_4, R.mipmap.bg_webp_5, R.mipmap.bg_webp_6, R.mipmap.bg_webp_7,
            R.mipmap.bg_webp_8, R.mipmap.bg_webp_9, R.mipmap.bg_webp_10, R.mipmap.bg_webp_11, R.mipmap.bg_webp_12};

    @Override
    public HeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with `attachToRoot` false. The parent supplies layout params only, and
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_person_home_header, parent, false);
        HeaderViewHolder holder = new HeaderViewHolder(view);

        //改变头高度控制间距
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.space.getLayoutParams();
        // Makes the spacer as tall as the status bar so the header content starts below it. The
        // cast needs the spacer's layout params to be LinearLayout.LayoutParams.
        layoutParams.height = ScreenUtils.getStatusBarHeight((Activity) context);
        holder.space.setLayoutParams(layoutParams);

        return holder;
    }

    @Override
    public void bindData(@NonNull final HeaderViewHolder holder, int position, final int offsetTotal) {
        // If `headItem` or its user is null, nothing is bound and the recycled views keep their
        // earlier state.
        if (headItem != null) {
            // Any exception thrown while binding is caught and discarded by the empty catch at the
            // end. Binding then stops at that point, and the views not yet reached keep their
            // previous values.
            try {
                final CommonUserEntity user = headItem.getUser();
                if (user != null) {
                    // An uploaded background URL takes precedence over the preset cover number.
                    if (headItem.getAttach() != null && !TextUtils.isEmpty(headItem.getAttach().getOrigin_url())) {
                        ImageOptions.Builder options = ImageOptions.Companion.newBuilder();
                        options.centerCrop = true;
                        options.placeholder = R.mipmap.bg_webp_1;
                        options.errorDrawable = null;
                        ImageLoader.INSTANCE.loadUrl(holder.ivHeader, headItem.getAttach().getOrigin_url(), options.build());
                    } else {
                        try {
                            // Cover 5 loads `bg_webp_5`. Cover 0 gives index -1 and cover 13 gives
                            // index 12, and both throw ArrayIndexOutOfBoundsException, which the
                            // catch below turns into `bgImageRes[0]`.
                            int coverRes = bgImageRes[headItem.getCover() - 1];
                            ImageOptions.Builder options = ImageOptions.Companion.newBuilder();
                            options.centerCrop = true;
                            options.placeholder = R.mipmap.bg_webp_1;
                            options.errorDrawable = null;
                            ImageLoader.INSTANCE.loadResource(holder.ivHeader, coverRes, options.build());
                        } catch (Exception ex) {
                            ImageOptions.Builder options = ImageOptions.Companion.newBuilder();
                            options.centerCrop = true;
                            options.placeholder = R.mipmap.bg_webp_1;
                            options.errorDrawable = null;
                            ImageLoader.INSTANCE.loadResource(holder.ivHeader, bgImageRes[0], options.build());
                        }
                    }
                    // Only the signed-in owner of the profile gets a response to a background tap:
                    // it opens PersonBgActivity with the current cover id. Other users' taps do
                    // nothing.
                    holder.ivHeader.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(UserManager.getInstance().isLogin() && user.getUser_id() ==  UserManager.getInstance().getUid()){
                                Intent intent = new Intent(context, PersonBgActivity.class);
                                intent.putExtra("cover_id",headItem.getCover());
                                context.startActivity(intent);
                            }

                        }
                    });

                    // A tap on the avatar opens the photo viewer with a one-entry list whose `url`
                    // and `big_url` are both the avatar address. Fast repeated taps and negative
                    // ids are ignored.
                    holder.customAvatar.setAvatar(user.getAvatar(), user.getBadges());
                    holder.customAvatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtils.isFastClick() || user.getUser_id() < 0) {
                                return;
                            }
                            ArrayList<AttachesEntity> attachesEntities = new ArrayList<>();
                            AttachesEntity attachesEntity = new AttachesEntity();
                            attachesEntity.setBig_url(user.getAvatar());
                            attachesEntity.setUrl(user.getAvatar());
                            attachesEntities.add(attachesEntity);
                            Intent intent = new Intent(context, PhotoSeeAndSaveActivity.class);
                            intent.putExtra("photo_list", attachesEntities);
                            intent.putExtra("view_avator", true);
                            context.startActivity(intent);
                        }
                    });

                    // The audit mark appears only on the viewer's own profile when
                    // `is_avatar_verify` is 1. This checks the uid alone and not `isLogin`.
                    if(user.getUser_id() ==  UserManager.getInstance().getUid() && user.getIs_avatar_verify() == 1){
                        holder.flUserHead.setVisibility(View.VISIBLE);
                        holder.ivAudit.setVisibility(View.VISIBLE);
                    }else {
                        holder.flUserHead.setVisibility(View.GONE);
                        holder.ivAudit.setVisibility(View.GONE);
                    }


                    // Four cases. User -1 hides the edit button and all three action rows. Own
                    // profile shows only the edit button. Otherwise a service account shows the
                    // service row, and any other user shows either the chat row or the follow row.
                    if (user.getUser_id() == -1) {
                        holder.editInfoTv.setVisibility(View.GONE);
                        holder.optionServiceLl.setVisibility(View.GONE);
                        holder.optionChatLl.setVisibility(View.GONE);
                        holder.optionFollowLl.setVisibility(View.GONE);
                    } else if (user.getUser_id() == UserManager.getInstance().getUid()) {
                        holder.editInfoTv.setVisibility(View.VISIBLE);
                        holder.optionServiceLl.setVisibility(View.GONE);
                        holder.optionChatLl.setVisibility(View.GONE);
                        holder.optionFollowLl.setVisibility(View.GONE);
                        holder.editInfoTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ClickUtils.isFastClick()) {
                                    return;
                                }
                                if (UserManager.getInstance().isLogin()) {

                                    // `is_join_meet` 1 opens EditPersonInfoActivity with type 3;
                                    // any other value opens PersonDetailActivity.
                                    if (extItem.getIs_join_meet() == 1) {
                                        Intent intent = new Intent(context, EditPersonInfoActivity.class);
                                        intent.putExtra("type", 3);
                                        context.startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context, PersonDetailActivity.class);
                                        context.startActivity(intent);
                                    }

                                } else {

                                    openLogin();
                                }

                            }
                        });
                    } else {
                        holder.editInfoTv.setVisibility(View.GONE);
                        //是否是服务号
                        if (extItem.getIs_service_account() == 1) {
                            holder.optionServiceLl.setVisibility(View.VISIBLE);
                            holder.optionChatLl.setVisibility(View.GONE);
                            holder.optionFollowLl.setVisibility(View.GONE);

                            // These two buttons swap only on the next bind. followUser itself just
                            // posts FollowStateEvent and never changes visibility.
                            if(user.getIs_followed() == 1){
                                holder.followedServiceBt.setVisibility(View.VISIBLE);
                                holder.followServiceBt.setVisibility(View.GONE);
                            }else {
                                holder.followedServiceBt.setVisibility(View.GONE);
                                holder.followServiceBt.setVisibility(View.VISIBLE);
                            }
                            holder.followServiceBt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (ClickUtils.isFastClick()) {
                                        return;
                                    }
                                    if (UserManager.getInstance().isLogin()) {
                                        // When `in_her_blacklist` is 1, only a toast is shown and
                                        // no follow request is sent.
                                        if(extItem.getIn_her_blacklist() == 1){
                                            Toast.makeText(context,"对方拒绝了你的关注",Toast.LENGTH_LONG).show();
                                        }else {
                                            followUser(1, user.getUser_id(), holder);
                                        }
                                    } else {
                                        openLogin();
                                    }
                                }
                            });
                            holder.followedServiceBt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Unfollow from the service row skips the fast-click check.
                                    // `followUser` still handles the not-signed-in case on its
                                    // own.
                                    followUser(0, user.getUser_id(), holder);
                                }
                            });

                            holder.godetailServiceBt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (ClickUtils.isFastClick()) {
                                        return;
                                    }
                                    if (UserManager.getInstance().isLogin()) {
                                        Intent intent = new Intent(context, ServiceDetailActivity.class);
                                        intent.putExtra("service_id",extItem.getService_id());
                                        context.startActivity(intent);

                                    }else {
                                        // When not signed in, this branch calls `UrlRouter.open`
                                        // with an empty string instead of `openLogin`.
                                        UrlRouter.open(context,"",true);
                                    }
                                }
                            });
                            holder.chatServiceIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                        openChat(user.getUser_id(), user.getUsername(), user.getAvatar());
                                  }
                            });
                        } else {
                            holder.optionServiceLl.setVisibility(View.GONE);
                            // For an ordinary user, `is_followed` 1 shows the chat row and
                            // anything else shows the follow row. The rows swap only on a later
                            // bind.
                            if(user.getIs_followed() == 1){
                                holder.optionChatLl.setVisibility(View.VISIBLE);
                                holder.optionFollowLl.setVisibility(View.GONE);
                            }else {
                                holder.optionFollowLl.setVisibility(View.VISIBLE);
                                holder.optionChatLl.setVisibility(View.GONE);
                            }
                            holder.chatBt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openChat(user.getUser_id(), user.getUsername(), user.getAvatar());
                                }
                            });


                            holder.followIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // `followIv` sends 0 (unfollow) and `followBt` below sends 1
                                    // (follow). Neither applies a fast-click check, so repeats are
                                    // held off only by `followUser` disabling the buttons.
                                    followUser(0, user.getUser_id(), holder);
                                }
                            });

                            holder.followBt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    followUser(1, user.getUser_id(), holder);
                                }
                            });
                            holder.chatIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                        openChat(user.getUser_id(), user.getUsername(), user.getAvatar());
                                }
                            });

                        }
                    }


                    holder.tvUsername.setText(user.getUsername());


                    // An empty remark name hides the view. Otherwise it is shown in parentheses,
                    // so "abc" becomes "(abc)".
                    if (TextUtils.isEmpty(headItem.getRemark_name())) {
                        holder.tvBakname.setVisibility(View.GONE);
                    } else {
                        holder.tvBakname.setVisibility(View.VISIBLE);
                        holder.tvBakname.setText("(" + headItem.getRemark_name() + ")");
                    }
                    // An empty IP city hides the more-info entry whatever `hideMoreInfo` says. The
                    // entry is visible only when a city is present and `hideMoreInfo` is false.
                    if (TextUtils.isEmpty(headItem.getIp_city())) {
                        holder.tvIpAddress.setVisibility(View.GONE);
                        holder.moreinfoLl.setVisibility(View.GONE);
                    } else {
                        holder.tvIpAddress.setVisibility(View.VISIBLE);
                        holder.tvIpAddress.setText(headItem.getIp_city());
                        if (hideMoreInfo) {
                            holder.moreinfoLl.setVisibility(View.GONE);
                        } else {
                            holder.moreinfoLl.setVisibility(View.VISIBLE);
                        }
                    }

                    // The listener is attached even while the entry is hidden. It passes the
                    // service flag, the phone and the whole `headItem`, which `putExtra` accepts
                    // only as Serializable or Parcelable.
                    holder.moreinfoLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, AccountInfoActivity.class);
                            intent.putExtra("isService", extItem.getIs_service_account() == 1);
                            intent.putExtra("phone",extItem.getPhone());
                            intent.putExtra("data",headItem);
                            context.startActivity(intent);
                        }
                    });

                    holder.tvPopularNum.setText(headItem.getHot());
                    holder.tvPopularNum.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The popularity number and its label both route to `openPopularity`,
                            // which applies the fast-click and negative-id guards.
                            openPopularity(user.getUser_id());
                        }
                    });
                    holder.tvPopular.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openPopularity(user.getUser_id());
                        }
                    });
                    holder.tvFollowNum.setText(headItem.getFollows());
                    holder.tvFansNum.setText(headItem.getFans());

                    // An empty signature is replaced by `empty_signature_tip` on the viewer's own
                    // profile and by `person_no_activity_info` on anyone else's.
                    String str_signature = user.getSignature();
                    if (StringUtils.isEmpty(str_signature)) {
                        if (user.getUid() == UserManager.getInstance().getUid()) {
                            str_signature = context.getResources().getString(R.string.empty_signature_tip);
                        } else {
                            str_signature = context.getResources().getString(R.string.person_no_activity_info);
                        }
                    }
                    // Registered before `setText` so it runs after the next layout, when
                    // `getLineCount` reflects the new text. It removes itself on first run, and
                    // each bind registers a new one.
                    holder.tvSign.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            holder.tvSign.getViewTreeObserver().removeGlobalOnLayoutListener(this); // 避免多次调用
                            // 获取当前的行数
                            int numLines = holder.tvSign.getLineCount();
                            // Only signatures longer than 3 lines get the handler. While a finger
                            // is down, any event other than ACTION_UP stops the outer
                            // ScrollableLayout from scrolling, and ACTION_UP turns scrolling back
                            // on. Returning false lets the text view still receive the touch so it
                            // can scroll its own text.
                            if (numLines > 3) {
                                if (scrollLayout != null) {
                                    // 触摸签名时禁止外层滚动，抬起后恢复
                                    holder.tvSign.setOnTouchListener(new View.OnTouchListener() {
                                        @Override
                                        public boolean onTouch(View v, MotionEvent event) {
                                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                                scrollLayout.setCanScroll(true);
                                            } else {
                                                scrollLayout.setCanScroll(false);
                                            }
                                            return false;
                                        }
                                    });
                                }
                            }
                        }
                    });
                    holder.tvSign.setText(str_signature);

                    // Tags with empty text are left out. A null `getTags()` throws here and ends
                    // binding through the outer catch.
                    ArrayList<UserTagEntity.GroupsBean> groupsList = new ArrayList<>();
                    for(UserTagEntity.GroupsBean groupsBean : user.getTags().getGroups()){
                        if(!StringUtils.isEmpty(groupsBean.getText())){
                            groupsList.add(groupsBean);
                        }
                    }

                    //参与活动的显示
                    if (user.getTags().getIs_join_meet() == 1) {
                        // Appends a null entry as the join-meet item, so the list given to
                        // PersonLevelAdapter can end with one null.
                        groupsList.add(null);
                    }

                    // Builds a new horizontal layout manager and adapter on every bind, sharing
                    // the row pool passed to the constructor.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    PersonLevelAdapter adapter = new PersonLevelAdapter(context, groupsList);
                    holder.levelLayout.setLayoutManager(layoutManager);
                    holder.levelLayout.setRecycledViewPool(pool);
                    holder.levelLayout.setAdapter(adapter);

                }
            } catch (Exception ex) {

            }
        }
    }

    /**
     * 文本的自动滚动
     * @param editText
     */
    public final void autoScroll(final EditText  editText ) {

        // Scrolls by a third of a line every 1500 ms, then jumps back near the top. For example,
        // with 6 lines of 30 px the limit is 180 and the step is 10. The text steps while the
        // offset is below 170, which takes 17 steps, and then `scrollTo(0, -60)` runs and the
        // offset resets. With 3 lines or fewer it scrolls to the top and posts nothing, which ends
        // the loop.
        if (lineCount > 3) {
            lineHeight = editText.getLineHeight();
            scrollLimit = lineCount * lineHeight;

            // The runnable is created only once and keeps the EditText from that first call. Later
            // calls re-post the same runnable.
            if (scrollRunnable == null) {
                scrollRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (scrollOffset < (scrollLimit - lineHeight / 3)) {
                            editText.scrollBy(0, lineHeight / 3);
                            scrollOffset += lineHeight / 3;
                        } else {
                            editText.scrollTo(0, -lineHeight * (2));
                            scrollOffset = 0;
                        }
                        // Re-entering `autoScroll` re-posts the runnable, which keeps the loop
                        // going for as long as `lineCount` stays above 3.
                        autoScroll(editText);
                    }
                };
            }

            editText.postDelayed(scrollRunnable, 1500);
        } else  {
            editText.scrollTo(0, 0);
        }
    }

    /**
     * Ignores fast repeated taps and sends the uid to ChatActivity as a String. Not signed in
     * leads to the login screen.
     */
    public final void openChat(int user_id, String username, String avatar) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra("uid", "" + user_id);
            intent.putExtra("nickname", username);
            intent.putExtra("headimagename", avatar);
            context.startActivity(intent);
        } else {
            openLogin();
        }
    }

    /**
     * Stays null until `autoScroll` first runs with `lineCount` above 3.
     */
    public Runnable scrollRunnable = null;



    /**
     * `is_follow` 1 follows and 0 unfollows. When signed in, it disables all four follow buttons
     * and shows a loading dialog before the request. The follow state shown on screen does not
     * change here; other code has to react to the posted event.
     */
    public final void followUser(int is_follow, final int user_id, final HeaderViewHolder holder) {
        if (UserManager.getInstance().isLogin()) {
            // All four buttons are disabled, including hidden ones, so no second request can start
            // from any row while one is in flight.
            holder.followServiceBt.setEnabled(false);
            holder.followedServiceBt.setEnabled(false);
            holder.followBt.setEnabled(false);
            holder.followIv.setEnabled(false);

            final LoadingDialog dialog = new LoadingDialog(context);
            dialog.message = is_follow == 1 ? "正在关注..." : "正在取消关注...";
            dialog.show();

            // The user id is sent as a String built from the int.
            ApiClient.getInstance().create(UserService.class).followUser(user_id + "", is_follow)
                    .enqueue(new EntityCallback<BaseEntity<String>>() {
                        @Override
                        public void onSuc(BaseEntity<String> entity) {
                            // The follow state is sent as FollowStateEvent rather than applied
                            // here; the uid is passed as a String.
                            MyApplication.getBus().post(new FollowStateEvent(String.valueOf(user_id), is_follow, true));
                        }

                        // Failures and non-success results do nothing here. Only the cleanup in
                        // `onAfter` runs for them.
                        @Override
                        public void onFail(Call<BaseEntity<String>> call, Throwable t, int errorType) {

                        }

                        @Override
                        public void onOtherRet(BaseEntity<String> stringBaseEntity, int result) {

                        }

                        @Override
                        public void onAfter() {
                            // Undoes the setup done before the request: dismisses the dialog and
                            // re-enables the four buttons disabled at the start.
                            dialog.dismiss();
                            holder.followServiceBt.setEnabled(true);
                            holder.followedServiceBt.setEnabled(true);
                            holder.followBt.setEnabled(true);
                            holder.followIv.setEnabled(true);
                        }
                    });

        } else {
            openLogin();
        }
    }

    @Override
    public int getItemCount() {
        // The header is always a single row.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A fixed view type, so every header holder shares the same type id inside the vlayout
        // adapter.
        return 134;
    }

    /**
     * 返回一个LayoutHelper用于控制页面的布局
     * 具体的可支持的LayoutHelper参见VLayout核心库
     *
     * @return 一个LayoutHelper
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Lays the single header row out as a plain linear section.
        return new LinearLayoutHelper();
    }

    /**
     * The fields are package-private so the generated binding class in this package can assign
     * them. They are filled when the constructor calls `ButterKnife.bind`.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivbg_person_home)
        ImageView ivHeader;
        @BindView(R.id.fl_avatar_person_home)
        View flUserHead;
        @BindView(R.id.avatar_person_home)
        LayerIconsAvatar customAvatar;
        @BindView(R.id.iv_audit_person_home)
        ImageView ivAudit;
        @BindView(R.id.ll_option_service_person_home)
        LinearLayout optionServiceLl;
        @BindView(R.id.bt_followed_service_person_home)
        RTextView followedServiceBt;
        @BindView(R.id.bt_follow_service_person_home)
        VariableStateButton followServiceBt;
        @BindView(R.id.bt_godetail_service_person_home)
        VariableStateButton godetailServiceBt;
        @BindView(R.id.iv_chat_service_person_home)
        ImageView chatServiceIv;
        @BindView(R.id.ll_chat_option_person_home)
        LinearLayout optionChatLl;
        @BindView(R.id.bt_chat_person_home)
        RTextView chatBt;
        @BindView(R.id.iv_follow_person_home)
        ImageView followIv;
        @BindView(R.id.ll_follow_option_person_home)
        LinearLayout optionFollowLl;
        @BindView(R.id.bt_follow_person_home)
        VariableStateButton followBt;
        @BindView(R.id.iv_chat_person_home)
        ImageView chatIv;
        @BindView(R.id.edit_info_person_home)
        RTextView editInfoTv;

        @BindView(R.id.username_person_home)
        TextView tvUsername;
        @BindView(R.id.tv_bakname)
        TextView tvBakname;
        @BindView(R.id.tv_ip_address)
        TextView tvIpAddress;
        @BindView(R.id.num_popular_person_home)
        TextView tvPopularNum;
        @BindView(R.id.tv_popular_person_home)
        TextView tvPopular;
        @BindView(R.id.num_follow_person_home)
        TextView tvFollowNum;
        @BindView(R.id.num_fan_person_home)
        TextView tvFansNum;

        @BindView(R.id.signature_person_home)
        ScrollableTextView tvSign;
        @BindView(R.id.rv_level_person_home)
        RecyclerView levelLayout;
        @BindView(R.id.space_person_home_head)
        View space;
        @BindView(R.id.ll_more_info)
        LinearLayout moreinfoLl;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            // Builds the generated binding for this holder, which throws if the layout lacks any
            // bound id or holds a view of the wrong type.
            ButterKnife.bind(this, itemView);
        }
    }
}

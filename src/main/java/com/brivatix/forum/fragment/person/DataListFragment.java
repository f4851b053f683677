/*
 * Shows the profile detail page for the user whose id arrives in the "uid" argument, as one
 * scrollable fragment. init shows a loading view and calls initViews, which builds the lists and
 * adapters and then fetches the profile through UserService. The response fills the participation,
 * friendship, privacy and review fields, and computeStatus turns them into maskStatus and
 * tipsStatus. Those two values then decide which photo, declaration, audio, tag, auth and
 * extra-info sections appear, and what a photo tap does in openPhoto. The fragment is on the
 * application bus from onCreate to onDestroy, reloading on login and on EmptyEntityT events, and
 * any MediaPlayer it creates is released on pause, destroy or completion.
 */
package com.brivatix.forum.fragment.person;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.event.ReviewStatusEvent;
import app.event.EmptyEntityT;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.My.EditPersonInfoActivity;
import com.brivatix.forum.activity.My.PayMakeFriendsActivity;
import com.brivatix.forum.activity.My.adapter.PersonLevelAdapter;
import com.brivatix.forum.activity.photo.MakeFriendPhotoActivity;
import com.brivatix.forum.activity.photo.PhotoSeeAndSaveActivity;
import com.brivatix.forum.entity.pai.PaiFriendChooseEntity;
import com.brivatix.forum.fragment.adapter.HorizontalPhotoAdapter;
import com.brivatix.forum.fragment.adapter.MakeFriendsLikerAdapter;
import com.brivatix.forum.wedgit.AutoLineFeedLayoutManager;
import com.brivatix.forum.wedgit.CustomItemDialog;
import com.brivatix.forum.wedgit.labelLayout.LabelLayout;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.base.fragment.BaseScrollFragment;
import com.cyrofen.base.entity.AttachesEntity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.event.LoginEvent;
import com.cyrofen.base.entity.my.AudioInfoEntity;
import com.cyrofen.base.entity.my.MakeFriendsData;
import com.cyrofen.base.entity.my.PhotoInfoEntity;
import com.cyrofen.base.entity.my.TagsData;
import com.cyrofen.base.entity.my.UserTagEntity;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.cyrofen.base.wedgit.myscrolllayout.CanScrollVerticallyDelegate;
import com.cyrofen.skinlibrary.bean.config.Module;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;

import user.UserManager;

import bus.DistanceEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

import api.FriendChooseApi;

/**
 * Implements CanScrollVerticallyDelegate by forwarding both delegate methods to svRoot, so an
 * enclosing scroll layout can ask whether the profile content can still scroll before it takes the
 * gesture itself.
 */
public class DataListFragment extends BaseScrollFragment implements CanScrollVerticallyDelegate {
    @BindView(R.id.lbl_label)
    LabelLayout lbl_label;
    @BindView(R.id.v_bottom_gradient)
    View v_bottom_gradient;
    @BindView(R.id.iv_loading)
    ImageView iv_loading;

    @BindView(R.id.sv_root)
    ScrollView svRoot;
    @BindView(R.id.rv_jiaoyou_photo)
    RecyclerView rv_jiaoyou_photo;
    @BindView(R.id.tv_photo_num)
    TextView tv_photo_num;
    @BindView(R.id.ll_age)
    LinearLayout ll_age;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.btn_play_anim)
    Button btn_play_anim;
    @BindView(R.id.ll_yuyintiao)
    LinearLayout ll_yuyintiao;
    @BindView(R.id.div_jiaoyou)
    View div_jiaoyou;
    @BindView(R.id.div_yuyin)
    View div_yuyin;
    @BindView(R.id.div_jiaoyou_age)
    View div_jiaoyou_age;
    @BindView(R.id.ll_tags)
    LinearLayout ll_tags;
    @BindView(R.id.tv_yuyin_time)
    TextView tv_yuyin_time;
    @BindView(R.id.ll_jiaoyou_info)
    LinearLayout ll_jiaoyou_info;
    @BindView(R.id.div_jiaoyou_info)
    View div_jiaoyou_info;
    @BindView(R.id.div_jiaoyou2)
    View div_jiaoyou2;
    /**
     * The auth tag layout is added to exactly one of these two containers per load: this one when
     * the extra-info block is hidden, vs_auth_jiaoyou when it is shown. authAtInfo records which
     * one was used.
     */
    @BindView(R.id.ll_auth_info)
    LinearLayout vs_auth_info;
    @BindView(R.id.ll_auth_jiaoyou)
    LinearLayout vs_auth_jiaoyou;
    /**
     * Inflated only by fillExtraInfo. A ViewStub can be inflated once; a second inflate call
     * throws IllegalStateException, which fillExtraInfo catches, so a later reload does not refill
     * these rows.
     */
    @BindView(R.id.vs_info)
    ViewStub vs_info;
    @BindView(R.id.tv_declaration)
    TextView tv_declaration;
    /**
     * Holds one viewer entry per photo the server actually returned, with no placeholders, in the
     * same order as the start of photos. openPhoto hands it to PhotoSeeAndSaveActivity, so index 0
     * here matches adapter position 0.
     */
    public ArrayList<AttachesEntity> attachList;
    /**
     * Non-null only while a clip is being prepared or played. Every path that ends playback
     * releases it and sets it to null, and both the click guard and the onPrepared callback test
     * it for null.
     */
    public MediaPlayer player;
    /**
     * Frame animation on btn_play_anim while audio plays; stopping it always goes with resetting
     * the button to the static icon_yuyin3 image.
     */
    public AnimationDrawable playAnim;
    @BindView(R.id.rl_photo)
    RelativeLayout rl_photo;

    /**
     * Id of the profile being shown, read from the "uid" argument in onCreate. It stays 0 when the
     * fragment is created without arguments.
     */
    public int uid;
    /**
     * reviewStatus starts at -1 meaning "not known yet"; openPhoto skips its review-status dialogs
     * while it is -1, and the guest branch of computeStatus puts it back to -1. myUid is read once
     * in onCreate and is not refreshed by the onEvent handlers.
     */
    public int joinStatus, joinStatusMe, reviewStatus = -1, isFriend, privacyStatus, myUid;
    public int maskStatus; // 为 3 时展示全部照片与资料
    /**
     * -1 until computeStatus first sets it. In loadUserInfo the value 5 hides almost every section
     * and 6 shows only photos; in openPhoto it picks between opening the viewer (0) and one of the
     * dialogs (1 to 4, 6).
     */
    public int tipsStatus = -1;
    /**
     * Backs rv_jiaoyou_photo. photos holds the returned photos followed by empty placeholders, so
     * the strip length equals photos_num even when the server sends fewer items.
     */
    public HorizontalPhotoAdapter photoAdapter;
    public ArrayList<PhotoInfoEntity> photos;
    public CustomItemDialog tipDialog;
    public Custom2btnDialog confirmDialog;
    @BindView(R.id.ll_jiaoyou_photo)
    LinearLayout ll_jiaoyou_photo;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.rl_constellation)
    RelativeLayout rl_constellation;
    @BindView(R.id.tv_constellation)
    TextView tv_constellation;
    @BindView(R.id.line_constellation)
    View lineConstellation;
    @BindView(R.id.rl_jiaoyou)
    RelativeLayout rl_jiaoyou;
    @BindView(R.id.rl_yuyin)
    RelativeLayout rl_yuyin;
    /**
     * Last profile returned with ret 0. playAudio reads the audio url from it, so audio can only
     * play after a successful load.
     */
    public MakeFriendsData userData;
    public MakeFriendsData.UserInfoStatus userInfoStatus;

    /**
     * The adapter and layout manager are created once in initViews and reused by bindAuthTags,
     * whichever container the auth list ends up in.
     */
    public PersonLevelAdapter levelAdapter;
    public AutoLineFeedLayoutManager layoutManager;
    public RecyclerView authRecyclerView;
    /**
     * True when the auth tags were placed in vs_auth_info. After a load, if tv_more is hidden,
     * this flag and a non-empty levelAdapter together hide the constellation divider line.
     */
    public boolean authAtInfo;


    public List<MakeFriendsData.Liker> likers;
    public MakeFriendsLikerAdapter likerAdapter;

    /**
     * Indexed together with labelColors: tag i takes index i % 4 in both arrays, so tag 5 gets the
     * second background and the second text colour.
     */
    public static final int[] labelBackgrounds = {R.drawable.label_selected_fffa9a9, R.drawable.label_selected_15bfff, R.drawable.label_selected_50d165, R.drawable.label_selected_ff961b};
    public static final int[] labelColors = {R.color.color_ffa9a9, R.color.color_15bfff, R.color.color_50d165, R.color.color_ff961b}; // 标签颜色循环使用这几个颜色
    public int pendingValue, pendingIndex;
    public boolean isPending;

    /**
     * Set from admin_need_vip == 1 on every successful load and used by computeStatus to choose
     * between the normal rules and the VIP-only rules. It is null until the first response.
     */
    public Boolean adminNeedVip;
    /**
     * Set from is_meet_vip == 1; only the VIP-only branch of computeStatus reads it.
     */
    public Boolean meetVip;

    // what 为 1 时刷新点赞列表，并按 COUNT 重新请求
    public Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message message) {
            // Only what == 1 is handled; any other message is ignored. Overriding dispatchMessage
            // replaces the default routing, so a Runnable posted to this handler is not run. If
            // the Bundle has no "COUNT" key, getInt returns 0 and that is the count passed on.
            if (message.what == 1) {
                Bundle data = message.getData();
                likerAdapter.notifyDataSetChanged();
                int count = data.getInt("COUNT");
                loadPaiFriends(count);
            }
        }
    };

    @Override
    public int getLayoutId() {
        // This fragment's content view comes from the fragment_dynamiclist layout.
        return R.layout.fragment_dynamiclist;
    }

    @Override
    public void onFirstVisible() {

    }

    /**
     * Called by the base fragment to start the page. The loading view is shown first so that onSuc
     * can dismiss it, or onFail can switch it to its failed state, when the request started by
     * initViews returns.
     */
    @Override
    public void init() {
        // mLoadingView is tested here, but the request callbacks in loadUserInfo call it without a
        // check.
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
        initViews();
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void applyModule(Module module) {

    }

    @Override
    public void onInvisible() {
    }

    @Override
    public void onFirstInvisible() {
    }

    /**
     * Builds the lists and adapters before calling loadUserInfo, because the response handler
     * clears and refills photos and attachList and notifies photoAdapter.
     */
    private void initViews() {
        attachList = new ArrayList<AttachesEntity>();
        tipDialog = new CustomItemDialog(mContext);
        confirmDialog = new Custom2btnDialog(mContext);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // A horizontal LinearLayoutManager makes the photo list a single row that scrolls
        // sideways.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rv_jiaoyou_photo.setLayoutManager(manager);
        photos = new ArrayList<>();
        photoAdapter = new HorizontalPhotoAdapter(mContext, photos);
        rv_jiaoyou_photo.setAdapter(photoAdapter);
        likers = new ArrayList<>();
        likerAdapter = new MakeFriendsLikerAdapter(mContext, likers);


        // Starts with no data; bindAuthTags supplies the auth groups after the profile response
        // arrives.
        levelAdapter = new PersonLevelAdapter(mContext, null);
        layoutManager = new AutoLineFeedLayoutManager();

        loadUserInfo();
        // Every photo tap in the strip, placeholders included, goes through openPhoto with the
        // adapter position.
        setPhotoClickListener();
    }

    private void setPhotoClickListener() {
        photoAdapter.setOnPhotoClickListener(new HorizontalPhotoAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(int position) {
                openPhoto(position);

            }
        });
    }

    /**
     * Width grows by 2dp per second from 78dp, counting the first second as the base: 10 s gives
     * 78 + 2 × 9 = 96dp and 59 s gives 194dp. From 60 s on it is fixed at 78 + 2 × 60 = 198dp.
     * Each term goes through dp2px on its own, so the pixel total can differ by rounding from one
     * conversion of the full dp sum.
     */
    private void updateAudioBarWidth(int audio_time_second) {
        // The cast assumes ll_yuyintiao sits inside a RelativeLayout; with any other parent the
        // cast throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_yuyintiao.getLayoutParams();
        if (audio_time_second < 60) {
            layoutParams.width = DensityUtils.dp2px(mContext, 78) + DensityUtils.dp2px(mContext, 2) * (audio_time_second - 1);
        } else {
            layoutParams.width = DensityUtils.dp2px(mContext, 78) + DensityUtils.dp2px(mContext, 2) * (60);
        }
        ll_yuyintiao.setLayoutParams(layoutParams);
    }

    /**
     * The only argument the fragment reads is "uid", so it should be created through this factory.
     * Without arguments uid stays 0.
     */
    public static DataListFragment newInstance(int uid) {
        DataListFragment fragment = new DataListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // prepareLoad runs before the superclass's onActivityCreated.
        prepareLoad();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering on the application bus is what delivers the LoginEvent and EmptyEntityT
        // handlers below. It is matched by the unregister at the end of onDestroy.
        super.onCreate(savedInstanceState);
        MyApplication.getBus().register(this);
        // This id is compared with uid in computeStatus to detect the viewer looking at their own
        // profile.
        myUid = UserManager.getInstance().getUid();
        if (getArguments() != null) {
            uid = getArguments().getInt("uid");
        }
    }

    /**
     * Repeats the playback teardown from onPause. Because onPause runs first in the normal
     * lifecycle, player and playAnim are usually already null here and only the bus unregister has
     * an effect.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playAnim != null) {
            playAnim.stop();
            playAnim = null;
            // Puts the button back to the static speaker image, since the animation drawable would
            // otherwise stay on its current frame.
            btn_play_anim.setBackgroundResource(R.mipmap.icon_yuyin3);
        }
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        // Unregistering last keeps bus events from reaching this fragment after its views are
        // gone.
        MyApplication.getBus().unregister(this);

    }

    /**
     * Clears attachList before starting a new request; the success handler clears it again, so a
     * reload never shows the old user's viewer entries alongside new ones.
     */
    public void onEvent(LoginEvent loginEvent) {
        if (attachList != null) {
            attachList.clear();
        }
        loadUserInfo();
    }

    /**
     * Any EmptyEntityT posted on the bus triggers a full profile reload.
     */
    public void onEvent(EmptyEntityT emptyEntityT) {
        loadUserInfo();
    }


    /**
     * Stops and frees the player as soon as the fragment is paused, so audio does not keep playing
     * in the background. The next tap on the audio bar builds a new player and starts from the
     * beginning.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (playAnim != null) {
            playAnim.stop();
            playAnim = null;
            btn_play_anim.setBackgroundResource(R.mipmap.icon_yuyin3);
        }
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }

    }

    //点击相关事件
    @OnClick({R.id.tv_more, R.id.rl_photo, R.id.ll_yuyintiao})
    public void onClick(View view) {
        // tv_more opens the photo flow with position -1, which never takes the position-0 shortcut
        // in openPhoto. Any exception from that path is swallowed, so a tap on tv_more may do
        // nothing.
        switch (view.getId()) {
            case R.id.tv_more:
                try {
                    openPhoto(-1);
                } catch (Exception ignored) {

                }
                break;
            case R.id.rl_photo:
                // Passes the full photos list, placeholders included, together with the current
                // maskStatus, tipsStatus and reviewStatus, so the photo activity can apply the
                // same masking and prompts.
                Intent intent = new Intent(mContext, MakeFriendPhotoActivity.class);
                intent.putExtra("PHOTO_DETAIL", photos);
                intent.putExtra("MASK_STATUS", maskStatus);
                intent.putExtra("TIPS_STATUS", tipsStatus);
                intent.putExtra("review_status_me", reviewStatus);
                startActivity(intent);
                break;
            case R.id.ll_yuyintiao:

                // A tap while a clip is playing is ignored. A tap during preparation (not playing
                // yet), after completion or after a pause falls through to playAudio and starts a
                // fresh player.
                if (player != null) {
                    if (player.isPlaying()) {
                        LogUtils.d("正在播放");
                        return;
                    }
                }
                playAudio();
                break;
        }
    }

    /**
     * The animation starts before the audio is ready, so the button reacts at once. Any previous
     * player is released and replaced, and prepareAsync hands off to onPrepared, which starts
     * playback. userData must already be loaded, because the url comes from its audio entry.
     */
    private void playAudio() {
        btn_play_anim.setBackgroundResource(R.drawable.play_audio_anim);
        playAnim = (AnimationDrawable) btn_play_anim.getBackground();
        playAnim.start();

        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            // reset puts the new player into its idle state before the stream type and data source
            // are set.
            player.reset();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(mContext, Uri.parse(userData.getAudio().getUrl()));
            player.prepareAsync();
        } catch (IOException e) {

        }
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // Preparation finishes asynchronously; if onPause or onDestroy has released the
                // player in the meantime, the field is null and playback is not started.
                if (player != null)
                    player.start();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // Releases the finished player and nulls the field so the next tap builds a new
                // one; the view null check covers completion arriving after the views are gone.
                if (player != null)
                    player.release();
                player = null;
                if (playAnim != null)
                    playAnim.stop();
                if (btn_play_anim != null)
                    btn_play_anim.setBackgroundResource(R.mipmap.icon_yuyin3);
            }
        });

    }


    /**
     * Fetches the profile for uid. The success path copies the status flags, runs computeStatus,
     * places the auth tags, then fills photos, declaration, audio and tags according to
     * tipsStatus. It then fills the basic info rows and finally posts the distance. A ret other
     * than 0 only dismisses the loading view.
     */
    private void loadUserInfo() {
        ApiClient.getInstance().create(UserService.class).userJiaoyouInfo(uid).enqueue(new EntityCallback<BaseEntity<MakeFriendsData>>() {

            @Override
            public void onSuc(BaseEntity<MakeFriendsData> entity) {
                // The loading view is dismissed before ret is checked, so a non-zero ret leaves
                // the page visible with whatever it showed before.
                mLoadingView.dismissLoadingView();
                if (entity.getRet() == 0) {
                    userData = entity.getData();
                    String.valueOf(entity.getData());
                    if (userData != null) {
                        // All status fields are taken from the same response before computeStatus
                        // runs, because it reads every one of them.
                        userInfoStatus = userData.getList_visible();
                        joinStatus = userData.getJoin_status();
                        joinStatusMe = userData.getJoin_status_me();
                        isFriend = userData.getIs_friend();
                        privacyStatus = userData.getPrivacy_status();
                        reviewStatus = userData.getReview_status_me();
                        // Tells other bus subscribers the viewer's review status for this profile
                        // as soon as it is known.
                        MyApplication.getBus().post(new ReviewStatusEvent(reviewStatus));
                        if (userData.getAdmin_need_vip() == 1) { // 根据管理员设置判断
                            adminNeedVip = true;
                        } else {
                            adminNeedVip = false;
                        }
                        if (userData.getIs_meet_vip() == 1) { // 标识用户本身是否符合权限
                            meetVip = true;
                        } else {
                            meetVip = false;
                        }
                        // Must run after the flags above are set and before the visibility
                        // branches below, which read tipsStatus and maskStatus.
                        computeStatus();

                        List<UserTagEntity.GroupsBean> groupsBeans = null;
                        if (userData.getAuths() != null) {
                            groupsBeans = userData.getAuths().getGroups();
                        }
                        // A blocked friendship (isFriend 2) or a joinStatus of 0 or 2 hides the
                        // ll_jiaoyou_info block, and the auth layout goes into vs_auth_info
                        // instead.
                        if (isFriend == 2 || joinStatus == 2 || joinStatus == 0) {
                            ll_jiaoyou_info.setVisibility(View.GONE);
                            div_jiaoyou_info.setVisibility(View.GONE);
                            if (groupsBeans != null && groupsBeans.size() > 0) {
                                // Inflating with a null parent means the layout root's own
                                // layout_* attributes are not applied; addView gives it default
                                // layout params instead.
                                View authLayout = LayoutInflater.from(mContext).inflate(R.layout.layout_auth_person, null);
                                vs_auth_info.addView(authLayout);
                                authRecyclerView = vs_auth_info.findViewById(R.id.rv_auth);
                                authAtInfo = true;
                                vs_auth_jiaoyou.setVisibility(View.GONE);
                                bindAuthTags(groupsBeans, vs_auth_jiaoyou);
                            }
                        } else {
                            // When the block is visible, the auth layout is placed in
                            // vs_auth_jiaoyou, its top divider and the bottom gradient are hidden,
                            // and vs_auth_info is hidden.
                            ll_jiaoyou_info.setVisibility(View.VISIBLE);
                            div_jiaoyou_info.setVisibility(View.VISIBLE);
                            if (groupsBeans != null && groupsBeans.size() > 0) {
                                View authLayout = LayoutInflater.from(mContext).inflate(R.layout.layout_auth_person, null);
                                vs_auth_jiaoyou.addView(authLayout);
                                authRecyclerView = vs_auth_jiaoyou.findViewById(R.id.rv_auth);
                                vs_auth_jiaoyou.findViewById(R.id.line_top_auth).setVisibility(View.GONE);
                                v_bottom_gradient.setVisibility(View.GONE);
                                authAtInfo = false;
                                vs_auth_info.setVisibility(View.GONE);
                                bindAuthTags(groupsBeans, vs_auth_jiaoyou);
                            }
                        }
                        // Both lists are emptied before refilling, so a reload replaces the photos
                        // instead of appending to the previous set.
                        if (photos != null) {
                            photos.clear();
                        }
                        if (attachList != null) {
                            attachList.clear();
                        }

                        // tipsStatus 5 hides photos, declaration, audio and tags; only the basic
                        // info rows filled further down remain.
                        if (tipsStatus == 5) {
                            ll_jiaoyou_photo.setVisibility(View.GONE);
                            tv_declaration.setVisibility(View.GONE);
                            rl_jiaoyou.setVisibility(View.GONE);
                            div_jiaoyou.setVisibility(View.GONE);
                            div_jiaoyou2.setVisibility(View.GONE);
                            ll_yuyintiao.setVisibility(View.GONE);
                            rl_yuyin.setVisibility(View.GONE);
                            div_yuyin.setVisibility(View.GONE);
                            ll_tags.setVisibility(View.GONE);
                        } else if (tipsStatus == 6) { // 非特权会员，只显示照片
                            // Same photo fill as the general branch below. Afterwards tv_more is
                            // made visible, so tapping it leads to the VIP dialog in openPhoto.
                            List<PhotoInfoEntity> photosEntityList = userData.getPhotos();
                            if (photosEntityList == null || photosEntityList.size() == 0) {
                                ll_jiaoyou_photo.setVisibility(View.GONE);
                            } else {
                                ll_jiaoyou_photo.setVisibility(View.VISIBLE);
                                // The label shows photos_num, the server's total, which can be
                                // larger than the number of photo entries sent.
                                tv_photo_num.setText("共" + userData.getPhotos_num() + "张");
                                for (int i = 0; i < photosEntityList.size(); i++) {
                                    AttachesEntity attachesEntity = new AttachesEntity();
                                    PhotoInfoEntity item = photosEntityList.get(i);
                                    // Each returned photo is stamped with the current maskStatus,
                                    // so the adapter can show it masked or clear.
                                    item.setMaskStatus(maskStatus);
                                    attachesEntity.setUrl(item.getUrl());
                                    attachesEntity.setBig_url(item.getBig_url());
                                    attachesEntity.setWidth(item.getWidth());
                                    attachesEntity.setHeight(item.getHeight());
                                    attachesEntity.setVideo_url(item.getVideo_url());
                                    attachList.add(attachesEntity);
                                }

                                // Placeholders pad photos up to photos_num. For example,
                                // photos_num 9 with 3 returned photos gives 3 real entries plus 6
                                // empty ones carrying only maskStatus, while attachList holds 3.
                                photos.addAll(photosEntityList);
                                try {
                                    if (userData.getPhotos_num() > photosEntityList.size()) {
                                        for (int i = 0; i < (userData.getPhotos_num() - photosEntityList.size()); i++) {
                                            PhotoInfoEntity photoInfoEntity = new PhotoInfoEntity();
                                            photoInfoEntity.setMaskStatus(maskStatus);
                                            photos.add(photoInfoEntity);
                                        }
                                    }
                                } catch (Exception e) {
                                }
                                photoAdapter.notifyDataSetChanged();
                            }

                            tv_declaration.setVisibility(View.GONE);
                            rl_jiaoyou.setVisibility(View.GONE);
                            div_jiaoyou.setVisibility(View.GONE);
                            div_jiaoyou2.setVisibility(View.GONE);
                            ll_yuyintiao.setVisibility(View.GONE);
                            rl_yuyin.setVisibility(View.GONE);
                            div_yuyin.setVisibility(View.GONE);
                            tv_more.setVisibility(View.VISIBLE);
                            ll_tags.setVisibility(View.GONE);
                        } else {
                            // Default case: photos, declaration, audio and tags are each shown
                            // only when the response has content for them.
                            List<PhotoInfoEntity> photosEntityList = userData.getPhotos();
                            if (photosEntityList == null || photosEntityList.size() == 0) {
                                ll_jiaoyou_photo.setVisibility(View.GONE);
                            } else {
                                ll_jiaoyou_photo.setVisibility(View.VISIBLE);
                                tv_photo_num.setText("共" + userData.getPhotos_num() + "张");
                                // These null checks keep the fill working if the lists were never
                                // created; initViews normally creates both.
                                if (attachList == null) {
                                    attachList = new ArrayList<AttachesEntity>();
                                }

                                if (photos == null) {
                                    photos = new ArrayList<PhotoInfoEntity>();
                                }
                                for (int i = 0; i < photosEntityList.size(); i++) {
                                    AttachesEntity attachesEntity = new AttachesEntity();
                                    PhotoInfoEntity item = photosEntityList.get(i);
                                    item.setMaskStatus(maskStatus);
                                    attachesEntity.setUrl(item.getUrl());
                                    attachesEntity.setBig_url(item.getBig_url());
                                    attachesEntity.setWidth(item.getWidth());
                                    attachesEntity.setHeight(item.getHeight());
                                    attachesEntity.setVideo_url(item.getVideo_url());
                                    attachList.add(attachesEntity);
                                }

                                photos.addAll(photosEntityList);
                                try {
                                    if (userData.getPhotos_num() > photosEntityList.size()) {
                                        for (int i = 0; i < (userData.getPhotos_num() - photosEntityList.size()); i++) {
                                            PhotoInfoEntity photoInfoEntity = new PhotoInfoEntity();
                                            photoInfoEntity.setMaskStatus(maskStatus);
                                            photos.add(photoInfoEntity);
                                        }
                                    }
                                } catch (Exception e) {
                                }

                                // Only creates an adapter if none exists. A newly created one here
                                // is not attached to rv_jiaoyou_photo; in the normal flow the
                                // adapter from initViews is the one notified.
                                if (photoAdapter == null) {
                                    photoAdapter = new HorizontalPhotoAdapter(mContext, photos);
                                }

                                photoAdapter.notifyDataSetChanged();

                            }

                            //个性宣言
                            if (StringUtils.isEmpty(userData.getDeclaration())) {
                                // An empty declaration hides its text, its container and both
                                // dividers around it together.
                                tv_declaration.setVisibility(View.GONE);
                                rl_jiaoyou.setVisibility(View.GONE);
                                div_jiaoyou.setVisibility(View.GONE);
                                div_jiaoyou2.setVisibility(View.GONE);


                            } else {
                                tv_declaration.setVisibility(View.VISIBLE);
                                rl_jiaoyou.setVisibility(View.VISIBLE);
                                div_jiaoyou.setVisibility(View.VISIBLE);
                                div_jiaoyou2.setVisibility(View.VISIBLE);
                                tv_declaration.setText(userData.getDeclaration());

                            }
                            //语音条
                            AudioInfoEntity audioInfoEntity = userData.getAudio();
                            // getAudio() must not be null here. With a url present, the time text
                            // shows the seconds followed by two apostrophes (15 becomes 15'') and
                            // the bar width follows updateAudioBarWidth.
                            if (StringUtils.isEmpty(audioInfoEntity.getUrl())) {
                                ll_yuyintiao.setVisibility(View.GONE);
                                rl_yuyin.setVisibility(View.GONE);
                                div_yuyin.setVisibility(View.GONE);
                            } else {
                                ll_yuyintiao.setVisibility(View.VISIBLE);
                                rl_yuyin.setVisibility(View.VISIBLE);
                                div_yuyin.setVisibility(View.VISIBLE);
                                tv_yuyin_time.setText(audioInfoEntity.getAttach_time() + "''");
                                updateAudioBarWidth(audioInfoEntity.getAttach_time());
                            }
                            //标签
                            if (userData.getTags() != null && userData.getTags().size() > 0) {
                                // Colour and background are written onto each tag object before
                                // setLabels, so LabelLayout draws them in the four-colour cycle:
                                // tags 0 to 5 use indices 0, 1, 2, 3, 0, 1.
                                ll_tags.setVisibility(View.VISIBLE);
                                for (int i = 0; i < userData.getTags().size(); i++) {
                                    TagsData tagsData = userData.getTags().get(i);
                                    tagsData.setTextColor(labelColors[i % 4]);
                                    tagsData.setBackground(labelBackgrounds[i % 4]);
                                }
                                lbl_label.setLabels(userData.getTags(), false);
                            } else {
                                ll_tags.setVisibility(View.GONE);
                            }

                        }


                        // Gender, age and constellation are filled for every tipsStatus, including
                        // 5, whenever the response has a user info object.
                        MakeFriendsData.UserInfo userInfo = userData.getList();
                        if (userInfo != null) {
                            tv_gender.setText(userData.getList().getGender());
                            // An age text equal to the zero-age literal hides the age row and its
                            // divider instead of showing it.
                            if ("0岁".equals(userData.getList().getAge())) {
                                ll_age.setVisibility(View.GONE);
                                div_jiaoyou_age.setVisibility(View.GONE);
                            } else {
                                ll_age.setVisibility(View.VISIBLE);
                                div_jiaoyou_age.setVisibility(View.VISIBLE);
                                tv_age.setText(userData.getList().getAge());
                            }

                            tv_constellation.setText(userData.getList().getConstellation());
                            // Hides tv_more in the cases where no further content can be opened;
                            // otherwise tv_more keeps its current visibility.
                            if (tipsStatus == 5 || joinStatus == 2 || joinStatus == 0) {
                                tv_more.setVisibility(View.GONE);
                            }

                            // The constellation row is shown only when the list_visible flag for
                            // it is 1; with no flags object the row's visibility is left as it
                            // was.
                            if (userInfoStatus != null) {
                                if (userInfoStatus.getConstellation() == 1) {
                                    rl_constellation.setVisibility(View.VISIBLE);

                                } else {
                                    rl_constellation.setVisibility(View.GONE);
                                }
                            }


                            // The extra info block is filled only when all details may be shown
                            // (maskStatus 3); fillExtraInfo also hides tv_more.
                            if (maskStatus == 3) fillExtraInfo(userInfo);
                        }

                        // With tv_more hidden and auth tags in vs_auth_info, the constellation
                        // divider would duplicate the auth layout's own separator, so it is hidden
                        // when the auth list has items.
                        if (tv_more.getVisibility() == View.GONE) {
                            if (authAtInfo) {
                                if (levelAdapter.getItemCount() > 0) lineConstellation.setVisibility(View.GONE);
                            }
                        }


                        // A non-empty distance is sent out as a DistanceEvent with type 3, for
                        // other bus subscribers to display.
                        String distance = userData.getDistance();
                        if (!StringUtils.isEmpty(distance)) {
                            DistanceEvent distanceEvent = new DistanceEvent(0);
                            distanceEvent.type = 3;
                            distanceEvent.content = distance;
                            MyApplication.getBus().post(distanceEvent);
                        }


                    }
                }
            }

            @Override
            public void onOtherRet(BaseEntity<MakeFriendsData> response, int ret) {

            }

            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(Call<BaseEntity<MakeFriendsData>> call, Throwable t, int rawCode) {
                // Shows the failed state with the raw code. Tapping it shows loading again and
                // repeats the request; each failure installs a new click listener, replacing the
                // previous one.
                mLoadingView.showFailed(rawCode);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mLoadingView.showLoading(false);
                        loadUserInfo();
                    }
                });
            }
        });

    }

    /**
     * The caller must set authRecyclerView before calling. The shared layout manager and
     * levelAdapter are attached, the groups are set, and the container passed in is shown only if
     * the adapter then reports at least one item.
     */
    public final void bindAuthTags(List<UserTagEntity.GroupsBean> groupsBeans, View vs_group_user_head_tag) {
        authRecyclerView.setLayoutManager(layoutManager);
        authRecyclerView.setAdapter(levelAdapter);
        levelAdapter.setData(groupsBeans);
        if (levelAdapter.getItemCount() > 0) {
            vs_group_user_head_tag.setVisibility(View.VISIBLE);
        } else {
            vs_group_user_head_tag.setVisibility(View.GONE);
        }
    }

    /**
     * Called from handler with the COUNT value from the message, which becomes the third argument
     * of the request.
     */
    public final void loadPaiFriends(int count) {
        ApiClient.getInstance().create(FriendChooseApi.class)
                .getFriendChooseData(uid, 1, count, 0)
                .enqueue(new EntityCallback<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>>() {
                    @Override
                    public void onSuc(BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData> response) {

                    }
                    @Override
                    public void onOtherRet(BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData> response, int ret) {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>> call, Throwable t, int rawCode) {

                    }

                    @Override
                    public void onAfter() {

                    }
                });

    }

    public class EmptyScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    }


    /**
     * Recomputes the status first, so the decision uses the current field values. Position 0
     * always opens the viewer, with every photo when maskStatus is 3 or only the first otherwise.
     * Any other position, including -1 from tv_more, goes through the review checks and then the
     * tipsStatus switch.
     */
    private void openPhoto(int position) {
        computeStatus();
        if (position == 0) {
            Intent itent = new Intent(mContext, PhotoSeeAndSaveActivity.class);

            ArrayList<AttachesEntity> displayList = new ArrayList<>();
            if (maskStatus == 3) {
                displayList.addAll(attachList);
            } else {
                // Index 0 is always a real photo, because placeholders are appended after the
                // returned photos and the strip is shown only when the response has at least one
                // photo.
                displayList.add(attachList.get(0));
            }

            itent.putExtra("photo_list", displayList);
            itent.putExtra("position", position);
            mContext.startActivity(itent);
        } else {
            //弹框
            if (maskStatus == 1 && reviewStatus != -1) {
                if (reviewStatus == 2) {
                    confirmDialog.showInfo(
                            "对不起，您的资料未通过审核。更新资料并且通过，才能查看隐藏信息哦！", "去更新", "取消");
                    confirmDialog.getNegativeButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();

                            // When the app's enterprise flag is 1, profile editing is not opened
                            // and a toast explains why.
                            if (BaseSettingUtils.getInstance().getIsEnterprise() == 1) {
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.is_enterprise_message), Toast.LENGTH_LONG).show();
                                return;
                            }
                            Intent intentInComplete = new Intent(mContext, EditPersonInfoActivity.class);
                            // type 2 is passed only on this path; the incomplete-profile dialog in
                            // case 3 opens the same activity without it.
                            intentInComplete.putExtra("type", 2);
                            startActivity(intentInComplete);
                        }
                    });
                    return;
                } else if (reviewStatus == 0) {
                    tipDialog.setInfo("资料审核中，请耐心等待", "确定");
                    tipDialog.show();
                    tipDialog.setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tipDialog.dismiss();
                        }
                    });
                    return;
                }
            }
            // 0 opens the viewer at the tapped position, 1 and 2 explain privacy settings, 3 asks
            // the viewer to complete their profile, 4 asks for login and 6 offers the paid
            // membership. 5 and any other value, such as the initial -1, do nothing.
            switch (tipsStatus) {
                case 0:
                    // 普通滑动点击，前往查看
                    Intent itent = new Intent(mContext, PhotoSeeAndSaveActivity.class);
                    // Passes every real photo with the tapped position, so the viewer can page
                    // through all of them.
                    itent.putExtra("photo_list", attachList);
                    itent.putExtra("position", position);
                    mContext.startActivity(itent);
                    break;
                case 1:
                    // 对方设置了隐私
                    tipDialog.setInfo("对不起，该用户设置了隐私", "知道了");
                    tipDialog.show();
                    // The confirm listener is set again on each tap, replacing the previous one,
                    // so only one handler is ever attached to the shared dialog.
                    tipDialog.setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tipDialog.dismiss();
                        }
                    });
                    break;
                case 2:
                    // 仅彼此关注好友查看
                    tipDialog.setInfo("对不起，该用户设置了仅好友查看，需要相互关注哦", "知道了");
                    tipDialog.show();
                    tipDialog.setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tipDialog.dismiss();
                        }
                    });
                    break;
                case 3:
                    // confirmDialog is shared by cases 3, 4 and 6 and by the review prompt, so
                    // each use sets both button listeners again to replace the previous case's
                    // actions.
                    confirmDialog.showInfo(
                            "查看隐藏信息，需要先完善自己的资料哦！", "去完善", "取消");
                    confirmDialog.getNegativeButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();

                            if (BaseSettingUtils.getInstance().getIsEnterprise() == 1) {
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.is_enterprise_message), Toast.LENGTH_LONG).show();
                                return;
                            }
                            Intent intentInComplete = new Intent(mContext, EditPersonInfoActivity.class);
                            startActivity(intentInComplete);
                        }
                    });
                    break;
                case 4:
                    confirmDialog.showInfo(
                            "想看隐藏信息，也先登录下嘛~", "立即登录", "取消");
                    confirmDialog.getNegativeButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                    break;
                case 5:
                    break;
                case 6:
                    confirmDialog.showInfo("查看隐藏信息，需要开通特权会员服务哦！", "去开通",
                            "取消");
                    confirmDialog.getNegativeButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                            Intent intent = new Intent(mContext,
                                    PayMakeFriendsActivity.class);
                            startActivity(intent);
                        }
                    });
                    break;
            }
        }
    }

    // 根据双方的参与、屏蔽、隐私与好友状态计算照片遮罩 maskStatus 和点击提示 tipsStatus
    public final void computeStatus() {
        // Picks between the normal rules and the VIP-only rules. Both check login first and then
        // participation, where joinStatus is the profile owner's and joinStatusMe the viewer's.
        // Some branches set only tipsStatus and leave maskStatus from an earlier call.
        if (!adminNeedVip) {
            if (UserManager.getInstance().isLogin()) {
                // Continues when the owner's joinStatus is neither 0 nor 2, or the viewer's
                // joinStatusMe is 2; otherwise only tipsStatus 5 is set.
                if ((joinStatus != 2 && joinStatus != 0) || joinStatusMe == 2) {
                    // A viewer whose joinStatusMe is 0 or 2 gets mask 2 and tips 3, the prompt to
                    // complete their own profile.
                    if (joinStatusMe != 0 && joinStatusMe != 2) {
                        // Returns early with maskStatus 1 and tipsStatus untouched, so openPhoto's
                        // review prompt, which needs maskStatus 1, handles the tap.
                        if (uid != myUid && (reviewStatus == 0 || reviewStatus == 2)) {
                            // 自己的资料审核中或未通过
                            maskStatus = 1;
                            return;
                        }
                        // Example: viewer logged in, joinStatusMe 1, owner joinStatus 1,
                        // privacyStatus 1, isFriend 0, reviewStatus 1 and a different uid. No
                        // early return, so the friends-only branch sets mask 1 and tips 2.
                        if (uid == myUid) {
                            // 自己
                            maskStatus = 3;
                            tipsStatus = 0;
                        } else if (joinStatus == 0 || joinStatus == 2
                                || isFriend == 2) {
                            maskStatus = 1;
                            tipsStatus = 5;
                        } else if ((joinStatusMe == 1 || joinStatusMe == 2)
                                && joinStatus == 1
                                && privacyStatus == 2) {
                            // The owner set privacyStatus 2, so photos are masked and the privacy
                            // notice (tips 1) is shown.
                            maskStatus = 1;
                            tipsStatus = 1;
                        } else if ((joinStatusMe == 1 || joinStatusMe == 2)
                                && joinStatus == 1
                                && privacyStatus == 1
                                && isFriend == 0) {
                            maskStatus = 1;
                            tipsStatus = 2;
                        } else if ((joinStatusMe == 1 || joinStatusMe == 2)
                                && joinStatus == 1
                                && privacyStatus == 0) {
                            // privacyStatus 0, or privacyStatus 1 with isFriend 1, unlocks
                            // everything: mask 3, tips 0.
                            maskStatus = 3;
                            tipsStatus = 0;
                        } else if ((joinStatusMe == 1 || joinStatusMe == 2)
                                && joinStatus == 1
                                && privacyStatus == 1
                                && isFriend == 1) {
                            maskStatus = 3;
                            tipsStatus = 0;
                        } else if (joinStatusMe == 0 || joinStatusMe == 2) {
                            maskStatus = 2;
                            tipsStatus = 3;
                        }
                    } else {
                        maskStatus = 2;
                        tipsStatus = 3;
                    }
                } else {
                    tipsStatus = 5;
                }
            } else {
                // A logged-out viewer of a profile with joinStatus 2 gets tips 5 only.
                if (joinStatus == 2) {
                    tipsStatus = 5;
                } else {
                    // 游客
                    maskStatus = 1;
                    tipsStatus = 4;
                    // Resetting reviewStatus for guests stops openPhoto's review prompts from
                    // replacing the login prompt of tips 4.
                    reviewStatus = -1;
                }
            }
        } else { // 只服务于VIP用户查看
            // VIP-only rules: a viewer who meets the VIP requirement, or is looking at their own
            // profile, sees everything. Any other participating viewer gets mask 1 and tips 6,
            // which shows photos only and the membership prompt.
            if (UserManager.getInstance().isLogin()) {
                if ((joinStatus != 2 && joinStatus != 0) || joinStatusMe == 2) {
                    if (joinStatusMe != 0 && joinStatusMe != 2) {
                        if (meetVip) {
                            maskStatus = 3;
                            tipsStatus = 0;
                        } else {
                            // 如果是自己
                            if (myUid == uid) {
                                maskStatus = 3;
                                tipsStatus = 0;
                            } else {
                                maskStatus = 1;
                                tipsStatus = 6;
                            }
                        }
                    } else {
                        maskStatus = 2;
                        tipsStatus = 3;
                    }
                } else {
                    tipsStatus = 5;
                }
            } else {
                if (joinStatus == 2) {
                    tipsStatus = 5;
                } else {
                    // 游客
                    maskStatus = 1;
                    tipsStatus = 4;
                }
            }
        }

    }



    /**
     * Hides tv_more, then fills the rows of the inflated stub. A row is shown only when its value
     * is non-empty and either there is no list_visible object or that field's flag is non-zero.
     * Height checks only for an empty value. Any exception, including the one from a second
     * inflate, is swallowed.
     */
    public final void fillExtraInfo(MakeFriendsData.UserInfo userInfo) {
        tv_more.setVisibility(View.GONE);
        try {
            View inflate = vs_info.inflate();
            //身高
            RelativeLayout rlStature = inflate.findViewById(R.id.rl_stature);
            TextView tvStature = inflate.findViewById(R.id.tv_stature);
            // Height has no list_visible flag here; it is hidden only when the text is empty.
            if (StringUtils.isEmpty(userInfo.getHeight())) {
                rlStature.setVisibility(View.GONE);
            } else {
                rlStature.setVisibility(View.VISIBLE);
                tvStature.setText(userInfo.getHeight());
            }
            //体重
            RelativeLayout rlWeight = inflate.findViewById(R.id.rl_weight);
            TextView tvWeight = inflate.findViewById(R.id.tv_weight);
            if (StringUtils.isEmpty(userInfo.getWeight())) {
                rlWeight.setVisibility(View.GONE);
            } else {
                // Example: a weight of "60kg" with list_visible weight 0 hides the row; the same
                // weight with the flag at 1, or with no flags object at all, shows it.
                if (userInfoStatus == null || userInfoStatus.getWeight() != 0) {
                    rlWeight.setVisibility(View.VISIBLE);
                    tvWeight.setText(userInfo.getWeight());
                } else {
                    rlWeight.setVisibility(View.GONE);
                }
            }
            //学历
            RelativeLayout rlEducation = inflate.findViewById(R.id.rl_education);
            TextView tvEducation = inflate.findViewById(R.id.tv_education);
            if (StringUtils.isEmpty(userInfo.getEducation())) {
                rlEducation.setVisibility(View.GONE);
            } else {
                if (userInfoStatus == null || userInfoStatus.getEducation() != 0) {
                    rlEducation.setVisibility(View.VISIBLE);
                    tvEducation.setText(userInfo.getEducation());
                } else {
                    rlEducation.setVisibility(View.GONE);
                }
            }
            //职业
            RelativeLayout rlProfession = inflate.findViewById(R.id.rl_profession);
            TextView tvProfession = inflate.findViewById(R.id.tv_profession);
            if (StringUtils.isEmpty(userInfo.getJob())) {
                rlProfession.setVisibility(View.GONE);
            } else {
                if (userInfoStatus == null || userInfoStatus.getJob() != 0) {
                    rlProfession.setVisibility(View.VISIBLE);
                    tvProfession.setText(userInfo.getJob());
                } else {
                    rlProfession.setVisibility(View.GONE);
                }
            }
            //收入
            RelativeLayout rlIncome = inflate.findViewById(R.id.rl_income);
            TextView tvIncome = inflate.findViewById(R.id.tv_income);
            if (StringUtils.isEmpty(userInfo.getIncome())) {
                rlIncome.setVisibility(View.GONE);
            } else {
                if (userInfoStatus == null || userInfoStatus.getIncome() != 0) {
                    rlIncome.setVisibility(View.VISIBLE);
                    tvIncome.setText(userInfo.getIncome());
                } else {
                    rlIncome.setVisibility(View.GONE);
                }
            }
            //住房
            RelativeLayout rlAddr = inflate.findViewById(R.id.rl_addr);
            TextView tvAddr = inflate.findViewById(R.id.tv_addr);
            if (StringUtils.isEmpty(userInfo.getHouse())) {
                rlAddr.setVisibility(View.GONE);
            } else {
                if (userInfoStatus == null || userInfoStatus.getHouse() != 0) {
                    rlAddr.setVisibility(View.VISIBLE);
                    tvAddr.setText(userInfo.getHouse());
                } else {
                    rlAddr.setVisibility(View.GONE);
                }
            }
            //是否有车
            RelativeLayout rlCar = inflate.findViewById(R.id.rl_car);
            TextView tvCar = inflate.findViewById(R.id.tv_car);
            if (StringUtils.isEmpty(userInfo.getCar())) {
                rlCar.setVisibility(View.GONE);
            } else {
                if (userInfoStatus == null || userInfoStatus.getCar() != 0) {
                    rlCar.setVisibility(View.VISIBLE);
                    tvCar.setText(userInfo.getCar());
                } else {
                    rlCar.setVisibility(View.GONE);
                }
            }

            //感情状况
            RelativeLayout rlFeeling = inflate.findViewById(R.id.rl_feeling);
            TextView tvFeeling = inflate.findViewById(R.id.tv_feeling);
            if (StringUtils.isEmpty(userInfo.getMarital_status())) {
                rlFeeling.setVisibility(View.GONE);
            } else {
                if (userInfoStatus == null || userInfoStatus.getMarital_status() != 0) {
                    rlFeeling.setVisibility(View.VISIBLE);
                    tvFeeling.setText(userInfo.getMarital_status());
                } else {
                    rlFeeling.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Follows View.canScrollVertically: a negative direction asks about scrolling up and a
     * positive one about scrolling down, answered for svRoot.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return svRoot.canScrollVertically(direction);
    }

    /**
     * Returns svRoot as the view the enclosing layout treats as the scroll target, the same view
     * canScrollVertically asks.
     */
    @Override
    public View getScrollableView() {
        return svRoot;
    }
}

/*
 * Shows a list of attachments in a swipeable pager and lets the user save the current one. The
 * list comes from one of three places: the static photoList in album mode, the serialized
 * "photo_list" extra, or a JSON "photo_list" query parameter when the screen is opened by a VIEW
 * intent. init picks the mode flags, sets which views are visible, clamps the start page, then
 * calls initView to wire the listeners and setupAdapter to fill the pager. Each page change stops
 * any video reported through handler and refreshes the counter, save button and caption. In album
 * mode it also calls loadGallery near the end of the list to append more entries, with loading
 * keeping requests from overlapping.
 */
package com.brivatix.forum.activity.photo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.photo.adapter.PhotoSeeAndSaveAdapter;
import com.brivatix.forum.entity.AlbumContentEntity;
import com.brivatix.forum.util.UrlRouter;
import com.brivatix.forum.wedgit.MultiTouchViewPager;
import com.brivatix.forum.wedgit.listVideo.widget.TextureVideoView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.AttachesEntity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.pai.UserAlbumEntity;
import com.cyrofen.base.util.SaveImageUtils;
import com.cyrofen.base.util.SpanLinkUtil;
import com.wangjing.utilslibrary.StringUtils;

import app.http2.EntityCallback;

import app.http.ApiClient;

import retrofit2.Call;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看或者保存/相册列表
 */

public class PhotoSeeAndSaveActivity extends BaseActivity {
    /**
     * Built in setupAdapter from attachList; loadGallery later appends new pages to it.
     */
    public PhotoSeeAndSaveAdapter adapter;
    /**
     * Entries shown by the pager; an entry's index equals its page number.
     */
    public List<AttachesEntity> attachList = new ArrayList<>();
    /**
     * Caption, side id and link for each entry. Only album mode and loadGallery fill it, so in
     * other modes it stays empty and paging never loads more.
     */
    public List<AlbumContentEntity> contentList = new ArrayList<>();
    public static final String ALBUM_LIST = "album_list";
    /**
     * Intent extra keys read in init; VIEW_AVATOR is also read as a URI query parameter.
     */
    public static final String FROMALBUM = "fromalbum";
    public static final String UID = "uid";
    public static final String VIEW_AVATOR = "view_avator";

    public boolean fromAlbumList = false;//是否来自相册列表
    /**
     * Start page, reset to 0 in init when it falls outside attachList.
     */
    public int position = 0;
    @BindView(R.id.viewpager)
    MultiTouchViewPager viewpager;
    @BindView(R.id.tv_num)
    TextView tv_num;//页号组件
    @BindView(R.id.btn_save)
    Button btn_save;//保存按钮
    @BindView(R.id.tv_content)
    TextView tvContent;//底部文字
    /**
     * Set before a loadGallery request and cleared when the response returns, so onPageSelected
     * does not start a second request meanwhile.
     */
    public boolean loading = false;
    /**
     * Static, so the caller fills it before starting the screen; album mode reads it and
     * onBackPressed clears it.
     */
    public static List<UserAlbumEntity.DataEntity> photoList = new ArrayList<>();
    public boolean viewAvatar = false;
    public int userId;//请求相册列表需要的userid

    /**
     * Video view most recently reported through handler; onPageSelected stops and drops it when
     * the page changes.
     */
    public TextureVideoView videoView;

    /**
     * A message with what 0x01 carries a TextureVideoView in obj, which is kept so it can be
     * stopped later.
     */
    public Handler handler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0x01:
                    videoView = (TextureVideoView) msg.obj;
                    break;
            }
        }

    };
    public boolean showSave = true;//是否显示保存按钮
    public boolean showNum = true;//是否显示页号
    public boolean showHint = false;//是否显示底部文字
    /**
     * Album mode needs both this flag and a non-empty photoList.
     */
    public boolean fromAlbum = false;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photoseeandsave);
        ButterKnife.bind(this);
        setSlideBack();
        // Extras are read inside try blocks so a failing read falls back to the default.
        boolean fromalbum = false;
        try {
            fromalbum = getIntent().getBooleanExtra(FROMALBUM, false);
        } catch (Exception e) {

        }
        fromAlbum = fromalbum;
        try {
            // A link launch carries view_avator as a query parameter instead of an extra.
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {//使用scheme连接启动此页面
                Uri uri = getIntent().getData();
                if (uri != null) {
                    viewAvatar = uri.getBooleanQueryParameter(VIEW_AVATOR, false);
                }
            } else {
                boolean view_avator;
                try {
                    view_avator = getIntent().getBooleanExtra(VIEW_AVATOR, false);
                } catch (Exception e) {
                    view_avator = false;
                }
                viewAvatar = view_avator;
            }

        } catch (Exception e) {

        }
        // Album mode adds one caption entry per attachment as it copies the attachments, so
        // contentList and attachList share indices.
        if (photoList != null && photoList.size() > 0 && fromAlbum) {
            for (UserAlbumEntity.DataEntity dataEntity : photoList) {
                for (AttachesEntity attachesEntity : dataEntity.getAttaches()) {
                    contentList.add(new AlbumContentEntity(attachesEntity.getContent(), attachesEntity.getSide_id(), attachesEntity.getDirect()));
                }
                attachList.addAll(dataEntity.getAttaches());
            }
            // Owner id passed to loadGallery when more pages are fetched.
            userId = 0;
            try {
                userId = getIntent().getIntExtra(UID, 0);
            } catch (Exception e) {

            }
            fromAlbumList = true;
            // Album mode hides the save button and page counter and shows the caption.
            showSave = false;
            showNum = false;
            showHint = true;
        } else if (viewAvatar) {
            showSave = false;
            showNum = false;
            showHint = false;
        } else {
            // Other modes let the caller choose, defaulting to save shown, counter shown, caption
            // hidden.
            try {
                showSave = getIntent().getBooleanExtra("show_save", true);
            } catch (Exception e) {

            }
            try {
                showNum = getIntent().getBooleanExtra("show_num", true);
            } catch (Exception e) {

            }
            try {
                showHint = getIntent().getBooleanExtra("show_hint", false);
            } catch (Exception e) {

            }
        }

        // Initial visibility; the checks on the start entry below may still hide the save button.
        if (showSave) {
            btn_save.setVisibility(View.VISIBLE);
        } else {
            btn_save.setVisibility(View.GONE);
        }
        if (showNum) {
            tv_num.setVisibility(View.VISIBLE);
        } else {
            tv_num.setVisibility(View.GONE);
        }
        if (showHint) {
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        // The other sources are used only when album mode left attachList empty.
        if (attachList != null && attachList.size() == 0) {
            Uri uri = null;
            try {
                if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {//使用scheme连接启动此页面
                    uri = getIntent().getData();
                } else {
                    Serializable serializable = null;
                    try {
                        serializable = getIntent().getSerializableExtra("photo_list");
                    } catch (Exception e) {

                    }
                    if (serializable instanceof List) {
                        attachList = (List<AttachesEntity>) serializable;
                    }
                }
            } catch (Exception e) {
                // A failure reading the intent closes the screen, since there is nothing to show.
                Toast.makeText(mContext, "图片不能为空哦……", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // Parses the JSON list from the link; a missing parameter yields a null list, which
            // leads to the finish below.
            if (uri != null) {
                try {
                    String photo_list = uri.getQueryParameter("photo_list");
                    attachList = new Gson().fromJson(photo_list, new TypeToken<ArrayList<AttachesEntity>>() {
                    }.getType());
                } catch (Exception e) {

                }
            }
        }

        Intent intent = getIntent();
        int position;
        try {
            position = intent.getIntExtra("position", 0);
        } catch (Exception e) {
            position = 0;
        }
        this.position = position;
        // Example: a position of 5 with 3 entries, or any negative position, becomes 0.
        if (attachList == null || attachList.isEmpty() || this.position < 0 || this.position >= attachList.size()) {
            this.position = 0;
        }
        if (attachList != null && !attachList.isEmpty()) {
            // The start page decides the button: hidden when its entry has no video URL, otherwise
            // shown only outside album and avatar mode and when showSave is set.
            String video_url_check = attachList.get(this.position).getVideo_url();//第一个展示的也得算上判断
            if (!StringUtils.isNotEmpty(video_url_check)) {
                btn_save.setVisibility(View.GONE);
            } else {
                if (fromAlbumList) {
                    btn_save.setVisibility(View.GONE);
                } else if (viewAvatar) {
                    btn_save.setVisibility(View.GONE);
                } else if (showSave) {
                    btn_save.setVisibility(View.VISIBLE);
                }
            }
            // initView registers the listeners before setupAdapter attaches the adapter and sets
            // the current page.
            initView();
            setupAdapter(video_url_check);
        } else {
            Toast.makeText(mContext, "图片不能为空", Toast.LENGTH_SHORT).show();
            finish();
        }

        // Shows the caption of the start page; onPageSelected updates it for later pages.
        if (fromAlbumList) {
            updateContent(this.position);
        }
    }

    /**
     * Fetches the next gallery batch for uid after side_id. When ret is 0 and data is non-empty,
     * it appends the attachments to attachList and the adapter and their captions to contentList.
     */
    private void loadGallery(int uid, int side_id) {
        UserService userService = ApiClient.getInstance().getService(UserService.class);
        Call<BaseEntity<List<UserAlbumEntity.DataEntity>>> call = userService.gallery(uid ,side_id);
        call.enqueue(new EntityCallback<BaseEntity<List<UserAlbumEntity.DataEntity>>>() {
            @Override
            public void onFail(Call<BaseEntity<List<UserAlbumEntity.DataEntity>>> call, Throwable t, int code) {

            }

            @Override
            public void onSuc(BaseEntity<List<UserAlbumEntity.DataEntity>> baseEntity) {
                if (baseEntity.getRet() == 0) {
                    if (baseEntity.getData().size() > 0) {
                        List<UserAlbumEntity.DataEntity> listBase = baseEntity.getData();
                        List<AttachesEntity> photoList = new ArrayList<>();
                        for (UserAlbumEntity.DataEntity base : listBase) {
                            photoList.addAll(base.getAttaches());
                            for (AttachesEntity attachesEntity : base.getAttaches()) {
                                if (attachesEntity != null) {
                                    // The link stored here is the album's link, not the
                                    // attachment's.
                                    contentList.add(new AlbumContentEntity(attachesEntity.getContent(), attachesEntity.getSide_id() ,base.getDirect()));
                                }
                            }
                        }
                        attachList.addAll(photoList);
                        adapter.addAttaches(photoList);
                    }
                }
                loading = false;
            }

            @Override
            public void onOtherRet(BaseEntity<List<UserAlbumEntity.DataEntity>> baseEntity, int code) {
                loading = false;
            }

            @Override
            public void onAfter() {

            }
        });
    }

    private void initView() {
        // Example: page 0 of 4 entries shows "1/4".
        tv_num.setText((position + 1) + "/" + attachList.size());
        btn_save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Saves the big URL of the page on screen and reports the result in a toast; any
                // exception is ignored.
                try {
                    SaveImageUtils.saveImageWithPermission(attachList.get(viewpager
                            .getCurrentItem()).getBig_url(), new SaveImageUtils.SaveImageListenerCallBack() {
                        @Override
                        public void onSuccess(String path) {
                            Toast.makeText(mContext, "保存成功", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onError(String message) {
                            Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (Exception e) {

                }
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Stops the previous page's video and clears its path so it does not keep playing
                // off-screen.
                if (videoView != null) {
                    videoView.stopPlayback();
                    videoView.setVideoPath(null);
                    videoView = null;
                }
                // Same rule as in init, now applied to the newly selected entry.
                String video_url_check = attachList.get(position).getVideo_url();
                if (StringUtils.isNotEmpty(video_url_check)) {
                    if (fromAlbumList) {
                        btn_save.setVisibility(View.GONE);
                    } else if (viewAvatar) {
                        btn_save.setVisibility(View.GONE);
                    } else if (showSave) {
                        btn_save.setVisibility(View.VISIBLE);
                    }
                } else {
                    btn_save.setVisibility(View.GONE);
                }
                tv_num.setText((position + 1) + "/" + attachList.size());
                // Runs after the check above, so its stricter rules can still hide the button.
                updateSaveButton(position);
                if (fromAlbumList) {
                    updateContent(position);
                }
                // Example: with 10 caption entries, selecting index 8 or 9 loads the next batch,
                // using the side id of entry 9 as the cursor.
                if(contentList.size() > 0) {
                    if (position >= contentList.size() - 2 && !loading) {
                        loading = true;
                        loadGallery(userId, contentList.get(contentList.size() - 1).getSide_id());
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 刷新保存按钮
     *
     * @param position
     */
    public final void updateSaveButton(int position) {
        // Returns without changing the button in album or avatar mode, for an empty list, or when
        // position is the last index (size 3, position 2).
        if (fromAlbumList || viewAvatar||attachList==null|| attachList.isEmpty() || attachList.size() <= position + 1) {
            return; //此时为查看相册，默认不能保存
        }
        // Prefixing "" turns a null URL into "null", which matches neither prefix below.
        String url = "" + attachList.get(position).getBig_url();
        String video_url_check = attachList.get(position).getVideo_url();
        // Shown only for a remote URL whose entry also has a video URL, and only when showSave is
        // set.
        if (url.startsWith("http") && StringUtils.isNotEmpty(video_url_check) && !viewAvatar) {
            if (showSave) {
                btn_save.setVisibility(View.VISIBLE);
            }
        } else {
            // Local file paths hide the button.
            if (url.startsWith("/storage/")) {
                btn_save.setVisibility(View.GONE);// 本地文件隐藏保存按钮
            }
            if (!StringUtils.isNotEmpty(video_url_check)) {
                btn_save.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新底部文字描述
     *
     * @param position
     */
    public final void updateContent(final int position) {
        // Caption text from contentList at position. The click listener captures this position, so
        // each call replaces it with a listener that opens that entry's link.
        tvContent.setText(SpanLinkUtil.buildSpanText(mContext,tvContent, "" + contentList.get(position).getContent(), false, false));
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击跳转到对应链接
                AlbumContentEntity albumContentEntity = contentList.get(position);
                UrlRouter.openUrl(mContext, albumContentEntity.getDirect(), false);
            }
        });
    }

    /**
     * 初始化adapter
     */
    public final void setupAdapter(String video_url_check) {
        // The adapter receives the handler for video reports and the video URL of the start entry.
        adapter = new PhotoSeeAndSaveAdapter(this,this,handler,video_url_check);
        adapter.addAttaches(attachList);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(position);
        updateSaveButton(position);
    }

    @Override
    public void onBackPressed() {
        // Clears the static list so a later launch does not show this album again.
        photoList.clear();
        finish();
    }

    @Override
    public void setAppTheme() {
        // Requests light status bar icons.
        setStatusBarIconDark(false);
    }

}

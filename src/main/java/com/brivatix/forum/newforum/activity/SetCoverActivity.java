/*
 * Lets a poster choose how a post's cover is shown (style 0 none, 1 one image, 2 three images, 3
 * video style) and which attachments fill it, with a live preview. The chosen list and style are
 * returned through a static callback. navToActivity puts the attachments and title into the
 * intent, plus the earlier cover list, content and style when editing, and stores the callback.
 * init picks a default style or keeps the edited one, fills previewList, and wires two custom
 * views and a preview grid that share allList and previewList. Style changes rebuild previewList
 * in place and redraw the preview.
 */
package com.brivatix.forum.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import user.UserManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivatix.forum.R;
import com.brivatix.forum.newforum.adapter.PreviewCoverSpaceItemDecoration;
import com.brivatix.forum.newforum.adapter.SetCoverAdapter;
import com.brivatix.forum.newforum.widget.ChooseCoverStyleRecycleView;
import com.brivatix.forum.newforum.widget.SetCoverRecycleView;
import com.cyrofen.base.BaseView;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.common.CommonAttachEntity;
import com.cyrofen.base.entity.forum.newforum.PublishForumPageData;
import com.cyrofen.qfui.recycleview.adapter.BaseQuickAdapter;
import com.cyrofen.qfui.rlayout.RLinearLayout;
import com.cyrofen.qfui.rlayout.RRelativeLayout;
import com.wangjing.utilslibrary.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;
import image.ImageOptions;

import time.TimeFormatter;

public class SetCoverActivity extends BaseActivity {

    public interface CoverDataCallBack {
        void getData(List<CommonAttachEntity> list, int coverDisplayType);
    }

    /**
     * New-post entry: it passes no currentModel or tempList extras, so init treats the screen as
     * creating a new post.
     */
    public static void navToActivity(Context activity, List<CommonAttachEntity> list, String title, CoverDataCallBack callBack) {
        Intent intent = new Intent(activity, SetCoverActivity.class);
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("title", title);
        mCallBack = callBack;
        activity.startActivity(intent);
    }

    /**
     * Edit entry: it reads items_data.get(0), so the page data needs at least one item. show_type
     * becomes currentModel, which makes init treat the screen as editing unless that value is 4.
     */
    public static void navToActivity(Context activity, List<CommonAttachEntity> list, PublishForumPageData data, CoverDataCallBack callBack) {
        Intent intent = new Intent(activity, SetCoverActivity.class);
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("tempList", (Serializable) data.attaches);
        intent.putExtra("title", data.title);
        intent.putExtra("content", data.items_data.get(0).contentWithOutHtml);
        intent.putExtra("currentModel", data.show_type);
        mCallBack = callBack;
        activity.startActivity(intent);
    }

    @BindView(R.id.iv_single_play_icon)
    ImageView iv_single_play_icon;
    @BindView(R.id.rl_set_cover)
    RRelativeLayout rl_set_cover;
     @BindView(R.id.rv_choose_style)
   ChooseCoverStyleRecycleView rv_choose_style;

    @BindView(R.id.single_video_cover)
    ImageView singleVideoCover;

    @BindView(R.id.set_cover_recycleview)
    SetCoverRecycleView setCoverRecycleview;

    //封面预览
    @BindView(R.id.rl_mulity_or_nopic)
    RLinearLayout rl_mulity_or_nopic;
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;


    @BindView(R.id.rl_single_pic)
    RRelativeLayout rl_single_pic;
    @BindView(R.id.tv_user_name_single)
    TextView tv_user_name_single;
    @BindView(R.id.recyclerView_mulity)
    RecyclerView recyclerViewMulity;
    @BindView(R.id.single_pic_title)
    TextView single_pic_title;
    @BindView(R.id.single_image_cover)
    ImageView single_image_cover;

    @BindView(R.id.rl_video_style)
    RelativeLayout rl_video_style;

    @BindView(R.id.tv_set_cover)
    TextView tv_set_cover;

    private List<CommonAttachEntity> allList;

    /**
     * Attachments currently shown on the cover. The list is created once and only cleared and
     * refilled, never reassigned, because the preview adapter and the set-cover view are given
     * this same list object.
     */
    private List<CommonAttachEntity> previewList = new ArrayList<>();
    private List<CommonAttachEntity> tempList = new ArrayList<>();
    private String title;
    private String content;

    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;

    /**
     * Cover style, 0 to 3 as handled below. It holds -1 only until init reads the intent, where 4
     * stands for no style passed.
     */
    int currentModel = -1;
    BaseQuickAdapter prviewAdapter;
    boolean isEdit = false;
    public static CoverDataCallBack mCallBack ;



    /**
     * For a new post, derives the style from the attachment count. A count of 0 gives style 0, 1
     * or 2 give style 1, and 3 or more give style 2; for example, two images give the single-image
     * style. When editing, the style passed in is kept.
     */
    private void judgeDefaultModel() {
        if (!isEdit) {
            if (allList.size() == 0) {//无图
                currentModel = 0;
            } else if (allList.size() < 3) {
                currentModel = 1;
            } else if (allList.size() >= 3) {
                currentModel = 2;
            }
        }
    }

    private void initPreviewData() {
        if (isEdit) {
            if (tempList == null) {
                tempList = new ArrayList<>();
            }
            // Editing restores the earlier cover: each allList entry whose url contains a tempList
            // url is flagged and added. Matching is by substring, not equality, and a missing
            // tempList leaves the preview empty.
            for (CommonAttachEntity data:tempList){
                for (CommonAttachEntity list: allList){
                   if (list.getUrl().contains(data.getUrl())){
                        list.setChooseForPreview(true);
                        previewList.add(list);
                    }
                }
            }
        } else {
            changePreviewData();
        }
    }


    private void changePreviewData() {
        // Clears the list and every flag first so switching style never leaves an earlier pick
        // behind, then refills the list for the current style.
        previewList.clear();
        for (CommonAttachEntity entity : allList) {
            entity.setChooseForPreview(false);
        }
        switch (currentModel) {
            case 0:
                break;
            // Index 0 is read, so allList must not be empty for this style.
            case 1:
                //将第一张改为true
                allList.get(0).setChooseForPreview(true);
                previewList.add(allList.get(0));
                break;
            // Indexes 0 to 2 are read, so at least three attachments are needed; the first three
            // become the default picks.
            case 2:
                allList.get(0).setChooseForPreview(true);
                allList.get(1).setChooseForPreview(true);
                allList.get(2).setChooseForPreview(true);
                previewList.add(allList.get(0));
                previewList.add(allList.get(1));
                previewList.add(allList.get(2));
                break;
            case 3:
                for (CommonAttachEntity entity : allList) {
                    entity.setChooseForPreview(false);
                }
                // Style 3 previews only the first attachment of type 2; if there is none,
                // previewList stays empty and no flag is set. Every entry with the same url as
                // that pick is then flagged, not only the pick itself.
                for (CommonAttachEntity entity : allList) {
                    if (entity.getType() == 2) {
                        previewList.add(entity);
                        break;
                    }
                }
                if (previewList.size() > 0) {
                    for (CommonAttachEntity data : allList) {
                        if (data.getUrl().equals(previewList.get(0).getUrl())) {
                            data.setChooseForPreview(true);
                        }
                    }
                }
                break;
        }
    }




    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_cover);
        ButterKnife.bind(this);
        allList = (List<CommonAttachEntity>) getIntent().getSerializableExtra("list");

        tempList = (List<CommonAttachEntity>) getIntent().getSerializableExtra("tempList");
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        // Defaults to 4 when the extra is absent, as with the title-only navToActivity, which
        // marks a new post; any other value marks editing.
        currentModel = getIntent().getIntExtra("currentModel", 4);
        if (currentModel == 4) {
            isEdit = false;
        } else {
            isEdit = true;
        }
        tv_title.setText(title);
        tv_user_name.setText(UserManager.getInstance().getName());
        tv_user_name_single.setText(UserManager.getInstance().getName());
        tv_data.setText(TimeFormatter.getTime(""));

        // Must run before initPreviewData, because changePreviewData reads currentModel to decide
        // what to put in the preview.
        judgeDefaultModel();
        //初始化预览
        initPreviewData();

        // On a style pick, previewList is rebuilt before the preview views are redrawn, since
        // updateCoverPreview reads it; the set-cover view is then told the new style.
        rv_choose_style.dealWithData(allList, currentModel, new ChooseCoverStyleRecycleView.ChooseStyleListener() {
            @Override
            public void getChooseStyle(int data) {
                currentModel = data;
                //预览改变，图片改变
                refreshPreview(SetCoverActivity.this);
                refreshCoverPreview(SetCoverActivity.this);
                setCoverRecycleview.setCurrentStyle(currentModel);
            }
        });
        // With no attachments there is nothing to pick as a cover, so the picker and its label are
        // hidden.
        if (allList.size() == 0) {
            rl_set_cover.setVisibility(View.GONE);
            tv_set_cover.setVisibility(View.GONE);
        } else {
            rl_set_cover.setVisibility(View.VISIBLE);
            tv_set_cover.setVisibility(View.VISIBLE);
        }
         // Receives the same allList and previewList objects used here; whenever its selection
         // changes, the cover preview is redrawn from them.
         setCoverRecycleview.dealWithData(allList, currentModel, previewList, new SetCoverAdapter.SelectImagesChangeListener() {
                @Override
                public void change() {
                    refreshCoverPreview(SetCoverActivity.this);
                }
            });
        //任意模式数据处理完毕

        recyclerViewMulity.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerViewMulity.addItemDecoration(new PreviewCoverSpaceItemDecoration(mContext, 7));
        // Binds each grid cell from previewList. The image is loaded with the same placeholder and
        // error color, and the play icon is hidden for type 0 and shown for any other type.
        prviewAdapter = new BaseQuickAdapter<CommonAttachEntity, BaseView>(R.layout.item_preview_cover, previewList) {
            @Override
            public void convert(@NonNull BaseView helper, CommonAttachEntity item) {
                ImageOptions.Builder builder = ImageOptions.Companion.placeholder(R.color.color_c3c3c3);
                builder.errorResId = R.color.color_c3c3c3;
                builder.transformation = null;
                builder.crossFade = true;
                ImageLoader.INSTANCE.loadImage((ImageView) helper.getView(R.id.sdv_cover), item.getUrl(), builder.build());
                if (item.getType() == 0) {
                    helper.setVisible(R.id.play_icon, false);
                } else {
                    helper.setVisible(R.id.play_icon, true);
                }
            }
        };
        recyclerViewMulity.setAdapter(prviewAdapter);
        // Runs last because style 2 calls prviewAdapter.notifyDataSetChanged, which needs the
        // adapter created just above.
        updateCoverPreview();
    }

    /**
     * Static wrappers around the instance methods, used by the style listener to refresh this
     * activity.
     */
    public static void refreshCoverPreview(SetCoverActivity setCoverActivity) {
        setCoverActivity.updateCoverPreview();
    }

    public static void refreshPreview(SetCoverActivity setCoverActivity) {
        setCoverActivity.changePreviewData();
    }

    private void updateCoverPreview() {
        // With no title, the preview shows text taken from content, or, when content is absent or
        // gives empty text, text built from the user's name.
        if (StringUtils.isEmpty(title)) {
            String preContent = content == null ? "" : content.replace("", "").replace("", "").replace("", "");
            if (StringUtils.isEmpty(preContent)) {
                preContent = "" + UserManager.getInstance().getName() + "";
            }
            tv_title.setText(preContent);
            single_pic_title.setText(preContent);
        } else {
            tv_title.setText(title);
            single_pic_title.setText(title);
        }

        // Shows the layout for the style. Styles 0, 2 and 3 use the shared text layout: 0 shows no
        // images, 2 adds the image grid and 3 adds the video cover. Style 1 uses the single-image
        // layout. For styles 1 and 3, an empty previewList leaves the cover image untouched.
        switch (currentModel) {
            case 0:
                rl_mulity_or_nopic.setVisibility(View.VISIBLE);
                rl_single_pic.setVisibility(View.GONE);
                recyclerViewMulity.setVisibility(View.GONE);
                rl_video_style.setVisibility(View.GONE);
                tv_data.setVisibility(View.VISIBLE);
                break;
            case 1:
                rl_single_pic.setVisibility(View.VISIBLE);
                rl_mulity_or_nopic.setVisibility(View.GONE);
                if (previewList.size() > 0) {
                    CommonAttachEntity entity = previewList.get(0);
                    ImageOptions.Builder builder = ImageOptions.Companion.placeholder(R.color.color_c3c3c3);
                    builder.errorResId = R.color.color_c3c3c3;
                    builder.transformation = null;
                    builder.crossFade = true;
                    ImageLoader.INSTANCE.loadImage(single_image_cover, entity.getUrl(), builder.build());
                    if (entity.getType()==0) {
                        iv_single_play_icon.setVisibility(View.GONE);
                    } else {
                        iv_single_play_icon.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 2:
                rl_mulity_or_nopic.setVisibility(View.VISIBLE);
                rl_single_pic.setVisibility(View.GONE);
                recyclerViewMulity.setVisibility(View.VISIBLE);
                rl_video_style.setVisibility(View.GONE);
                tv_data.setVisibility(View.VISIBLE);
                // previewList was changed in place, so the grid has to be told to rebind its
                // cells.
                prviewAdapter.notifyDataSetChanged();
                break;
            case 3:
                rl_mulity_or_nopic.setVisibility(View.VISIBLE);
                rl_single_pic.setVisibility(View.GONE);
                tv_data.setVisibility(View.VISIBLE);
                recyclerViewMulity.setVisibility(View.GONE);
                rl_video_style.setVisibility(View.VISIBLE);

                //在这里把第一张，赋值给预览封面
                if (previewList.size() > 0) {
                    CommonAttachEntity entity = previewList.get(0);
                    ImageOptions.Builder builder = ImageOptions.Companion.placeholder(R.color.color_c3c3c3);
                    builder.errorResId = R.color.color_c3c3c3;
                    builder.transformation = null;
                    builder.crossFade = true;
                    ImageLoader.INSTANCE.loadImage(singleVideoCover, entity.getUrl(), builder.build());
                }
                break;
        }
    }


    @Override
    public void setAppTheme() {
    }


    @OnClick({R.id.tv_cancel, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_complete:
                // Style 2 cannot be confirmed with fewer than three preview items; after the toast
                // the screen stays open.
                if (2 == currentModel) {
                    if (previewList.size() < 3) {
                        showToast("请选择三种图片");
                        break;
                    }
                }
                // Returns the live previewList and the style when a callback is set; cancel closes
                // without calling back.
                if (mCallBack!=null){
                    mCallBack.getData(previewList, currentModel);
                }

                finish();
                break;
            default:
                break;
        }
    }

}

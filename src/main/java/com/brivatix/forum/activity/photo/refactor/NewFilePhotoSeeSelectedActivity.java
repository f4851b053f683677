/*
 * Full-screen preview of the shared PictureSelector picture list, where the user pages through
 * images, ticks each one in or out of the shared selection, edits one, then finishes or commits.
 * init reads the start page and the size limit from the intent, then wires listeners, builds the
 * thumbnail strip, and sets up the pager before showFileAt; showFileAt uses thumbAdapter, so
 * initThumbList has to run before it. fileList and selectedFiles are the holder's own list
 * objects, so every toggle here changes the holder's entities, which the commit button reads.
 * currentFile is set by showFileAt on each page change, and the checkbox, toggle and edit all act
 * on it. Back and the finish button both return RESULT_OK with close=false, but only the finish
 * button also returns the selection under "simage".
 */
package com.brivatix.forum.activity.photo.refactor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.photo.NewCropImageActivity;
import com.brivatix.forum.wedgit.MultiTouchViewPager;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.business.photo.PictureSelector;
import com.cyrofen.base.entity.photo.FileEntity;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.qfui.rlayout.RTextView;
import com.wangjing.utilslibrary.ActivityUtils;

import app.share.CashResultDialog;
import photo.ImageUtils;
import router.ActivityLauncher;
import listener.NoDoubleClickListener;

import java.io.Serializable;
import java.util.List;

public class NewFilePhotoSeeSelectedActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.viewpager)
    MultiTouchViewPager viewpager;
    @BindView(R.id.tv_current_select)
    TextView tv_current_select;
    @BindView(R.id.rel_select)
    RelativeLayout rel_select;
    @BindView(R.id.cb_seclect)
    CheckBox cb_seclect;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.ll_orginal_pic)
    LinearLayout ll_orginal_pic;
    @BindView(R.id.iv_show_orginal)
    ImageView iv_show_orginal;
    @BindView(R.id.tv_edit)
    RTextView tv_edit;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.rl_select)
    RelativeLayout rl_select;

    /**
     * Pages over fileList; it is notified after an edit so the changed path is reloaded.
     */
    public NewFilePhotoSeeSelectedAdapter pagerAdapter;
    /**
     * Shows only selectedFiles, so it is refreshed after every toggle as well as after an edit.
     */
    public NewFilePhotoSeeSelected_RecyclerView_Adapter thumbAdapter;

    /**
     * Same object as the holder's tempEntities; the pager, the page counter and the thumbnail
     * lookup all index into it.
     */
    public List<FileEntity> fileList;//所有图片的List
    /**
     * Same object as the holder's entities; the checkbox state comes from contains, so FileEntity
     * equality decides whether a page shows as ticked.
     */
    public List<FileEntity> selectedFiles;//选择图片的List

    /**
     * Stays null until showFileAt runs on a non-empty fileList; toggle and edit dereference it.
     */
    public FileEntity currentFile;//当前正在操作的文件
    public int startPosition = 0; // 当前点击的Position
    /**
     * Nothing here reads it from the intent, so init turns the null into "" before it reaches the
     * pager adapter.
     */
    public String dirPath; //将要显示的文件夹

    public static final String MAX_SIZE_KEY = "max_size";
    public int maxSize = 9; //最大张数

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_filephotoseeselected);
        setSlideBack();
        ButterKnife.bind(this);
        // Index of the first page shown; showFileAt calls get with it and does no range check.
        startPosition = getIntent().getIntExtra("position", 0);
        fileList = PictureSelector.PictureSelectorHolder.getInstance().tempEntities;
        selectedFiles = PictureSelector.PictureSelectorHolder.getInstance().entities;
        if (TextUtils.isEmpty(dirPath)) {
            dirPath = "";
        }
        // The same default of 9 applies when the caller passes no limit.
        maxSize = getIntent().getIntExtra(MAX_SIZE_KEY, 9);
        initListeners();
        initThumbList();
        setViewPager();
        // setCurrentItem reports no page change when the item is already current, as with position
        // 0, so this call sets currentFile, the counter and the checkbox for the first page.
        showFileAt(startPosition);
    }

    @Override
    public void setAppTheme() {
        setStatusBarIconDark(false);
    }

    @Override
    public void onBackPressed() {
        // Unlike the finish button, no "simage" extra is put here, so the caller gets no selection
        // back from Back.
        Intent intent = new Intent();
        intent.putExtra("close", false);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setViewPager() {
        pagerAdapter = new NewFilePhotoSeeSelectedAdapter(this, this, fileList, dirPath);
        pagerAdapter.setListener(new NewFilePhotoSeeSelectedAdapter.OnPageTapListener() {
            @Override
            public void onPageTapped(int position) {
                // hideBars leaves the toolbar at minus its height, so a negative offset means the
                // bars are hidden and a tap brings them back.
                if (toolbar.getTranslationY() < 0) {  //动画支持缩回导航栏
                    showBars();
                } else {
                    hideBars();
                }
            }
        });
        viewpager.setAdapter(pagerAdapter);
        viewpager.setCurrentItem(startPosition);
    }

    private void initListeners() {
        // The button starts with the holder's current count; for example, 2 picked with a limit of
        // 9 reads "完成(2/9)".
        updateCommitButton(selectedFiles.size(), maxSize);
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("close", false);
                // The cast succeeds only when the runtime class of the holder's list implements
                // Serializable.
                intent.putExtra("simage", (Serializable) selectedFiles);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        rl_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCurrentFile();
            }
        });
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty selection the button does nothing, and neither branch finishes
                // this activity.
                if (PictureSelector.PictureSelectorHolder.getInstance().entities.size() > 0) {
                    if (PictureSelector.PictureSelectorHolder.getInstance().cropEnabled && PictureSelector.PictureSelectorHolder.getInstance().entities.size() == 1) { //如果是开启单选裁剪状态，直接调用裁剪
                        startActivity(new Intent(mContext, NewCropImageActivity.class));
                    } else { //走正常流程
                        PictureSelector.PictureSelectorHolder.getInstance().prepareEntities();
                    }
                }

            }
        });
        // Every swipe passes through showFileAt, which keeps currentFile and the checkbox in step
        // with the visible page.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                showFileAt(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (PictureSelector.PictureSelectorHolder.getInstance().autoCompress) {
            //需要展示压缩的控件
            ll_orginal_pic.setVisibility(View.VISIBLE);
        } else {
            ll_orginal_pic.setVisibility(View.GONE);
        }
        ll_orginal_pic.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Flips the holder's keepOriginal flag. The icon shows picture_unselected when the
                // flag is true and pictures_selected when it is false, the same mapping used at
                // start-up.
                PictureSelector.PictureSelectorHolder.getInstance().keepOriginal = !PictureSelector.PictureSelectorHolder.getInstance().keepOriginal;
                if (PictureSelector.PictureSelectorHolder.getInstance().keepOriginal) {
                    iv_show_orginal.setImageResource(R.mipmap.picture_unselected);
                } else {
                    iv_show_orginal.setImageResource(R.mipmap.pictures_selected);
                    boolean isOverSize = false;
                    // The size scan runs only when the first selected entity has type 0. It then
                    // checks every entity and shows the toast once, however many are over the
                    // limit.
                    if (PictureSelector.PictureSelectorHolder.getInstance().entities.size() >0 &&PictureSelector.PictureSelectorHolder.getInstance().entities.get(0).getType() == 0 ) {
                        for (FileEntity entity : PictureSelector.PictureSelectorHolder.getInstance().entities) {
                            // getCompressMaxM is in megabytes; for example, 2.5 becomes 2.5 × 1024
                            // × 1024 = 2621440 bytes before the int cast.
                            if(entity.getSize() > (int) (BaseSettingUtils.getInstance().getCompressMaxM() * 1024.f * 1024.f)){
                                isOverSize  = true;
                            }
                        }
                    }

                    if(isOverSize){
                        Toast.makeText(mContext, "原图过大", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
        if (PictureSelector.PictureSelectorHolder.getInstance().keepOriginal) {
            iv_show_orginal.setImageResource(R.mipmap.picture_unselected);
        } else {
            iv_show_orginal.setImageResource(R.mipmap.pictures_selected);
        }
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The editor returns a new path, which is written into the FileEntity that
                // fileList and selectedFiles share. Because the pager adapter answers
                // POSITION_NONE, notifyDataSetChanged rebuilds the pages with that path.
                ActivityLauncher.EditPicLauncher.launch(NewFilePhotoSeeSelectedActivity.this.mContext, currentFile.getPath(), new GetDataListener<String>() {
                    @Override
                    public void getData(String result) {
                        //替换图片
                        currentFile.setPath(result);
                        pagerAdapter.notifyDataSetChanged();
                        thumbAdapter.notifyDataSetChanged();
                    }

                });
            }
        });
    }

    /**
     * 切换文件选框
     */
    public final void toggleCurrentFile() {
        // Has three outcomes: a ticked page is unticked and removed; at the limit a toast names
        // maxSize; otherwise the file is added after the size checks.
        if (cb_seclect.isChecked()) {
            cb_seclect.setChecked(false);
            selectedFiles.remove(currentFile);
        } else if (selectedFiles.size() >= maxSize) {
            Toast.makeText(this, mContext.getResources().getString(R.string.add_image_tips, maxSize + ""), Toast.LENGTH_SHORT).show();
        } else {
            // A type 0 GIF over the limit is refused with a dialog. Other type 0 files over the
            // limit are still added, with a toast only when keepOriginal is false.
            if (currentFile.getType() == 0 &&
                    ImageUtils.isGif(currentFile.getPath())
                    && currentFile.getSize() > (int) (BaseSettingUtils.getInstance().getCompressMaxM() * 1024.f * 1024.f)) {
                //操作GIF，大于限制的动态图
                CashResultDialog dialog = new CashResultDialog(ActivityUtils.getCurrentActivity());
                dialog.setCanceledOnTouchOutside(false);
                dialog.showInfo("", BaseSettingUtils.getInstance().getCompressTips(), "我知道了");
                dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // Returns before the checkbox, the list and the button change, so the GIF stays
                // unselected.
                return;
            } else {
                if (currentFile.getType() == 0 && (!PictureSelector.PictureSelectorHolder.getInstance().keepOriginal && currentFile.getSize() > (int) (BaseSettingUtils.getInstance().getCompressMaxM() * 1024.f * 1024.f))) {
                    //判断如果是原图过大
                    Toast.makeText(mContext, "原图过大", Toast.LENGTH_SHORT).show();
                }
            }
            cb_seclect.setChecked(true);
            // Appended at the end, so the thumbnail strip lists files in the order they were
            // picked.
            selectedFiles.add(currentFile);
        }
        updateCommitButton(selectedFiles.size(), maxSize);
        thumbAdapter.notifyDataSetChanged();
    }


    /**
     * 刷新提交按钮的状态
     */
    public final void updateCommitButton(int count, int size) {
        // count is the number selected and size the limit; for example, (3, 9) gives "完成(3/9)".
        btn_commit.setText("完成(" + count + "/" + size + ")");
    }

    /**
     * 显示某个文件的操作
     */
    public final void showFileAt(final int position) {
        // An empty or null list leaves currentFile and the checkbox unchanged.
        if (fileList == null || fileList.isEmpty()) {
            return;
        }
        currentFile = fileList.get(position);
        tv_current_select.post(new Runnable() {
            @Override
            public void run() {
                // Converted to 1-based; for example, position 0 of 5 files shows "1/5". Posting
                // defers the text update until after the view's pending layout.
                tv_current_select.setText(position + 1 + "/" + fileList.size());
            }
        });
        if (selectedFiles.contains(currentFile)) {
            cb_seclect.setChecked(true);
        } else {
            cb_seclect.setChecked(false);
        }
        // Passes the path so the thumbnail strip can mark the file on screen.
        thumbAdapter.setSelectedPath(currentFile.getPath());
    }

    public final void initThumbList() {
        thumbAdapter = new NewFilePhotoSeeSelected_RecyclerView_Adapter(this, selectedFiles);
        thumbAdapter.listener = new NewFilePhotoSeeSelected_RecyclerView_Adapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position) {
                // position indexes selectedFiles, not fileList, so the file is matched by path.
                // The loop does not break, so when paths repeat, the last match in fileList is the
                // page that ends up current.
                String path = selectedFiles.get(position).getPath();
                if (fileList == null || fileList.isEmpty()) {
                    return;
                }
                for (int i = 0; i < fileList.size(); i++) {

                    if (path.equals(fileList.get(i).getPath())) {
                        viewpager.setCurrentItem(i);
                    }
                }
            }
        };
        // A horizontal strip in normal order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false); //横向排列
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(thumbAdapter);
    }


    /**
     * The toolbar is first placed at minus its height and then slid to 0. Posting runs this after
     * layout, when getHeight is measured.
     */
    private void showBars() {
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                toolbar.setTranslationY(-toolbar.getHeight());
                toolbar.animate().translationY(0).setDuration(300).start();
            }
        });
        ll_bottom.post(new Runnable() {
            @Override
            public void run() {
                ll_bottom.animate().setDuration(300).alpha(1).start();
            }
        });
    }

    /**
     * Slides the toolbar up by its own height, which is the negative offset that the tap handler
     * tests, and fades the bottom bar to alpha 0.
     */
    private void hideBars() {
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                toolbar.animate().translationY(-toolbar.getHeight()).setDuration(300).start();
            }
        });
        ll_bottom.post(new Runnable() {
            @Override
            public void run() {
                ll_bottom.animate().setDuration(300).alpha(0).start();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows a user's photos in a three-column grid and decides, per tap, whether to open the
 * full-screen viewer or show a notice or prompt dialog instead. The photo list and the
 * MASK_STATUS, TIPS_STATUS and review_status_me values all come from the starting intent. The
 * photo list is converted once into an index-aligned AttachesEntity list for the viewer.
 * reviewStatus can also change while the screen is open, through ReviewStatusEvent on the
 * application bus. The activity registers with the bus in init and unregisters in onDestroy, and
 * every tap is decided from the current values in openPhotoAt.
 */
package com.brivatix.forum.activity.photo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.event.ReviewStatusEvent;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.My.EditPersonInfoActivity;
import com.brivatix.forum.activity.photo.adapter.MakeFriAdapter;
import com.brivatix.forum.wedgit.CustomItemDialog;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.AttachesEntity;
import com.cyrofen.base.entity.my.PhotoInfoEntity;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;

import java.util.ArrayList;
import java.util.List;

public class MakeFriendPhotoActivity extends BaseActivity {

    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    /**
     * Backs the grid adapter. It holds the same PhotoInfoEntity objects as the intent list, so
     * changes made to those entities show up in the adapter's items.
     */
    public List<PhotoInfoEntity> photoList;
    /**
     * Built in the same order as photoList, so a grid position indexes the same photo in both
     * lists.
     */
    public ArrayList<AttachesEntity> attachesList;
    public MakeFriAdapter adapter;
    public CustomItemDialog tipDialog;
    public Custom2btnDialog confirmDialog;

    /**
     * Read from MASK_STATUS, defaulting to 0, and copied onto every photo entity. The value 3
     * makes the first photo open together with all the others, and the value 1 turns on the
     * review-status gate in openPhotoAt.
     */
    public int maskStatus;
    /**
     * Read from TIPS_STATUS, defaulting to 0. Selects what a tap on any photo after the first does
     * once the review gate has passed.
     */
    public int tipsStatus;

    /**
     * 审核状态：0 审核中，2 审核不通过
     */
    public int reviewStatus = -1;

    @Override
    public void init(Bundle bundle) {
        setContentView(R.layout.activity_make_friend_photo);
        ButterKnife.bind(this);
        setSlideBack();
        // Registered before any tap can happen so that status updates are not missed. It is paired
        // with unregister in onDestroy.
        MyApplication.getBus().register(this);
        initData();
    }

    @Override
    public void setAppTheme() {

    }

    private void initData() {
        tipDialog = new CustomItemDialog(this);
        confirmDialog = new Custom2btnDialog(this);
        photoList = new ArrayList<>();
        attachesList = new ArrayList<>();
        // The extra is cast to ArrayList, so the sender must put an ArrayList of PhotoInfoEntity
        // under PHOTO_DETAIL.
        ArrayList<PhotoInfoEntity> list = (ArrayList<PhotoInfoEntity>) getIntent().getSerializableExtra("PHOTO_DETAIL");
        maskStatus = getIntent().getIntExtra("MASK_STATUS", 0);
        tipsStatus = getIntent().getIntExtra("TIPS_STATUS", 0);
        reviewStatus = getIntent().getIntExtra("review_status_me", -1);
        if (list != null) {
            photoList.addAll(list);
        }

        // Each entry yields one AttachesEntity with the url, big url, size and video url copied
        // over. Together with setMaskStatus on the shared entity, this keeps the two lists
        // index-aligned.
        for (int i = 0; i < list.size(); i++) {
            AttachesEntity entity = new AttachesEntity();
            PhotoInfoEntity infoEntity = list.get(i);
            infoEntity.setMaskStatus(maskStatus);
            entity.setUrl(infoEntity.getUrl());
            entity.setBig_url(infoEntity.getBig_url());
            entity.setWidth(infoEntity.getWidth());
            entity.setHeight(infoEntity.getHeight());
            entity.setVideo_url(infoEntity.getVideo_url());
            attachesList.add(entity);
        }

        adapter = new MakeFriAdapter(this, photoList);
        // Three columns, so for example position 4 is the second cell of the second row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rv_content.setLayoutManager(manager);
        rv_content.setAdapter(adapter);
        // Grid taps carry only the adapter position, which openPhotoAt uses against attachesList.
        adapter.setListener(new MakeFriAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position) {
                openPhotoAt(position);
            }
        });
    }

    @OnClick(R.id.rl_finish)
    public void onClick(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Called through the bus registration made in init. The new value affects only later taps, not
     * dialogs already shown.
     */
    public void onEvent(ReviewStatusEvent event) {
        reviewStatus = event.getStatus();
    }

    /**
     * The first photo (position 0) is never gated. With maskStatus 3 it opens the viewer with the
     * whole list at index 0, and otherwise with just that one photo. Any other position first
     * passes the review gate, then the tipsStatus switch.
     */
    public final void openPhotoAt(int position) {
        if (position == 0) {
            ArrayList<AttachesEntity> attachesEntities = new ArrayList<>();
            // The viewer is still given position 0, which is correct for both the one-item list
            // and the full list.
            if (maskStatus != 3) {
                attachesEntities.add(attachesList.get(0));
            } else {
                attachesEntities.addAll(attachesList);
            }
            Intent intent = new Intent(this, PhotoSeeAndSaveActivity.class);
            intent.putExtra("photo_list", attachesEntities);
            intent.putExtra("position", position);
            startActivity(intent);
            return;
        }
        // The gate applies only when maskStatus is 1 and the review status is known. A status
        // other than 0 or 2 (for example 1) falls through to the switch below. Example: position
        // 4, maskStatus 1, reviewStatus 0 shows the under-review notice and returns without
        // opening anything.
        if (maskStatus == 1 && reviewStatus != -1) {
            if (reviewStatus == 2) {//审核驳回
                confirmDialog.showInfo("对不起，您的资料未通过审核。更新资料并且通过，才能查看隐藏信息哦！", "去更新", "取消");
                // confirmDialog is shared across branches, so both buttons get new listeners on
                // each use. Otherwise a handler left over from another prompt would run.
                confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        Intent intent = new Intent(MakeFriendPhotoActivity.this, EditPersonInfoActivity.class);
                        // type 2 is passed only on this rejected-review path. The complete-profile
                        // prompt in case 3 starts the same screen without it.
                        intent.putExtra("type", 2);
                        MakeFriendPhotoActivity.this.startActivity(intent);
                    }
                });
                return;
            } else if (reviewStatus == 0) {//审核中
                tipDialog.showTwoItems("资料审核中，请耐心等待", "确定");
                tipDialog.show();
                tipDialog.setSecondClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipDialog.dismiss();
                    }
                });
                return;
            }
        }
        // 0 opens the viewer with all photos at the tapped position. 1 and 2 show a dismiss-only
        // notice. 3 offers to go to profile editing. 4 offers to go to login. Any other value
        // ignores the tap.
        switch (tipsStatus) {
            case 0:
                Intent intent = new Intent(this, PhotoSeeAndSaveActivity.class);
                // The full list is passed, so the viewer can page through every photo starting at
                // the tapped one.
                intent.putExtra("photo_list", attachesList);
                intent.putExtra("position", position);
                startActivity(intent);
                break;
            case 1:
                tipDialog.showTwoItems("对不起，此信息私密无权查看", "知道了");
                tipDialog.show();
                tipDialog.setSecondClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipDialog.dismiss();
                    }
                });
                break;
            case 2:
                tipDialog.showTwoItems("对不起，该用户设置了仅好友查看，需要相互关注哦", "知道了");
                tipDialog.show();
                tipDialog.setSecondClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipDialog.dismiss();
                    }
                });
                break;
            case 3:
                confirmDialog.showInfo("查看隐藏信息，需要先完善自己的资料哦！", "去完善", "取消");
                confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        Intent intent = new Intent(MakeFriendPhotoActivity.this, EditPersonInfoActivity.class);
                        MakeFriendPhotoActivity.this.startActivity(intent);
                    }
                });
                break;
            case 4:
                confirmDialog.showInfo("想看隐藏信息，也先登录下嘛~", "立即登录", "取消");
                confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        Intent intent = new Intent(MakeFriendPhotoActivity.this, LoginActivity.class);
                        MakeFriendPhotoActivity.this.startActivity(intent);
                    }
                });
                break;
            default:
                break;
        }
    }
}

/*
 * Shows attachments passed in through navToActivity, either as a swipeable preview with delete or,
 * after a toggle, as a collage built from their URLs. The chosen result goes back through the
 * static mCallBack. init reads the list, start position and attach_type from the intent, then sets
 * up the pager and draws the current mode. changeViewWithMode swaps visibility between the two
 * modes. In collage mode it also rebuilds the layout choices from PingTuDataUtils and selects the
 * layout matching attach_type, or the first one. On finish, collage mode returns only the
 * attachments whose URLs appear in the selected layout; preview mode returns the whole list.
 */
package com.brivatix.forum.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivatix.forum.R;
import com.brivatix.forum.newforum.adapter.PhotoPreviewAdapter;
import com.brivatix.forum.newforum.entity.PingTuDataUtils;
import com.brivatix.forum.newforum.entity.PingTuModel;
import com.brivatix.forum.newforum.entity.SingleImageInfo;
import com.brivatix.forum.newforum.widget.PingTuWidget;
import com.brivatix.forum.wedgit.MultiTouchViewPager;
import com.cyrofen.base.BaseView;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.common.CommonAttachEntity;
import com.cyrofen.qfui.recycleview.adapter.BaseQuickAdapter;
import com.cyrofen.qfui.rlayout.RTextView;
import com.wangjing.utilslibrary.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImagePreviewAndPingTuActivity extends BaseActivity {
  @BindView(R.id.tv_cancel)
  TextView tvCancel;
  @BindView(R.id.tv_finish)
  TextView tvFinish;
  @BindView(R.id.viewpager)
  MultiTouchViewPager viewpager;
  @BindView(R.id.iv_delete)
  ImageView ivDelete;
  @BindView(R.id.tv_pingtu)
  RTextView tvPingtu;
  @BindView(R.id.tv_tip)
  TextView tv_tip;
  @BindView(R.id.pingtu_widget)
  PingTuWidget pingtu_widget;
  @BindView(R.id.pingtu_model_recycle)
  RecyclerView pingtu_model_recycle;

  /**
   * Read from the intent's "list" extra. Delete removes items from it, and collage mode reads its
   * URLs, so both modes see the same contents.
   */
  private List<CommonAttachEntity> list;
  /**
   * URLs taken from list, cleared and rebuilt each time collage mode is drawn.
   */
  private List<String> allPics = new ArrayList<>();
  private int currentModel = 0;//0 预览 1拼图
  /**
   * The selected collage layout. It is null while previewing, and finish then returns list as is.
   */
  private PingTuModel currentPingTuModel = null;
  /**
   * Type of the selected layout, set to "0" when collage mode is left; it is sent back with the
   * result.
   */
  public String attach_type;
  /**
   * Backs the layout picker's adapter, so it is cleared and refilled in place rather than
   * replaced.
   */
  private List<PingTuModel> currentModels = new ArrayList<>();
  private PhotoPreviewAdapter adapter;

  /**
   * Page to open on, then updated to the last selected page. The intent's default of -1 means no
   * page is chosen.
   */
  private int currentPosition;

  private BaseQuickAdapter pingTuModelAdaper;

  @Override
  public void init(Bundle savedInstanceState) {
    // The layout and ButterKnife binding must come before setViewPager and changeViewWithMode,
    // because both use the bound views.
    setContentView(R.layout.activity_ping_tu);
    ButterKnife.bind(this);
    list = (List<CommonAttachEntity>) getIntent().getSerializableExtra("list");
    currentPosition = getIntent().getIntExtra("position", -1);
    attach_type = getIntent().getStringExtra("attach_type");
    setViewPager();
    changeViewWithMode();
  }

  private void setViewPager() {
    viewpager.setVisibility(View.VISIBLE);
    adapter = new PhotoPreviewAdapter(this, list, this);
    viewpager.setAdapter(adapter);
    // With -1 the pager stays on its first page.
    if (currentPosition != -1) {
      viewpager.setCurrentItem(currentPosition);
    }
    viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        currentPosition = position;
        // Each page change stops playback in the adapter.
        adapter.stopPlayView();
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @Override
  public void setAppTheme() {

  }

  @OnClick({R.id.tv_cancel, R.id.tv_finish, R.id.iv_delete, R.id.tv_pingtu})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_cancel:
        finish();
        break;
      case R.id.tv_finish:
        // With no registered callback, the tap does nothing and the screen stays open.
        if (mCallBack != null) {
          if (currentPingTuModel != null) {
            ArrayList<CommonAttachEntity> commonAttachEntities = new ArrayList<CommonAttachEntity>();
            // Example: layout images [b, a] and list [a, b, c] give [b, a]. Order follows the
            // layout, attachments whose URL is not in the layout are left out, and for each image
            // only the first attachment with a matching URL is taken.
            for (SingleImageInfo imageInfo : currentPingTuModel.getImageInfos()) {
              for (CommonAttachEntity attachEntity : list) {
                if (imageInfo.getPicPath().equals(attachEntity.getUrl())) {
                  commonAttachEntities.add(attachEntity);
                  break;
                }
              }
            }
            mCallBack.getData(commonAttachEntities, attach_type);
            finish();
          } else {
            mCallBack.getData(list, attach_type);
            finish();
          }
        }
        break;
      case R.id.iv_delete:
        if (list.size() > 0) {
          // Removes the page currently shown. The size check skips removal when the list is empty.
          list.remove(viewpager.getCurrentItem());
          adapter.notifyDataSetChanged();
        }
        break;
      case R.id.tv_pingtu:
        // Entering collage mode is refused when any entity has type 2 (the toast ties this to
        // video) or when there are fewer than two items. Leaving collage mode has no checks.
        if (currentModel == 0) {
          boolean isReset = false;
          for (CommonAttachEntity entity : list) {
            if (entity.getType() == 2) {
              isReset = true;
            }
          }
          if (isReset) {
            showToast("拼图不允许存在视频");
            return;
          }
          if (list.size() < 2) {
            showToast("拼图必须大于两张图片");
            return;
          }
        }
        if (currentModel == 0) {
          currentModel = 1;
        } else {
          currentModel = 0;
          attach_type = "0";
          currentPingTuModel = null;
        }
        changeViewWithMode();
        break;
    }
  }

  public void changeViewWithMode() {
    if (currentModel == 0) {
      tvPingtu.setText("拼图显示");
      viewpager.setVisibility(View.VISIBLE);
      ivDelete.setVisibility(View.VISIBLE);
      ivDelete.setVisibility(View.VISIBLE);
      tv_tip.setVisibility(View.GONE);
      pingtu_widget.setVisibility(View.GONE);
      pingtu_model_recycle.setVisibility(View.GONE);
    } else {
      tvPingtu.setText("解除拼图");
      viewpager.setVisibility(View.GONE);
      ivDelete.setVisibility(View.GONE);
      tv_tip.setVisibility(View.VISIBLE);
      pingtu_widget.setVisibility(View.VISIBLE);
      pingtu_model_recycle.setVisibility(View.VISIBLE);
      // allPics is rebuilt from list so the layouts reflect any deletions made while previewing.
      allPics.clear();
      for (CommonAttachEntity attachEntity : list) {
        allPics.add(attachEntity.getUrl());
      }
      List<PingTuModel> datas = PingTuDataUtils.getPinTuData(allPics);
      currentModels.clear();
      currentModels.addAll(datas);
      // With no stored type, or "0", the first layout is chosen and its type becomes attach_type.
      // Otherwise every layout whose type equals attach_type is marked selected and assigned in
      // turn.
      if (StringUtils.isEmpty(attach_type) || attach_type.equals("0")) {
        //默认选第一个
        currentPingTuModel = datas.get(0);
        currentPingTuModel.isSelect = true;
        attach_type = currentPingTuModel.getType();
      } else {
        for(PingTuModel attachEntity :currentModels) {
          if(attachEntity.getType().equals(attach_type)){
            currentPingTuModel=attachEntity;
            attachEntity.isSelect =true;
            attach_type=attachEntity.getType();
          }
        }
      }
      // The picker adapter is created once. Later entries into collage mode only refresh it over
      // the refilled currentModels.
      if (pingtu_model_recycle.getAdapter() == null) {
        pingtu_model_recycle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        pingTuModelAdaper = new BaseQuickAdapter<PingTuModel, BaseView>(R.layout.item_pingtu_model, currentModels) {
          @Override
          public void convert(@NonNull BaseView helper, PingTuModel item) {
            // A layout whose resource id is 0 has its item hidden instead of shown blank.
            int resourceId = item.isSelect ? item.getResourceSelectId() : item.getResourceNormalId();
            if (resourceId == 0) {
              helper.itemView.setVisibility(View.GONE);
            } else {
              helper.itemView.setVisibility(View.VISIBLE);
            }
            ((ImageView) helper.getView(R.id.item_image)).setImageResource(resourceId);
            //////////////////设置model item 的选择
            helper.getView(R.id.item_image).setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // Clears every flag first so that only the tapped layout stays selected. It then
                // redraws the collage with that layout's images and size.
                for (PingTuModel model : currentModels) {
                  model.isSelect = false;
                }
                item.isSelect = true;
                attach_type = item.getType();
                currentPingTuModel = item;
                pingtu_widget.setImageListData(item.getImageInfos(), item.getWidth(), item.getHeight());
                pingTuModelAdaper.notifyDataSetChanged();
              }
            });
          }
        };
        pingtu_model_recycle.setAdapter(pingTuModelAdaper);
      } else {
        pingTuModelAdaper.notifyDataSetChanged();
      }
      // Draws the selected layout with its images, width and height.
      pingtu_widget.setImageListData(currentPingTuModel.getImageInfos(), currentPingTuModel.getWidth(), currentPingTuModel.getHeight());
    }
  }

  /**
   * Stores callBack in a static field before starting, so the result goes to whichever caller
   * opened the screen last. The list object must implement Serializable, or the cast throws.
   */
  public static void navToActivity(Context context, List<CommonAttachEntity> list, int location, String attachType, PingTuDataCallBack callBack) {
    Intent intent = new Intent(context, ImagePreviewAndPingTuActivity.class);
    intent.putExtra("list", (Serializable) list);
    intent.putExtra("position", location);
    intent.putExtra("attach_type", attachType);
    mCallBack = callBack;
    context.startActivity(intent);
  }

  /**
   * Receives the attachments to keep and the attach_type current when the user finished.
   */
  public interface PingTuDataCallBack {
    void getData(List<CommonAttachEntity> list, String attach_type);
  }

  /**
   * Static, so it outlives any single instance and is shared by every launch. navToActivity sets
   * it, and the finish tap reads it.
   */
  public static PingTuDataCallBack mCallBack;
}

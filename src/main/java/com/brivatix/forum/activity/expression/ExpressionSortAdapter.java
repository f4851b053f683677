/*
 * Binds each grid cell of the expression sort screen and handles taps on it. The cell whose path
 * is "add" shows the add button, and every other cell shows its image. In edit mode a tap toggles
 * the entity's selected flag and keeps the activity's selectedExpressions in step; otherwise a tap
 * opens the full-size image. Tapping the add button picks one picture, uploads it and creates it
 * on the server, then reloads the activity's first page.
 */
package com.brivatix.forum.activity.expression;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.brivatix.forum.R;
import com.quadalio.qfim.entity.QiNiuMediaInfoEntity;
import com.quadalio.qfim.qiniu.uploadtoken.Position;
import com.quadalio.qfim.qiniu.uploadtoken.QiNiuUploader;
import com.cyrofen.base.business.photo.OnResultCallbackListener;
import com.cyrofen.base.business.photo.PictureSelector;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.photo.FileEntity;
import com.cyrofen.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.cyrofen.base.wedgit.expression.service.SmileDataApi;
import com.cyrofen.qfui.recycleview.adapter.BaseQuickAdapter;
import com.cyrofen.qfui.recycleview.adapter.BaseViewHolder;

import java.util.List;

import app.http2.EntityCallback;

import app.http.ApiClient;

import image.ImageLoader;
import image.ImageOptions;

import retrofit2.Call;

import listener.NoDoubleClickListener;

public class ExpressionSortAdapter extends BaseQuickAdapter<EveryBigSmileExpression, BaseViewHolder> {

    /**
     * Held so bindings can read editMode, categoryId and selectedExpressions and call loadPage and
     * updateBottomText.
     */
    private final ExpressionSortActivity activity;
    public ExpressionSortAdapter(final ExpressionSortActivity activity, int layoutResId, List<EveryBigSmileExpression> data) {
        super(layoutResId, data);
        this.activity=activity;
    }

    @Override
    public void convert(BaseViewHolder helper, EveryBigSmileExpression expression) {
        RelativeLayout addView = (RelativeLayout) helper.getView(R.id.iv_add);
        ImageView iconView = (ImageView) helper.getView(R.id.iv_pic);
        ImageView select = (ImageView) helper.getView(R.id.iv_select);
        // The path "add" marks the synthetic cell that loadPage puts first on page one.
        if (expression.getPath().equals("add")){
            addView.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.GONE);
        }else {
            addView.setVisibility(View.GONE);
            iconView.setVisibility(View.VISIBLE);
            ImageLoader imageLoader = ImageLoader.INSTANCE;
            String url = expression.getUrl();
            ImageOptions.Builder builder = ImageOptions.DEFAULT.newBuilder();
            // A grey colour shows both while the image loads and if it fails to load.
            builder.placeholderResId = R.color.color_c3c3c3;
            builder.placeholderDrawable = null;
            builder.errorResId = R.color.color_c3c3c3;
            builder.errorDrawable = null;
            imageLoader.display(iconView, url, builder.build());

        }
        if (activity.editMode){
            select.setVisibility(View.VISIBLE);
            iconView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The selection is stored on the entity itself, so a rebind such as after
                    // notifyDataSetChanged redraws the right mark in the branch below.
                    expression.setSelected(!expression.isSelected());
                    if (expression.isSelected()){
                        select.setImageResource(R.mipmap.picture_select_blue);
                        // Appending here gives selectedExpressions tap order, which the remove
                        // action uses as the new front order.
                        activity.selectedExpressions.add(expression);
                    }else {
                        select.setImageResource(R.mipmap.picture_unselect_grey);
                        activity.selectedExpressions.remove(expression);
                    }
                    // The bottom bar count and enabled state are refreshed after every toggle.
                    activity.updateBottomText();

                }
            });
            if (expression.isSelected()){
                select.setImageResource(R.mipmap.picture_select_blue);
            }else {
                select.setImageResource(R.mipmap.picture_unselect_grey);
            }
        }else {
            select.setVisibility(View.GONE);
            iconView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Outside edit mode a tap opens the image full screen instead of selecting it.
                    SimileImageDetailActivity.naveToActivity(mContext,expression.getUrl());
                }
            });
        }
        addView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // Upload type 0 with the camera shown and a maximum of one picture, so only the
                // first returned file is used below.
                PictureSelector.getNewInstance().setUploadType(0).setShowCamera(true).setMaxCount(1).start(new OnResultCallbackListener() {
                    @Override
                    public void onResult(List<FileEntity> fileEntityList) {
                        if (fileEntityList.size()>0) {
                            final ProgressDialog progressDialog = new ProgressDialog(mContext);
                            progressDialog.setMessage("正在添加中...");
                            // The dialog cannot be cancelled, so it blocks the screen until the
                            // create request succeeds and cancels it.
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                            // The chosen file is uploaded first; the key, width and height the
                            // upload returns are then passed to the create call for this category.
                            QiNiuUploader.INSTANCE.upload(Position.BIGFACE, 0, 0, fileEntityList.get(0).getPath(), 1080, new QiNiuUploader.GetUrlListener() {
                                @Override
                                public void onSuccess(@NonNull QiNiuMediaInfoEntity qiNiuMediaInfoEntity) {
                                    ApiClient.getInstance().service(SmileDataApi.class).create(activity.categoryId, qiNiuMediaInfoEntity.getKey(), qiNiuMediaInfoEntity.getWidth() + "", qiNiuMediaInfoEntity.getHeight() + "").enqueue(new EntityCallback<BaseEntity<EveryBigSmileExpression>>() {

                                        @Override
                                        public void onSuc(BaseEntity<EveryBigSmileExpression> data) {
                                            activity.showToast("上传表情成功");
                                            progressDialog.cancel();
                                            // Page one is reloaded so the new expression and the
                                            // updated title count appear.
                                            activity.loadPage(1);

                                        }

                                        @Override
                                        public void onFail(Call<BaseEntity<EveryBigSmileExpression>> call, Throwable error, int code) {

                                        }

                                        @Override
                                        public void onAfter() {

                                        }

                                        @Override
                                        public void onOtherRet(BaseEntity<EveryBigSmileExpression> data, int code) {

                                        }
                                    });

                                }

                                @Override
                                public void onProgress(int progress) {

                                }

                                @Override
                                public void onFailure(@NonNull String errorMsg) {

                                }
                            });
                        }
                    }
                });
            }
        });

        // Each bind refreshes the bottom bar, so it matches selectedExpressions whenever the grid
        // is redrawn.
        activity.updateBottomText();
    }
}

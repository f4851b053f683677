/*
 * Shows a bottom sheet with a horizontal row of share targets, a second horizontal row of action
 * items and an optional ad. Builder chooses a fill routine from its dialog type and turns its
 * boolean flags into an ordered list of integer item types, which the dialog passes to
 * ShareManagerAdapter; both adapters get the same handler. Tapping an item sends a Message whose
 * what is the item type, and the handler dismisses the dialog and forwards the tap to
 * ShareActionListener. After construction, setOptions, setShareFlag and setShowReport change
 * builder flags and refill that list, and showShare loads the data and shows the dialog.
 */
package com.brivatix.forum.wedgit.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.RecyclerViewUtil;
import com.brivatix.forum.wedgit.share.adapter.ShareManagerAdapter;
import com.cyrofen.base.entity.webview.LocalShareEntity;
import com.cyrofen.base.entity.webview.ShareEntity;
import com.wangjing.utilslibrary.ActivityUtils;
import com.cyrofen.base.util.GDTUtils;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.share.ShareDialogAdapter;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import share.ShareActionListener;

/**
 * 分享对话框
 */

public class ShareDialog extends Dialog {
    private RecyclerView shareRecyclerView;
    private RecyclerView forumRecyclerView;
    private Button btnCancel;
    private ShareDialogAdapter shareAdapter;
    private ShareManagerAdapter managerAdapter;
    private Builder builder;
    /**
     * Read only in showShare, so set this before showing.
     */
    private boolean showCopyLink;
    private boolean showReport;

    /**
     * Only stores the flag for showShare; it does not touch the types list.
     */
    public void setShowCopyLink(boolean showCopyLink) {
        this.showCopyLink = showCopyLink;
    }

    /**
     * Always refills through fillPageTypes, whatever the dialog type. Example with withType1 true:
     * showReport false gives [2, 1], and showReport true gives [1].
     */
    public void setShowReport(boolean showReport) {
        this.showReport = showReport;
        if (showReport) {
            builder.withType2 = false;
        } else {
            builder.withType2 = true;
        }
        builder.fillPageTypes();
    }

    private Context context;
    private ShareActionListener listener;
    private FrameLayout adContainer;
    private Random random;

    /**
     * Built without a Looper argument, so it uses the looper of the thread that constructs the
     * dialog.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // what is the tapped item type, and cases 7, 12 and 13 also pass msg.arg1 on. Cases
            // 12, 13 and 14 notify before dismissing, while the others dismiss first. Cases 15, 19
            // and 999 only dismiss, and types with no case, such as 2 or 3, do nothing here.
            switch (msg.what) {
                case 1:
                    dismiss();
                    if (listener != null) {
                        listener.onType1Click();
                    }
                    break;
                case 4:
                    dismiss();
                    if (listener != null) {
                        listener.onType4Click();
                    }
                    break;
                case 7:
                    dismiss();
                    if (listener != null) {
                        listener.onType7Click(msg.arg1);
                    }
                    break;
                case 10:
                    dismiss();
                    if (listener != null) {
                        listener.onType10Click();
                    }
                    break;
                case 11:
                    dismiss();
                    if (listener != null) {
                        listener.onType11Click();
                    }
                    break;
                case 12:
                    if (listener != null) {
                        listener.onType12Click(msg.arg1);
                    }
                    dismiss();
                    break;
                case 13:
                    if (listener != null) {
                        listener.onType13Click(msg.arg1);
                    }
                    dismiss();
                    break;
                case 14:
                    if (listener != null) {
                        listener.onType14Click();
                    }
                    dismiss();
                    break;
                case 15:
                    dismiss();
                    break;
                case 19:
                    dismiss();
                    break;
                case 20:
                    dismiss();
                    if (listener != null) {
                        listener.onType20Click();
                    }
                    break;
                case 999:
                    dismiss();
                    break;
            }
            return false;
        }
    });

    public void setListener(ShareActionListener listener) {
        this.listener = listener;
    }

    /**
     * Refills with fillDefaultTypes whatever the dialog type, replacing a list made by buildAll or
     * buildMinimal.
     */
    public void setOptions(boolean withType5, boolean withType6) {
        builder.withType5 = withType5;
        builder.withType6 = withType6;
        builder.fillDefaultTypes();
    }

    /**
     * Same refill as setOptions, for the single flag 8.
     */
    public void setShareFlag(boolean withType8) {
        builder.withType8 = withType8;
        builder.fillDefaultTypes();
    }

    public void share(ShareEntity shareEntity, Bitmap bitmap) {
        // The local entity carries only the page URL and the share text, for the action row.
        LocalShareEntity localShareEntity = new LocalShareEntity(shareEntity.getWebviewUrl(), shareEntity.getShareWord());
        showShare(shareEntity, localShareEntity, bitmap);
    }

    public void showShare(ShareEntity shareEntity, LocalShareEntity localShareEntity, Bitmap bitmap) {
        // Picks a random ad from the settings list and loads it into the container that initView
        // already filled with the first entry. Example: three entries give nextInt(3), an index
        // from 0 to 2.
        if (BaseSettingUtils.getInstance().getShareAdList() != null && BaseSettingUtils.getInstance().getShareAdList().size() > 0) {
            adContainer.setVisibility(View.VISIBLE);
            int index = random.nextInt(BaseSettingUtils.getInstance().getShareAdList().size());
            GDTUtils.loadAd(context, adContainer, "3", BaseSettingUtils.getInstance().getShareAdList().get(index), true, 9);

        }
        // Passes the copy-link and report flags, so they must be set before this call.
        shareAdapter.setShareData(shareEntity, bitmap, showCopyLink, showReport);
        managerAdapter.setShareEntity(localShareEntity);
        managerAdapter.notifyDataSetChanged();
        // Shows only when the context resolves to an activity that is not finishing, since adding
        // a window for a finishing activity can fail with BadTokenException.
        if (ActivityUtils.getActivity(getContext()) != null && !ActivityUtils.getActivity(getContext()).isFinishing()) {
            show();
        }
    }

    public ShareDialog(Builder builder) {
        super(builder.context, R.style.DialogTheme);
        this.builder = builder;
        this.context = builder.context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_forum_share, null);
        setContentView(view);
        Window dialogWindow = getWindow();
        // getWindow may return null, in which case gravity, animation and size are left unset.
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.qf_anim_bottom);
            // Spans the screen width at the bottom, with height taken from the content.
            dialogWindow.setLayout(DensityUtils.getScreenWidth(context), LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        this.setCanceledOnTouchOutside(true);
        initView(view);
    }

    private void initView(View root) {
        //分享
        shareRecyclerView = (RecyclerView) root.findViewById(R.id.share_recyclerView);
        forumRecyclerView = (RecyclerView) root.findViewById(R.id.forum_recyclerView);
        btnCancel = (Button) root.findViewById(R.id.btn_cancel);
        adContainer = root.findViewById(R.id.fl_container);
        adContainer.setVisibility(View.GONE);

        // Both adapters post item taps to the same handler, which is defined above.
        shareAdapter = new ShareDialogAdapter(context, handler);
        shareRecyclerView.setAdapter(shareAdapter);
        shareRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        shareRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // builder.types must already be filled, and every build path fills it before calling this
        // constructor.
        managerAdapter = new ShareManagerAdapter(context, handler, builder.types);
        forumRecyclerView.setAdapter(managerAdapter);
        forumRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        RecyclerViewUtil.setNoAnimation(forumRecyclerView);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Loads the first ad at construction; showShare may later load a random one into the same
        // container.
        if (BaseSettingUtils.getInstance().getShareAdList() != null && BaseSettingUtils.getInstance().getShareAdList().size() > 0) {
            adContainer.setVisibility(View.VISIBLE);
            GDTUtils.loadAd(context, adContainer, "3", BaseSettingUtils.getInstance().getShareAdList().get(0), true, 9);

        }
        // showShare depends on this field, which is always set because showShare can only run
        // after the constructor.
        random = new Random();

    }

    /**
     * Collects a dialog type and boolean flags, turns them into the ordered types list on build,
     * and keeps that list for later refills from the dialog.
     */
    public static class Builder {
        private Context context;
        private boolean withType1;
        /**
         * Defaults to true, unlike the other flags, so type 2 appears in the default and page
         * lists unless it is cleared.
         */
        private boolean withType2 = true;
        private boolean withType3;
        private boolean withType4;
        private boolean withType5;
        private boolean withType6;
        private boolean withType7;
        private boolean withType8;
        private boolean withType9;
        private boolean withType10;
        private boolean withType15;
        private boolean withType16;
        private boolean withType20;
        /**
         * Read by build(): 3 builds the page list, 0 the full list, 6 the minimal list, and any
         * other value the default list.
         */
        private int type;     //dialog的类型
        private List<Integer> types;

        public Builder(Context context, int type) {
            this.context = context;
            types = new ArrayList<>();
            this.type = type;
        }

        public ShareDialog build() {
            if (this.type == 3) {
                return buildPageSelect();
            } else if (this.type == 0) {
                return buildAll();
            } else if (this.type == 6) {
                return buildMinimal();
            } else {
                return buildDefault();
            }
        }

        /**
         * Uses the fillShareTypes order, in which type 2 is added without checking its flag.
         */
        private ShareDialog buildShare() {
            fillShareTypes();
            return new ShareDialog(this);
        }

        //创建默认分享对话框
        private ShareDialog buildDefault() {
            fillDefaultTypes();
            return new ShareDialog(this);
        }

        //只含类型7和类型2的分享对话框
        private ShareDialog buildMinimal() {
            // Ignores every flag, so the list is always [7, 2].
            this.types.clear();
            this.types.add(7);
            this.types.add(2);
            return new ShareDialog(this);
        }

        /**
         * Does not clear types first. Optional types are added from their flags, then 7, 12, 14,
         * 9, 13, 2 and 1 are always appended whatever their flags say. Example: withType3 and
         * withType5 set give [3, 5, 7, 12, 14, 9, 13, 2, 1].
         */
        private ShareDialog buildAll() {
            if (withType3) {
                types.add(3);
            }
            if (withType20) {
                types.add(20);
            }
            if (withType4) {
                types.add(4);
            }

            if (withType15) {
                types.add(15);
            }

            if (withType5) {
                types.add(5);
            }

            if (withType6) {
                types.add(6);
            }

            types.add(7);
            types.add(12);
            types.add(14);
            types.add(9);
            types.add(13);
            types.add(2);
            types.add(1);
            return new ShareDialog(this);
        }


        private ShareDialog buildPageSelect() {
            fillPageTypes();
            return new ShareDialog(this);
        }

        /**
         * Order is 5, 6, 15, 3, 20, 7, 4, 16, 8, 9 as flagged, then 2 unconditionally, then 1 and
         * 10 as flagged.
         */
        private void fillShareTypes() {
            types.clear();
            if (withType5) {
                types.add(5);
            }
            if (withType6) {
                types.add(6);
            }
            if (withType15) {
                types.add(15);
            }
            if (withType3) {
                types.add(3);
            }
            if (withType20) {
                types.add(20);
            }
            if (withType7) {
                types.add(7);
            }
            if (withType4) {
                types.add(4);
            }
            if (withType16) {
                types.add(16);
            }

            if (withType8) {
                types.add(8);
            }
            if (withType9) {
                types.add(9);
            }
            types.add(2);
            if (withType1) {
                types.add(1);
            }
            if (withType10) {
                types.add(10);
            }
        }

        /**
         * Clears the list and rebuilds it from flags only, with type 2 last. Example: withType7
         * and withType1 set, with withType2 at its default, give [7, 1, 2].
         */
        private void fillDefaultTypes() {
            types.clear();
            if (withType3) {
                types.add(3);
            }
            if (withType20) {
                types.add(20);
            }
            if (withType4) {
                types.add(4);
            }
            if (withType5) {
                types.add(5);
            }
            if (withType6) {
                types.add(6);
            }
            if (withType7) {
                types.add(7);
            }
            if (withType16) {
                types.add(16);
            }
            if (withType8) {
                types.add(8);
            }
            if (withType9) {
                types.add(9);
            }
            if (withType1) {
                types.add(1);
            }
            if (withType10) {
                types.add(10);
            }
            if (withType2) {
                types.add(2);
            }
        }

        /**
         * Only types 2 and 1 can appear, in that order; the list is empty when both flags are
         * false.
         */
        private void fillPageTypes() {
            types.clear();
            if (withType2) {
                types.add(2);
            }
            if (withType1) {
                types.add(1);
            }
        }

        /**
         * Each setter stores one flag and returns the Builder for chaining; a flag has an effect
         * only at the next build or refill.
         */
        public Builder setWithRefresh(boolean withType1) {
            this.withType1 = withType1;
            return this;
        }

        public Builder setWithCopyUrl(boolean withType2) {
            this.withType2 = withType2;
            return this;
        }

        public Builder setWithManage(boolean withType3) {
            this.withType3 = withType3;
            return this;
        }

        public Builder setWithDelete(boolean withType4) {
            this.withType4 = withType4;
            return this;
        }

        public Builder setWithAddRedPacket(boolean withType5) {
            this.withType5 = withType5;
            return this;
        }

        public Builder setWithRedPacketRecord(boolean withType6) {
            this.withType6 = withType6;
            return this;
        }

        public Builder setWithCollect(boolean withType7) {
            this.withType7 = withType7;
            return this;
        }

        public Builder setWithBakName(boolean withType8) {
            this.withType8 = withType8;
            return this;
        }

        public Builder setWithReport(boolean withType9) {
            this.withType9 = withType9;
            return this;
        }

        public Builder setWithBlacklist(boolean withType10) {
            this.withType10 = withType10;
            return this;
        }

        public Builder setWithEdit(boolean withType15) {
            this.withType15 = withType15;
            return this;
        }

        public Builder setWithSaveToPhoto(boolean withType16) {
            this.withType16 = withType16;
            return this;
        }

        public Builder setWithRemoveFan(boolean withType20) {
            this.withType20 = withType20;
            return this;
        }
    }
}

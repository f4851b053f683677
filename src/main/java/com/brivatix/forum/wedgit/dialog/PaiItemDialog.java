/*
 * Presents a full-width bottom action sheet for one item, with manage, copy, blacklist, delete,
 * report and cancel rows. The constructor inflates the layout and sizes the window, and initViews
 * routes every row's click to this dialog's onClick. setOptions then hides the rows that do not
 * apply and stores the Listener, and onClick forwards each action to it by view id. Only the
 * cancel row closes the dialog here; the listener decides what the other actions do.
 */
package com.brivatix.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.brivatix.forum.R;
import com.wangjing.utilslibrary.DensityUtils;

public class PaiItemDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public LinearLayout contentView;
    public LinearLayout manageButton;
    public LinearLayout copyButton;
    public LinearLayout blacklistButton;
    public LinearLayout deleteButton;
    public LinearLayout reportButton;
    public LinearLayout cancelButton;

    public Listener listener;

    public PaiItemDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_pai_item, null);
        this.setContentView(contentView);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.qf_anim_bottom);
        // The width is the full screen width from DensityUtils, and the height follows the
        // content.
        window.setLayout(DensityUtils.getScreenWidth(this.context), ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setCanceledOnTouchOutside(true);
        initViews();
    }

    public final void initViews() {
        manageButton = contentView.findViewById(R.id.pai_item_manager);
        copyButton = contentView.findViewById(R.id.pai_item_copy);
        blacklistButton = contentView.findViewById(R.id.pai_item_blacklist);
        deleteButton = contentView.findViewById(R.id.pai_item_delete);
        reportButton = contentView.findViewById(R.id.pai_item_report);
        cancelButton = contentView.findViewById(R.id.pai_item_cancel);

        manageButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        blacklistButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Rows are only ever set to GONE and never back to VISIBLE, so reusing one instance with
     * different flags keeps rows hidden from earlier calls. When isSelf is true, blacklist and
     * report are hidden; otherwise delete is hidden. Manage stays visible only when canManage is
     * true.
     */
    public void setOptions(boolean isSelf, boolean canManage, Listener listener) {
        if (isSelf){
            blacklistButton.setVisibility(View.GONE);
            reportButton.setVisibility(View.GONE);
        } else{
            deleteButton.setVisibility(View.GONE);
        }

        if (!canManage){
            manageButton.setVisibility(View.GONE);
        }

        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Each action row is forwarded only when a listener is set. A tap before setOptions, or
        // with a null listener, does nothing.
        switch (v.getId()) {
            case R.id.pai_item_manager:
                if (listener != null) {
                    listener.onManage();
                }
                break;
            case R.id.pai_item_copy:
                if (listener != null) {
                    listener.onCopy();
                }
                break;
            case R.id.pai_item_blacklist:
                if (listener != null) {
                    listener.onBlacklist();
                }
                break;
            case R.id.pai_item_delete:
                if (listener != null) {
                    listener.onDelete();
                }
                break;
            case R.id.pai_item_report:
                if (listener != null) {
                    listener.onReport();
                }
                break;
            // Cancel is handled inside the dialog and never reaches the listener.
            case R.id.pai_item_cancel:
                this.dismiss();
                break;
        }
    }

    public void onShown() {

    }

    public interface Listener{
        void onBlacklist();
        void onManage();
        void onCopy();
        void onDelete();
        void onReport();
    }
}

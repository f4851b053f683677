/*
 * Bottom sheet that lists contacts in a RecyclerView with per-item selection, a select-all row and
 * a complete label showing a count. showContacts stores the list, feeds it to the adapter and
 * shows the dialog. The select-all handler flips the choose flag of every item in that stored list
 * and pushes the list back to the adapter, while the adapter's own callback keeps the icon and the
 * count in step after single taps. Every dismissal passes the adapter's selected contacts to the
 * listener given at construction.
 */
package com.brivatix.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.adapter.DialogContactsAdapter;
import com.cyrofen.base.entity.chat.ContactsDetailEntity;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.List;

/**
 * 通讯录弹窗
 */

public class ContactsSelectDialog extends Dialog {

    public final Context context;
    public RecyclerView contactsList;
    // 全选按钮图标
    public ImageView selectAllIcon;
    /**
     * List handed to showContacts; the select-all handler iterates it, so showContacts must run
     * before that row is tapped.
     */
    public List<ContactsDetailEntity> contacts;
    public DialogContactsAdapter adapter;
    public TextView completeText;
    public LinearLayout selectAllLayout;
    public ContactsSelectListener selectListener;

    public interface ContactsSelectListener {
        void onContactsSelected(List<ContactsDetailEntity> selectContact);
    }

    public ContactsSelectDialog(Context context, ContactsSelectListener listener) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.selectListener = listener;
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_select_contacts, null));

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.qf_anim_bottom);
        // Height is fixed at 630 dp converted to pixels; width is the full screen.
        window.setLayout(DensityUtils.getScreenWidth(context), DensityUtils.dp2px(context, 630));
        setCanceledOnTouchOutside(false);
        bindViews();
    }

    /**
     * Any route that ends in dismiss, the complete label or a back-key cancel included, reports
     * the current selection to the listener before the dialog closes.
     */
    @Override
    public void dismiss() {
        if (selectListener != null) {
            selectListener.onContactsSelected(adapter.getSelectedContacts());
        }
        super.dismiss();
    }

    public final void bindViews() {
        contactsList = (RecyclerView) findViewById(R.id.rv_select_contacts_dialog);
        selectAllLayout = (LinearLayout) findViewById(R.id.ll_all_select_contacts_dialog);
        selectAllIcon = (ImageView) findViewById(R.id.iv_allselect_select_contacts_dialog);
        completeText = (TextView) findViewById(R.id.tv_complete_select_contacts_dialog);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        contactsList.setLayoutManager(linearLayoutManager);
        adapter = new DialogContactsAdapter();
        contactsList.setAdapter(adapter);

        selectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                boolean isSelectAll;
                // Toggle rule: when every item is already selected, all are cleared; otherwise all
                // are selected. For example, with 3 of 5 selected all become selected and the
                // label reads 完成(5/10). An empty list has 0 == 0 and takes the clear branch.
                if (adapter.getSelectedContacts().size() == adapter.getData().size()) {
                    selectAllIcon.setImageResource(R.mipmap.icon_checkbox_unselect);
                    completeText.setText("完成(0/10)");
                    isSelectAll = false;
                } else {
                    selectAllIcon.setImageResource(R.mipmap.ic_selected_blue);
                    completeText.setText("完成(" + adapter.getData().size() + "/10)");
                    isSelectAll = true;
                }
                for (ContactsDetailEntity item : contacts) {
                    if (isSelectAll) {
                        item.setChoose(true);
                    } else {
                        item.setChoose(false);
                    }
                }
                // The modified stored list is passed back so the adapter redraws with the new
                // flags.
                adapter.setNewData(contacts);
            }
        });
        completeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                dismiss();
            }
        });
        adapter.setOnSelectListener(new DialogContactsAdapter.OnContactSelectListener() {
            @Override
            public void onContactSelected(ContactsDetailEntity item) {
                // After a single item changes, the icon shows as selected only when the selected
                // count equals the item count, and the label shows the selected count; for
                // example, 2 of 4 gives an unchecked icon and 完成(2/10).
                if (adapter.getSelectedContacts().size() == adapter.getData().size()) {
                    selectAllIcon.setImageResource(R.mipmap.ic_selected_blue);
                } else {
                    selectAllIcon.setImageResource(R.mipmap.icon_checkbox_unselect);
                }
                completeText.setText("完成(" + adapter.getSelectedContacts().size() + "/10)");
            }
        });
    }

    public void showContacts(List<ContactsDetailEntity> contacts) {
        this.contacts = contacts;
        adapter.setNewData(contacts);
        // The label starts at the size of the passed list, not at a count of items already flagged
        // as chosen.
        completeText.setText("完成(" + contacts.size() + "/10)");
        super.show();
    }
}

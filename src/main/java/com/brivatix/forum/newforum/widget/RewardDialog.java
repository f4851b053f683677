/*
 * Works in one of two modes, chosen by whether rewardSteps is set. setData turns reward steps into
 * entries, and confirm writes the choice back into the steps and hands the chosen step to its
 * listener. initData shows the given entries, and confirm passes the adapter's selection to the
 * DialogClickListener. Cancel and confirm both close the dialog.
 */
package com.brivatix.forum.newforum.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.brivatix.forum.newforum.adapter.VoteDialogAdapter;
import com.brivatix.forum.newforum.entity.ItemSelectEntity;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.forum.newforum.RewardStepBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet to pick one entry of a list: the reward amounts of a post block (setData, the
 * picked amount goes to the listener) or the kinds of a vote (initData, the choice goes to the
 * DialogClickListener on "确定").
 */
public class RewardDialog extends Dialog {

    public interface DialogClickListener {
        void onConfirmClick(List<ItemSelectEntity> entities);

        void onItemClick(ItemSelectEntity entity);
    }

    private final TextView titleView;
    /**
     * Refilled in place by initData and setData, each followed by notifyDataSetChanged on the
     * adapter built over it.
     */
    private final ArrayList<ItemSelectEntity> entries = new ArrayList<>();
    private final VoteDialogAdapter adapter;
    private DialogClickListener listener;
    /**
     * Non-null means reward mode; initData clears it, so a later confirm goes to the
     * DialogClickListener.
     */
    private List<RewardStepBean> rewardSteps;
    private GetDataListener<RewardStepBean> rewardListener;

    public RewardDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_reward_select);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.qf_anim_bottom);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        titleView = findViewById(R.id.tv_title);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new VoteDialogAdapter(R.layout.item_reward_select, entries);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());
    }

    public void setCenterTitle(String title) {
        titleView.setText(title);
    }

    public void setListener(DialogClickListener listener) {
        this.listener = listener;
    }

    /** The entries to choose from; the one marked selected is shown picked. */
    public void initData(List<ItemSelectEntity> list) {
        rewardSteps = null;
        entries.clear();
        if (list != null) {
            entries.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    /** The reward amounts of the section; the picked one (marked isSelect) goes to listener. */
    public void setData(List<RewardStepBean> steps, GetDataListener<RewardStepBean> listener) {
        rewardSteps = steps;
        rewardListener = listener;
        entries.clear();
        if (steps != null) {
            for (int i = 0; i < steps.size(); i++) {
                // The count field carries the step's index so confirm can map the choice back: the
                // third step gets count 2, and confirm reads rewardSteps.get(2).
                entries.add(new ItemSelectEntity(steps.get(i).title, i, steps.get(i).isSelect));
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void confirm() {
        List<ItemSelectEntity> selected = adapter.getSelectedItems();
        if (rewardSteps != null) {
            if (!selected.isEmpty()) {
                // Only the first selected entry counts; with nothing selected, the steps and the
                // listener are left alone.
                int index = selected.get(0).getCount();
                for (int i = 0; i < rewardSteps.size(); i++) {
                    // Marks exactly the chosen step and clears isSelect on every other one, so a
                    // dialog filled again from these steps shows that choice.
                    rewardSteps.get(i).isSelect = i == index;
                }
                if (rewardListener != null) {
                    rewardListener.getData(rewardSteps.get(index));
                }
            }
        } else if (listener != null) {
            if (!selected.isEmpty()) {
                // onItemClick gets the first selected entry only when there is one; onConfirmClick
                // always runs, possibly with an empty list.
                listener.onItemClick(selected.get(0));
            }
            listener.onConfirmClick(selected);
        }
        dismiss();
    }
}

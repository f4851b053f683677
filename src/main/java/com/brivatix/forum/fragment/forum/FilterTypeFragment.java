/*
 * Shows a single text view whose content comes from the position passed in when the fragment is
 * created. newInstance stores that position under "POSITION", and init reads it back after
 * dismissing the loading view.
 */
package com.brivatix.forum.fragment.forum;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.adapter.ChatTimeFormatter;
import com.cyrofen.base.BaseFragment;

public class FilterTypeFragment extends BaseFragment {
    @BindView(R.id.tv_text)
    TextView tv_text;
    /**
     * The position goes into the arguments bundle, so the fragment can read it in init under the
     * same "POSITION" key.
     */
    public static FilterTypeFragment newInstance(int position) {

        Bundle args = new Bundle();
        FilterTypeFragment fragment = new FilterTypeFragment();
        args.putInt("POSITION",position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_filter_type;
    }

    @Override
    public void init() {
        // The loading view is dismissed before the arguments check, so it is hidden even when no
        // arguments were set.
        loadingView.dismissLoadingView();
        if (getArguments()!=null){
            // The position is passed with an empty suffix into tv_text.
            ChatTimeFormatter.setTextWithSuffix(getArguments().getInt("POSITION"),"",tv_text);
        }
    }
}

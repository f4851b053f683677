/*
 * Shows a vertical RecyclerView filled by PaiCustomFragment_New_Adapter, set up from init. The
 * lazy load, scroll-to-top, page and home hooks are all empty, so the fragment loads no data
 * itself, and getScrollableView hands the recycler view to the base class.
 */
package com.brivatix.forum.fragment.pai;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivatix.forum.R;
import com.brivatix.forum.fragment.pai.adapter.PaiCustomFragment_New_Adapter;
import com.cyrofen.base.base.fragment.BaseScrollHomeFragment;

public class PaiCustomFragment_New extends BaseScrollHomeFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The arguments bundle is empty because the fragment takes no parameters.
     */
    public static PaiCustomFragment_New newInstance() {
        PaiCustomFragment_New paiCustomFragment_new = new PaiCustomFragment_New();
        Bundle bundle = new Bundle();
        paiCustomFragment_new.setArguments(bundle);
        return paiCustomFragment_new;
    }


    @Override
    public void onHomeAction() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_paicustom_new;
    }

    @Override
    public void onPageAction() {

    }

    @Override
    public void init() {
        setupRecycler();
    }

    @Override
    public void lazyLoad() {

    }


    @Override
    public void scrollToTopAndRefresh() {

    }

    /**
     * Returns the bound recycler, so the result is null before binding and after unbind.
     */
    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    /**
     * The adapter is held only by the recycler view, not by a field, so nothing else in this
     * fragment can reach it later.
     */
    private void setupRecycler(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        PaiCustomFragment_New_Adapter adapter = new PaiCustomFragment_New_Adapter(context);
        recyclerView.setAdapter(adapter);


    }
}

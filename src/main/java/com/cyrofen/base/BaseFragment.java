package com.cyrofen.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cyrofen.base.wedgit.LoadingView;

import butterknife.ButterKnife;

/**
 * Base of the app's plain fragments. onCreateView inflates getLayoutId() (or getLayoutRes()) under
 * a LoadingView (mLoadingView); once the view exists its @BindView fields are bound (ButterKnife)
 * and the setup hooks run in this order: init(), initView(), initData(), initViewsAndData(),
 * setupFragment() (a subclass implements the one it needs). onLazyLoad() runs the first time the
 * fragment is resumed.
 */
public abstract class BaseFragment extends Fragment {

    public Context mContext;
    /** The same context as mContext (the host activity), under the name many pages use. */
    public Context context;
    public LoadingView mLoadingView;
    /** The same loading view, under the names the pages use for their load state. */
    public LoadingView statusView;
    public LoadingView loadingView;
    protected FrameLayout mRootView;
    /** The same root as mRootView (the page's layout under its loading view). */
    public FrameLayout rootView;
    private View contentView;
    private boolean lazyLoaded;

    public int getLayoutId() {
        return 0;
    }

    public int getLayoutRes() {
        return 0;
    }

    public void init() {
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initViewsAndData() {
    }

    public void setupFragment() {
    }

    /** Runs once, the first time the fragment is shown. */
    public void onLazyLoad() {
    }

    /** Loads the page's data again (pull to refresh, a tab tapped twice). */
    public void refresh() {
    }

    /** Scrolls the page's list back to its top and loads it again (its tab tapped twice). */
    public void scrollToTopAndRefresh() {
    }

    /** Reloads the page (a web page: its url). */
    public void reload() {
    }

    /** Called when the base settings have been (re)loaded. */
    public void onBaseSettingReceived(boolean success) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = createContentView(inflater, container);
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLoadingView = new LoadingView(inflater.getContext());
        statusView = mLoadingView;
        loadingView = mLoadingView;
        root.addView(mLoadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRootView = root;
        rootView = root;
        return root;
    }

    /** The page's own view: the layout of getLayoutId() (or getLayoutRes()). */
    protected View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        int layout = getLayoutId() != 0 ? getLayoutId() : getLayoutRes();
        return layout != 0 ? inflater.inflate(layout, container, false) : new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, contentView);
        init();
        initView();
        initData();
        initViewsAndData();
        setupFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    /** The inflated layout (without the loading view around it). */
    public View getRootView() {
        return contentView;
    }

    public View getViewRoot() {
        return contentView;
    }

    public View getContentView() {
        return contentView;
    }

    public void setTitle(TextView titleView, String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** Puts another fragment in this fragment's place in its container. */
    public void replaceFragment(Fragment fragment) {
        View view = getView();
        if (view == null || !(view.getParent() instanceof ViewGroup) || ((ViewGroup) view.getParent()).getId() == View.NO_ID) {
            return;
        }
        getParentFragmentManager().beginTransaction()
                .replace(((ViewGroup) view.getParent()).getId(), fragment)
                .commitAllowingStateLoss();
    }

    public void showFragment(Fragment fragment) {
        replaceFragment(fragment);
    }

    private Runnable loadFinishListener;

    /** The host hears through this when the page's first data is shown. */
    public void setLoadFinishListener(Runnable listener) {
        this.loadFinishListener = listener;
    }

    /** Tells the host (setLoadFinishListener) that the page's first data is shown. */
    protected void notifyLoadFinish() {
        if (loadFinishListener != null) {
            loadFinishListener.run();
        }
    }
}

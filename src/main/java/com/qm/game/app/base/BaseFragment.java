/*
 * Builds each fragment's view and decides when its data loads. onAttach injects the fragment,
 * onCreate fixes the config, and onCreateView wraps the layout in a frame, adds a vertical
 * title-bar layout when asked, binds the views and marks the data unloaded. onViewCreated,
 * onResume and onHiddenChanged then lead into lazyLoadOnce, which runs loadData at most once per
 * built view. The loaded flag and the cached rootView are the state these callbacks share.
 */
package com.qm.game.app.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.km.ui.titlebar.KMBaseTitleBar;
import com.km.ui.titlebar.KMPrimaryTitleBar;
import com.qm.game.app.injection.ToastHelper;
import com.qm.game.core.view.ViewContracts;
import com.qm.game.widget.QmStatusView;
import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.AndroidSupportInjection;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

/**
 * Base of the app's fragments: injected when attached, lays out the optional title bar above
 * {@link #getLayoutId()}, binds the views and runs {@link #initViews()}; {@link #loadData()} runs
 * once, when the view is created or (the default) when the fragment is first shown.
 */
public abstract class BaseFragment extends RxFragment implements ViewContracts.BaseView,
        HasSupportFragmentInjector {

    protected FragmentActivity activity;

    @Inject
    ToastHelper toaster;

    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    protected FragmentConfig config;

    protected int loadStatus;

    private View rootView;

    /**
     * The frame that holds the content, and the status view shown over it once the fragment
     * reports no network or an error.
     */
    private FrameLayout body;

    private QmStatusView statusView;

    private KMBaseTitleBar titleBar;

    private Unbinder unbinder;

    private boolean loaded;

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach, so the toaster and injector are set before
        // anything in the superclass or a subclass can read them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        // The activity is kept here because onCreateView uses it as the context for every view it
        // creates.
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass may return null. The defaults then apply, so config is never null after
        // onCreate, and later callbacks read it without checks.
        config = createConfig();
        if (config == null) {
            config = FragmentConfig.defaults();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A cacheable fragment reuses its earlier root. The root is first detached from its old
        // parent, because a view can have only one parent. Binding, initViews and the reset of
        // loaded are skipped, so data already loaded is not loaded again.
        if (rootView != null && config.isCacheable()) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        View content = inflater.inflate(getLayoutId(), container, false);
        body = new FrameLayout(activity);
        body.addView(content);
        // The old status view belonged to the previous body. setLoadStatus builds a new one over
        // this body when it is needed.
        statusView = null;
        content = body;
        if (config.isShowTitleBar()) {
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            titleBar = new KMPrimaryTitleBar(activity);
            root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // A height of 0 with weight 1 makes the body fill all the space the title bar leaves
            // below it.
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            content = root;
        }
        // The previous binding is released before the new view is bound, so references to the old
        // views are dropped.
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = ButterKnife.bind(this, content);
        rootView = content;
        // The flag resets with each newly built view, so the next visible callback loads that
        // view's data.
        loaded = false;
        if (titleBar != null) {
            initTitleBar();
        }
        // With autoLoad, the status is set to 2 before initViews runs.
        if (config.isAutoLoad()) {
            setLoadStatus(2);
        }
        initViews();
        return content;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (config.isLoadOnViewCreated()) {
            lazyLoadOnce();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when the fragment is both not hidden and user-visible. A fragment in a pager
        // or hidden by a transaction waits until it is shown.
        if (!isHidden() && getUserVisibleHint()) {
            lazyLoadOnce();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment while it is resumed is the other route to the first load. When
        // it is not resumed, onResume covers that case.
        if (!hidden && isResumed()) {
            lazyLoadOnce();
        }
    }

    private void lazyLoadOnce() {
        if (!loaded) {
            loaded = true;
            loadData();
        }
    }

    /**
     * Called once the title bar is laid out: shows the config's title; the back button finishes
     * the activity.
     */
    protected void initTitleBar() {
        titleBar.setTitleBarName(config.getTitle());
        titleBar.setOnClickListener(new KMBaseTitleBar.OnTitleBarClickListener() {
            @Override
            public void onLeftClick(View titleClickView) {
                activity.finish();
            }

            @Override
            public void onRightClick(View titleClickView, int position) {
            }
        });
    }

    public KMBaseTitleBar getTitleBar() {
        return titleBar;
    }

    @Nullable
    protected FragmentConfig createConfig() {
        return FragmentConfig.defaults();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void loadData();

    /**
     * The state of this fragment's loading: 2 shows the content; 4 (no network) and 5 (error) show
     * the error state over it, whose retry loads again through {@link #loadData()}.
     */
    protected void setLoadStatus(int status) {
        loadStatus = status;
        // showLoadStatus receives the current status view and returns the one to keep, so a single
        // view is reused across calls. The retry calls loadData directly rather than through
        // lazyLoadOnce, so each retry loads again.
        statusView = BaseActivity.showLoadStatus(body, statusView, status, v -> loadData());
    }

    public void onFailure(Throwable throwable) {
        // Any failure reported to this fragment becomes status 5.
        setLoadStatus(5);
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens in onDestroy, not when the view is destroyed, so the bindings of a
        // cached rootView stay valid between view creations.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

package com.qm.game.app.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.km.ui.titlebar.KMBaseTitleBar;
import com.km.ui.titlebar.KMPrimaryTitleBar;
import com.qm.game.core.view.ViewContracts;
import com.qm.game.core.view.ViewProvider;
import com.qm.game.widget.QmStatusView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

/**
 * Base of every screen: lays out the optional title bar above {@link #getLayoutId()}, binds the
 * views, then runs {@link #initViews()} and {@link #initData()}. It is an RxLifecycle provider, so
 * requests bound to it end with it, and it hands its fragments their injector.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements ViewContracts.BaseView,
        HasSupportFragmentInjector {

    private static final String TAG = "BaseActivity";

    /**
     * This activity, for the helpers that want an activity.
     */
    protected FragmentActivity context;

    @Inject
    ViewProvider messageHelper;

    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    protected FragmentConfig config;

    /**
     * The last status given to notifyLoadStatus.
     */
    protected int loadStatus;

    private KMBaseTitleBar titleBar;

    private View content;

    /**
     * Made when the screen first reports no network or an error.
     */
    private QmStatusView statusView;

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        config = createConfig();
        if (config == null) {
            config = FragmentConfig.defaults();
        }
        setContentView(createContentView());
        unbinder = ButterKnife.bind(this);
        if (titleBar != null) {
            setupTitleBar();
        }
        if (config.isAutoLoad()) {
            notifyLoadStatus(2);
        }
        initViews();
        initData();
    }

    private View createContentView() {
        content = LayoutInflater.from(this).inflate(getLayoutId(), null, false);
        if (!config.isShowTitleBar()) {
            return content;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new KMPrimaryTitleBar(this);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The content stands in a frame of its own, so that a load status can show over it.
        FrameLayout body = new FrameLayout(this);
        body.addView(content);
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    /**
     * Called once the title bar is laid out: shows the config's title; the back button finishes.
     */
    protected void setupTitleBar() {
        titleBar.setTitleBarName(config.getTitle());
        titleBar.setOnClickListener(new KMBaseTitleBar.OnTitleBarClickListener() {
            @Override
            public void onLeftClick(View titleClickView) {
                finish();
            }

            @Override
            public void onRightClick(View titleClickView, int position) {
            }
        });
    }

    /**
     * The title bar, or null when the config shows none.
     */
    public KMBaseTitleBar getTitleBar() {
        return titleBar;
    }

    @Nullable
    public FragmentConfig createConfig() {
        return FragmentConfig.defaults();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    /**
     * The state of this screen's loading, as the subclasses report it: 2 shows the content; 4 (no
     * network) and 5 (error) show the error state over it, whose retry loads again through
     * {@link #initData()}.
     */
    protected void notifyLoadStatus(int status) {
        loadStatus = status;
        statusView = showLoadStatus((ViewGroup) content.getParent(), statusView, status, v -> initData());
    }

    /**
     * Shows a load status over the content in its frame: 2 the content, 4 or 5 the error state.
     * The status view, with its retry, is made on the first status that is not 2; returns it.
     */
    static QmStatusView showLoadStatus(ViewGroup frame, @Nullable QmStatusView statusView, int status,
                                       View.OnClickListener retry) {
        if (statusView == null && status != 2) {
            statusView = new QmStatusView(frame.getContext());
            statusView.setOnRetryListener(retry);
            frame.addView(statusView);
        }
        if (statusView != null) {
            statusView.setLoadStatus(status == 2 ? QmStatusView.SUCCESS : QmStatusView.ERROR);
        }
        return statusView;
    }

    public void showText(String text) {
        if (messageHelper != null) {
            messageHelper.showText(text);
        }
    }

    public void onFailure(Throwable throwable) {
        Log.w(TAG, getClass().getSimpleName() + " request failed", throwable);
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

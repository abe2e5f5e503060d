/*
 * Concrete web fragment that adds the web view to the default_web_fl frame and shows a title bar
 * that follows page titles. Every URL is left to the web view itself, because
 * shouldOverrideUrlLoading always returns false.
 */
package com.qm.game.webview.view;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.qm.game.R;
import com.qm.game.app.base.FragmentConfig;

/**
 * 提供一个加载URL的Fragment
 */
public class DefaultWebFragment extends BaseWebFragment {

    @BindView(R.id.default_web_fl)
    FrameLayout default_web_fl;


    @Override
    protected void removeFromParent(View view) {
        // Adds the view with the frame's default layout parameters.
        default_web_fl.addView(view);
    }
    @Nullable
    @Override
    protected FragmentConfig createConfig() {
        return FragmentConfig.defaults().setShowTitleBar(true);
    }




    @Override
    protected int getLayoutId() {
        return R.layout.qm_activity_default_web;
    }

    @Override
    public void onReceivedTitle(String title) {
        if (getTitleBar() != null) {
            getTitleBar().setTitleBarName(title);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        return false;
    }


}

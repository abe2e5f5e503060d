package com.qm.game.core.view;

import android.support.annotation.StringRes;

import com.qm.game.core.rx.RequestTransformers;

/**
 * What every screen works through: the request transformers and short messages to the user.
 */
public interface ViewProvider {

    RequestTransformers getExecutor();

    void showText(String text);

    void showMessage(@StringRes int stringRes);
}

/*
 * Load-status view that passes all three constructors straight through to KMLoadStatusView and
 * changes only the success view.
 */
package com.qm.game.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.km.ui.loading.KMLoadStatusView;

public class QmStatusView extends KMLoadStatusView{
    public QmStatusView(@NonNull Context context) {
        super(context);
    }

    public QmStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QmStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns null, so this subclass supplies no success content of its own.
     */
    @Override
    protected View createSuccessView() {
        return null;
    }
}

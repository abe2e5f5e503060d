package com.km.ui.loading;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.km.ui.R;
import com.km.ui.emptyview.KMMainEmptyDataView;

/**
 * Shows a page's load state over (or in place of) its content: loading, the content itself or an
 * error with a retry button. A subclass gives
 * the content view; when it gives none, the success state hides this view so that what lies
 * beneath shows.
 */
public abstract class KMLoadStatusView extends FrameLayout {

    public static final int LOADING = 1;
    public static final int SUCCESS = 2;
    public static final int ERROR = 4;

    private View loadingView;
    private KMMainEmptyDataView emptyDataView;
    private View successView;
    private int loadStatus;
    private View.OnClickListener retryListener;

    public KMLoadStatusView(@NonNull Context context) {
        this(context, null);
    }

    public KMLoadStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KMLoadStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.km_ui_load_status_view, this);
        loadingView = findViewById(R.id.km_ui_load_status_loading);
        emptyDataView = findViewById(R.id.km_ui_load_status_empty);
        successView = createSuccessView();
        if (successView != null) {
            addView(successView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setLoadStatus(LOADING);
    }

    /**
     * The content shown in the success state, or null to show nothing of this view then.
     */
    protected abstract View createSuccessView();

    /**
     * An unknown status changes nothing.
     */
    public void setLoadStatus(int status) {
        Context context = getContext();
        switch (status) {
            case LOADING:
                showOnly(loadingView);
                break;
            case SUCCESS:
                showOnly(successView);
                break;
            case ERROR:
                emptyDataView.setEmptyData(R.drawable.km_ui_load_error_image,
                        context.getString(R.string.km_ui_load_status_error));
                emptyDataView.setButton(context.getString(R.string.km_ui_load_status_retry), this::onRetry);
                showOnly(emptyDataView);
                break;
            default:
                return;
        }
        loadStatus = status;
        setVisibility(status == SUCCESS && successView == null ? GONE : VISIBLE);
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    /**
     * Called by the retry button of the error state.
     */
    public void setOnRetryListener(View.OnClickListener listener) {
        this.retryListener = listener;
    }

    private void onRetry(View v) {
        if (retryListener != null) {
            retryListener.onClick(v);
        }
    }

    private void showOnly(View shown) {
        loadingView.setVisibility(loadingView == shown ? VISIBLE : GONE);
        emptyDataView.setVisibility(emptyDataView == shown ? VISIBLE : GONE);
        if (successView != null) {
            successView.setVisibility(successView == shown ? VISIBLE : GONE);
        }
    }
}

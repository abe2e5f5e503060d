/*
 * Walks QmStatusView through its load states. It starts in LOADING; ERROR swaps the loading view
 * for the empty view with the error text and a working retry button. SUCCESS hides the whole view,
 * and an unknown state number falls back to SUCCESS. The views are found once up front and checked
 * after each setLoadStatus call, so the order of the calls matters.
 */
package com.qm.game.widget;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.km.ui.loading.KMLoadStatusView;
import com.qm.game.AppTestSupport;
import com.qm.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QmStatusViewTest {

    @Test
    public void eachStateShowsItsViewAndSuccessUncoversThePage() {
        AppCompatActivity activity = AppTestSupport.themedActivity();
        QmStatusView status = new QmStatusView(activity);
        activity.setContentView(status);
        View loading = status.findViewById(R.id.km_ui_load_status_loading);
        View empty = status.findViewById(R.id.km_ui_load_status_empty);
        TextView text = status.findViewById(R.id.tv_empty_data_style_first_text);
        View retry = status.findViewById(R.id.bt_empty_data_style_default);

        assertEquals(KMLoadStatusView.LOADING, status.getLoadStatus());
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());

        // A one-element array lets the lambda count retries, since a lambda cannot change a local
        // int.
        int[] retries = {0};
        status.setOnRetryListener(v -> retries[0]++);
        status.setLoadStatus(KMLoadStatusView.ERROR);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The error state reuses the empty layout, with the error string as its first text.
        assertEquals(activity.getString(R.string.km_ui_load_status_error), text.getText().toString());
        retry.performClick();
        assertEquals(1, retries[0]);

        // QmStatusView has no content of its own: success hides the whole view.
        status.setLoadStatus(KMLoadStatusView.SUCCESS);
        assertEquals(View.GONE, status.getVisibility());
        // 99 is not a known state, and the view records it as SUCCESS.
        status.setLoadStatus(99);
        assertEquals(KMLoadStatusView.SUCCESS, status.getLoadStatus());
        // Leaving SUCCESS makes the view visible again, so the next state undoes the hiding done
        // on success.
        status.setLoadStatus(KMLoadStatusView.ERROR);
        assertEquals(View.VISIBLE, status.getVisibility());
    }
}

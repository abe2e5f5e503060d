/*
 * Checks that KMPrimaryTitleBar shows its name and sends taps on four views to one listener. Both
 * left views call onLeftClick, the right text reports position 0 and the right button reports
 * position 1. It also checks that the status bar space is visible once the bar is attached to the
 * activity.
 */
package com.km.ui.titlebar;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.qm.game.AppTestSupport;
import com.qm.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KMPrimaryTitleBarTest {

    @Test
    public void tapsReachTheListenerWithTheRightItemsPosition() {
        AppCompatActivity activity = AppTestSupport.themedActivity();
        KMPrimaryTitleBar bar = new KMPrimaryTitleBar(activity);
        // Setting the bar as the content view attaches it, which the status bar check at the end
        // relies on.
        activity.setContentView(bar);
        bar.setTitleBarName("Games");
        assertEquals("Games", ((TextView) bar.findViewById(R.id.tb_center_name)).getText().toString());

        List<String> taps = new ArrayList<>();
        bar.setOnClickListener(new KMBaseTitleBar.OnTitleBarClickListener() {
            @Override public void onLeftClick(View v) {
                taps.add("left");
            }

            @Override public void onRightClick(View v, int position) {
                taps.add("right" + position);
            }
        });
        // The expected list below follows this order: left button first, then right text, right
        // button and left text.
        int[] ids = {R.id.tb_left_button, R.id.tb_right_text, R.id.tb_right_button, R.id.tb_left_text};
        for (int id : ids) {
            bar.findViewById(id).performClick();
            // The bindings drop a second tap within one frame.
            ShadowLooper.idleMainLooper();
        }
        // Position 0 belongs to the right text and position 1 to the right button.
        assertEquals("[left, right0, right1, left]", taps.toString());
        // The status bar's place is sized when the bar is attached.
        assertEquals(View.VISIBLE, bar.findViewById(R.id.tb_status_bar).getVisibility());
    }
}

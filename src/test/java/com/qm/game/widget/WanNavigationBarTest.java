/*
 * Checks WanNavigationBar's tabs. setData builds one tab per title with normal and selected icons
 * and selects the given index. Tapping a tab passes its position to the listener, and
 * selectPosition moves the selected state between icons. A second setData whose arrays differ in
 * length leaves the existing tabs as they were.
 */
package com.qm.game.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qm.game.AppTestSupport;
import com.qm.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WanNavigationBarTest {

    /**
     * The drawables only need to exist; selection is checked through isSelected, not through the
     * images.
     */
    private static final int[] NORMAL = {R.drawable.main_tab_normal_icon, R.drawable.main_tab_normal_icon};
    private static final int[] SELECTED = {R.drawable.km_ui_loading_frame_1, R.drawable.km_ui_loading_frame_1};

    @Test
    public void tappingATabReportsItAndSelectingMovesTheHighlight() {
        AppCompatActivity activity = AppTestSupport.themedActivity();
        WanNavigationBar bar = new WanNavigationBar(activity);
        activity.setContentView(bar);
        List<Integer> tapped = new ArrayList<>();
        // The bar only reports the tap; the listener moves the highlight itself by calling
        // selectPosition.
        WanNavigationBar.OnItemClickListener listener = (v, position) -> {
            tapped.add(position);
            bar.selectPosition(position);
        };
        // The first argument, 0, is the tab selected at start, which is why icon0 is selected
        // before any tap.
        bar.setData(0, new String[]{"Games", "Tasks"}, NORMAL, SELECTED, false, listener);

        ViewGroup tabs = bar.findViewById(R.id.km_ui_navigation_view);
        View icon0 = tabs.getChildAt(0).findViewById(R.id.km_ui_navigation_tab_icon);
        View icon1 = tabs.getChildAt(1).findViewById(R.id.km_ui_navigation_tab_icon);
        assertEquals(2, tabs.getChildCount());
        assertEquals("Tasks", ((TextView) tabs.getChildAt(1).findViewById(R.id.km_ui_navigation_tab_text)).getText().toString());
        assertTrue(icon0.isSelected());

        tabs.getChildAt(1).performClick();
        assertEquals(1, (int) tapped.get(0));
        assertTrue(icon1.isSelected());
        assertFalse(icon0.isSelected());

        // Arrays of different lengths change nothing.
        bar.setData(0, new String[]{"Only"}, NORMAL, SELECTED, false, listener);
        assertEquals(2, tabs.getChildCount());
    }
}

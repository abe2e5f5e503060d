package com.qm.game.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.qm.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WanNavigationBarTest {

    private static final int[] NORMAL = {R.drawable.km_ui_empty_data_image, R.drawable.km_ui_empty_data_image};
    private static final int[] SELECTED = {R.drawable.km_ui_loading_frame_1, R.drawable.km_ui_loading_frame_1};

    @Test
    public void tappingATabReportsItAndSelectingMovesTheHighlight() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        WanNavigationBar bar = new WanNavigationBar(activity);
        activity.setContentView(bar);
        List<Integer> tapped = new ArrayList<>();
        WanNavigationBar.OnItemClickListener listener = (v, position) -> {
            tapped.add(position);
            bar.selectPosition(position);
        };
        bar.setData(0, new String[]{"Games", "Tasks"}, NORMAL, SELECTED, false, listener);

        ViewGroupTabs tabs = new ViewGroupTabs(bar);
        assertEquals(2, tabs.count());
        assertEquals("Tasks", tabs.title(1).getText().toString());
        assertTrue(tabs.icon(0).isSelected());

        tabs.tab(1).performClick();
        assertEquals(1, (int) tapped.get(0));
        assertTrue(tabs.icon(1).isSelected());
        assertFalse(tabs.icon(0).isSelected());

        // Arrays of different lengths change nothing.
        bar.setData(0, new String[]{"Only"}, NORMAL, SELECTED, false, listener);
        assertEquals(2, tabs.count());
    }

    /** The tabs as the bar lays them out. */
    private static class ViewGroupTabs {
        private final android.view.ViewGroup row;

        ViewGroupTabs(View bar) {
            row = bar.findViewById(R.id.km_ui_navigation_view);
        }

        int count() {
            return row.getChildCount();
        }

        View tab(int i) {
            return row.getChildAt(i);
        }

        TextView icon(int i) {
            return tab(i).findViewById(R.id.km_ui_navigation_tab_icon);
        }

        TextView title(int i) {
            return tab(i).findViewById(R.id.km_ui_navigation_tab_text);
        }
    }
}

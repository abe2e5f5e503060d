/*
 * Tests KMFlowLayout, which turns a list of words into tag views through a converter. It checks
 * the chosen state, the cut of long text, click reporting by position and tag, and left-to-right
 * placement after layout. It also checks the default row limit and removing it with 0, that an
 * empty list is ignored, and the tag text size taken from an XML attribute.
 */
package com.km.ui.flowlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KMFlowLayoutTest {

    /** Words become tags; a word starting with '*' is chosen. */
    private static final AbstractConverter<FlowItem, String> WORDS = new AbstractConverter<FlowItem, String>() {
        // For example, *racing gives the text racing, the tag tag-racing and chosen set to true,
        // while puzzle gives tag-puzzle and is not chosen.
        @Override public FlowItem convert(String word) {
            boolean chosen = word.startsWith("*");
            String text = chosen ? word.substring(1) : word;
            return new FlowItem(text, "tag-" + text, chosen);
        }
    };

    @Test
    public void placesTheTagsAndReportsTheTappedOne() {
        KMFlowLayout layout = new KMFlowLayout(RuntimeEnvironment.getApplication());
        List<String> clicked = new ArrayList<>();
        layout.setViewData(Arrays.asList("puzzle", "*racing", "a-very-long-tag-name"),
                WORDS, (position, item) -> clicked.add(position + ":" + item.getTag()));

        assertEquals(3, layout.getChildCount());
        TextView racing = (TextView) layout.getChildAt(1);
        // The chosen flag becomes the view's selected state, so only racing is selected.
        assertTrue(racing.isSelected());
        assertFalse(layout.getChildAt(0).isSelected());
        // Longer than the 10-character limit: cut to 9 and an ellipsis.
        assertEquals("a-very-lo...", ((TextView) layout.getChildAt(2)).getText().toString());

        racing.performClick();
        // One tap gives exactly one callback, with the list position and the item's tag.
        assertEquals(Arrays.asList("1:tag-racing"), clicked);

        int width = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        // The layout is measured at full screen width with unlimited height, as a scrolling parent
        // would do.
        layout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, width, layout.getMeasuredHeight());
        // The first tag ends at or before the point where the second starts, so short tags are
        // placed side by side.
        assertTrue(layout.getChildAt(0).getRight() <= layout.getChildAt(1).getLeft());
    }

    @Test
    public void rowLimitDropsWhatDoesNotFit() {
        List<String> many = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            many.add("game" + i);
        }
        KMFlowLayout layout = new KMFlowLayout(RuntimeEnvironment.getApplication());
        layout.setViewData(many, WORDS, null);
        // Under the default row limit the 60 tags do not all fit, so only some become children.
        // The exact count depends on the screen width.
        int oneRow = layout.getChildCount();
        assertTrue(oneRow > 0 && oneRow < 60);

        // A limit of 0 removes the cap, so all 60 tags become children.
        layout.setMaxLines(0);
        layout.setViewData(many, WORDS, null);
        assertEquals(60, layout.getChildCount());

        // An empty list keeps the tags shown.
        layout.setViewData(new ArrayList<String>(), WORDS, null);
        assertEquals(60, layout.getChildCount());
    }

    @Test
    public void theTagTextSizeComesFromTheLayout() {
        KMFlowLayout layout = new KMFlowLayout(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(com.km.ui.R.attr.tag_text_size, "16sp").build());
        layout.setViewData(Arrays.asList("puzzle"), WORDS, null);
        float scaledDensity = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().scaledDensity;
        // 16sp is converted with the font scale density, so the size in pixels is 16 ×
        // scaledDensity within a tolerance of 0.01.
        assertEquals(16 * scaledDensity, ((TextView) layout.getChildAt(0)).getTextSize(), 0.01f);
    }
}

/*
 * Exercises AbstractNormalDialog through DialogManager on a themed activity. Two subclasses supply
 * buttons, title and content: one has two buttons and an empty title, the other has a single
 * button. The first test checks that the dialog's view sits in the activity's content frame, that
 * an empty title is hidden, and that right and left taps reach the listener in order. The second
 * test checks the single-button layout, that pop removes the newest dialog, that showing a class
 * again reuses its instance, and that dismissAll leaves nothing showing.
 */
package com.km.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
public class NormalDialogTest {

    /**
     * Two buttons and an empty title, so the title view is expected to be gone.
     */
    public static class ConfirmDialog extends AbstractNormalDialog {
        public ConfirmDialog(Activity activity) {
            super(activity);
        }

        @Override protected String[] getButtons() {
            return new String[]{"No", "Yes"};
        }

        @Override protected String getTitle() {
            return "";
        }

        @Override protected String getContent() {
            return "Leave?";
        }
    }

    /**
     * One button and a non-empty title, used to check the single-button layout.
     */
    public static class NoticeDialog extends AbstractNormalDialog {
        public NoticeDialog(Activity activity) {
            super(activity);
        }

        @Override protected String[] getButtons() {
            return new String[]{"OK"};
        }

        @Override protected String getTitle() {
            return "Notice";
        }

        @Override protected String getContent() {
            return "Done";
        }
    }

    @Test
    public void managerShowsTheDialogAndItsButtonsCallBack() {
        AppCompatActivity activity = AppTestSupport.themedActivity();
        DialogManager manager = DialogManager.from(activity);
        // showDialog takes a class rather than an instance, and findDialog returns the dialog the
        // manager holds for that class.
        assertTrue(manager.showDialog(ConfirmDialog.class));
        ConfirmDialog dialog = (ConfirmDialog) manager.findDialog(ConfirmDialog.class);
        assertTrue(manager.isShowing(ConfirmDialog.class));
        View content = dialog.getView();
        // The dialog's view is added straight into the activity's content frame rather than shown
        // in a separate window.
        assertSame(content.getParent(), activity.findViewById(android.R.id.content));
        assertEquals("Leave?", ((TextView) content.findViewById(R.id.common_ui_dialog_content_tv)).getText().toString());
        assertEquals(View.GONE, content.findViewById(R.id.common_ui_dialog_title_tv).getVisibility());

        List<String> clicks = new ArrayList<>();
        dialog.setListener(new AbstractNormalDialog.DialogClickListener() {
            @Override public void onLeftClick(View v) {
                clicks.add("left");
            }

            @Override public void onRightClick(View v) {
                clicks.add("right");
            }
        });
        content.findViewById(R.id.common_ui_dialog_btn_tv_right).performClick();
        // The main looper is run after each click so that work posted by the click finishes before
        // the next tap.
        ShadowLooper.idleMainLooper();
        content.findViewById(R.id.common_ui_dialog_btn_tv_left).performClick();
        ShadowLooper.idleMainLooper();
        // Right was tapped first, so the order here shows each button reaching its own callback.
        assertEquals("[right, left]", clicks.toString());

        manager.dismiss(ConfirmDialog.class);
        // After dismiss the dialog is no longer visible, and no other dialog is left showing.
        assertFalse(dialog.isVisible());
        assertFalse(manager.hasShowing());
    }

    @Test
    public void oneButtonFillsTheRowAndTheStackPopsNewestFirst() {
        AppCompatActivity activity = AppTestSupport.themedActivity();
        DialogManager manager = DialogManager.from(activity);
        manager.showDialog(ConfirmDialog.class);
        manager.showDialog(NoticeDialog.class);
        View notice = manager.findDialog(NoticeDialog.class).getView();
        assertEquals("OK", ((TextView) notice.findViewById(R.id.common_ui_dialog_btn_tv_left)).getText().toString());
        // With one button, its label goes in the left slot, while the right button and the divider
        // are hidden.
        assertEquals(View.GONE, notice.findViewById(R.id.common_ui_dialog_btn_tv_right).getVisibility());
        assertEquals(View.GONE, notice.findViewById(R.id.common_ui_dialog_vertical_line).getVisibility());

        // pop returns the newest dialog, NoticeDialog, and leaves the earlier ConfirmDialog
        // showing.
        assertTrue(manager.pop() instanceof NoticeDialog);
        assertTrue(manager.isShowing(ConfirmDialog.class));
        // Showing again reuses the one instance.
        manager.showDialog(NoticeDialog.class);
        assertSame(notice, manager.findDialog(NoticeDialog.class).getView());
        manager.dismissAll();
        assertFalse(manager.hasShowing());
    }
}

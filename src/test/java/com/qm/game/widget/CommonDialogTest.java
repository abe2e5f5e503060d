/*
 * Checks that CommonDialog, built with chained setters on a themed activity, shows its right text,
 * closes on either button and reports each press to its listener. It also checks that the right
 * button can be hidden before the dialog is shown again. clicks records the listener calls, so the
 * final string checks both their order and that each press fired once.
 */
package com.qm.game.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.qm.game.AppTestSupport;
import com.qm.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {

    @Test
    public void eachButtonClosesTheDialogAndCallsBack() {
        AppCompatActivity activity = AppTestSupport.themedActivity();
        List<String> clicks = new ArrayList<>();
        CommonDialog dialog = new CommonDialog(activity)
                .setTitle("Update")
                .setContent("A new version is out")
                .setRightText("Now")
                .setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                    @Override public void onLeftClick() {
                        clicks.add("left");
                    }

                    @Override public void onRightClick() {
                        clicks.add("right");
                    }
                });
        dialog.showDialog();
        assertTrue(dialog.isDialogShowing());
        // The dialog keeps the same view across shows, so this reference still points at the right
        // button after the second showDialog.
        TextView right = dialog.dialogView.findViewById(R.id.common_dlg_right_btn);
        assertEquals("Now", right.getText().toString());
        // Pressing a button both dismisses the dialog and calls back; the dismissal is checked
        // here, the callback at the end.
        right.performClick();
        assertFalse(dialog.isDialogShowing());

        // hideRightButton returns the dialog, so it chains straight into showing it again.
        dialog.hideRightButton().showDialog();
        assertEquals(View.GONE, right.getVisibility());
        dialog.dialogView.findViewById(R.id.common_dlg_left_btn).performClick();
        assertFalse(dialog.isDialogShowing());
        assertEquals("[right, left]", clicks.toString());
    }
}

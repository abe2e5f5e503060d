/*
 * Checks CountdownTimer against the main looper's clock. Starting announces 60, then one tick
 * comes each second. Starting again first resets. Running to the end gives update0 and then
 * finish. Cancelling stops the ticks with no further callback. A second test checks
 * RegexUtils.isMobileNumber on length, prefix and null.
 */
package com.km.util.common;

import static org.junit.Assert.assertEquals;

import com.km.util.text.RegexUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CountdownTimerTest {

    @Test
    public void countsDownEachSecondRestartsAndStopsSilently() {
        List<String> calls = new ArrayList<>();
        CountdownTimer timer = new CountdownTimer();
        timer.setListener(new CountdownTimer.Listener() {
            @Override public void onTick(int n) {
                calls.add("tick" + n);
            }

            @Override public void onFinish() {
                calls.add("finish");
            }

            @Override public void onCountdownUpdate(int n) {
                calls.add("update" + n);
            }

            @Override public void onReset() {
                calls.add("reset");
            }
        });
        timer.start();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Two seconds of looper time give the start's update60 and exactly two ticks, 59 and 58.
        assertEquals("[update60, tick59, tick58]", calls.toString());

        calls.clear();
        timer.start();
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        // Starting while the timer is still running reports reset before announcing 60 again.
        assertEquals("reset", calls.get(0));
        assertEquals("update60", calls.get(1));
        // The last tick is 1, followed by update0 and finish, so 0 itself never arrives as a tick.
        assertEquals("tick1", calls.get(calls.size() - 3));
        assertEquals("[update0, finish]", calls.subList(calls.size() - 2, calls.size()).toString());

        calls.clear();
        timer.start();
        timer.cancel();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // After cancel only the start's update60 remains, with no reset, tick or finish.
        assertEquals("[update60]", calls.toString());
    }

    @Test
    public void mobileNumbersAreElevenDigitsFrom13To19() {
        assertEquals(true, RegexUtils.isMobileNumber("13812345678"));
        // A second digit of 2 is rejected, and 1381234567 has only ten digits.
        assertEquals(false, RegexUtils.isMobileNumber("12812345678"));
        assertEquals(false, RegexUtils.isMobileNumber("1381234567"));
        assertEquals(false, RegexUtils.isMobileNumber(null));
    }
}

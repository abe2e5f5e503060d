package com.qm.game.core.log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logging never stops its caller, such as a splash ad whose error comes with no message. */
@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Test
    public void anInfoLineWithANullValueIsLogged() {
        Logger.logInfo("SplashAd", (Object) null);
    }
}

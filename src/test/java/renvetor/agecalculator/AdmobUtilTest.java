/*
 * Checks that AdmobUtil.loadAd runs its callback only after the main looper is drained, since
 * InterstitialAd.loadAd posts onAdLoaded to a main-thread Handler instead of calling it at once.
 */
package renvetor.agecalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The interstitial is shown once it loads, and the listener runs after it. */
@RunWith(RobolectricTestRunner.class)
public class AdmobUtilTest {
    @Test
    public void listenerRunsAfterTheAdLoads() {
        AtomicInteger calls = new AtomicInteger();
        AdmobUtil.loadAd(RuntimeEnvironment.getApplication(), calls::incrementAndGet);
        assertEquals(0, calls.get());
        // Drains the main looper; the single log line under the InterstitialAd tag is the one
        // show() writes.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls.get());
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }
}

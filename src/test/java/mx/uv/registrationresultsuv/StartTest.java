package mx.uv.registrationresultsuv;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import mx.uv.registrationresultsuv.activities.ActSplash;
import mx.uv.registrationresultsuv.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

  @Test
  public void theSplashIgnoresBackAndOpensTheMainScreenOnceItsDelayHasPassed() {
    Screens.holdBackgroundWork();
    ActSplash splash = Screens.open(ActSplash.class, null);
    assertFalse(splash.getSupportActionBar().isShowing());

    splash.onBackPressed();
    assertFalse(splash.isFinishing());
    assertNull(shadowOf(splash).getNextStartedActivity());

    long start = System.nanoTime();
    Screens.finishWork();
    assertTrue(System.nanoTime() - start >= 2_000_000_000L);
    Screens.openNext(splash, MainActivity.class);
    assertTrue(splash.isFinishing());
  }
}

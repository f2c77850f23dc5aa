/*
 * Tests ViewUtil's system UI handling on the decor view of a Robolectric activity, which setUp
 * builds fresh for each test. immersiveAt rewrites Build.VERSION.SDK_INT through reflection so
 * that setImmersiveModeSticky takes the branch for that API level. afterChangeTo plays the
 * system's part: it sets a visibility, sends the change notification that a listener installed by
 * ViewUtil.register can answer, and then reads the result.
 */
package com.obraro.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilTest {
    /**
     * This is the visibility that setImmersiveModeSticky gives at the runner's own API level, and
     * the one the registered listener restores.
     */
    private static final int IMMERSIVE_STICKY = 0x1707;

    private View decorView;

    @Before
    public void setUp() {
        decorView = Robolectric.buildActivity(Activity.class).setup().get().getWindow().getDecorView();
    }

    private int immersiveAt(int sdkLevel) {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdkLevel);
        try {
            // Seeding a flag shows that the call replaces the visibility. At level 13 the result
            // is 0, so the seed is gone.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE);
            ViewUtil.setImmersiveModeSticky(decorView);
            return decorView.getSystemUiVisibility();
        } finally {
            // The real level is restored in finally so that a failed assertion cannot leave a fake
            // SDK_INT for later tests.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    private int afterChangeTo(int visibility) {
        decorView.setSystemUiVisibility(visibility);
        decorView.dispatchSystemUiVisibilityChanged(visibility);
        return decorView.getSystemUiVisibility();
    }

    @Test
    public void putsTheScreenIntoStickyImmersiveMode() {
        ViewUtil.setImmersiveModeSticky(decorView);
        assertEquals(IMMERSIVE_STICKY, decorView.getSystemUiVisibility());
    }

    @Test
    public void keepsTheScreenInStickyImmersiveModeWhenTheBarsComeBack() {
        ViewUtil.register(decorView);
        ViewUtil.setImmersiveModeSticky(decorView);
        // Low profile without fullscreen stands for the bars coming back, and the listener puts
        // the sticky flags back.
        assertEquals(IMMERSIVE_STICKY, afterChangeTo(View.SYSTEM_UI_FLAG_LOW_PROFILE));
    }

    @Test
    public void replacesTheVisibilityWithTheFlagsOfTheApiLevel() {
        // Below 14 no flags are set, levels 14 through 18 get only low profile, and 19 gets the
        // full sticky set.
        assertEquals(0, immersiveAt(13));
        assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, immersiveAt(14));
        assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, immersiveAt(18));
        assertEquals(IMMERSIVE_STICKY, immersiveAt(19));
    }

    @Test
    public void registerLeavesAZeroOrFullscreenVisibilityAlone() {
        ViewUtil.register(decorView);
        // Neither a zero nor a fullscreen visibility makes the listener change anything.
        assertEquals(0, afterChangeTo(0));
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, afterChangeTo(View.SYSTEM_UI_FLAG_FULLSCREEN));
    }
}

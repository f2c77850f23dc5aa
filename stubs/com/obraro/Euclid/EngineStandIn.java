/*
 * Stand-in for the game engine, which is not rebuilt here. Under Robolectric, the Android host,
 * it does the engine's part with the utilities and no more: it hands ViewUtil its activity's
 * decor view and asks RuntimeUtil for the runtime's name. Start it with
 * mvn -q test -Dtest=EngineStandIn [-Dpersist.sys.dalvik.vm.lib=...] [-Dpersist.sys.dalvik.vm.lib.1=...]
 */
package com.obraro.Euclid;

import android.app.Activity;
import android.view.View;
import com.obraro.util.RuntimeUtil;
import com.obraro.util.ViewUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class EngineStandIn {
    private static final String[] RUNTIME_KEYS = {"persist.sys.dalvik.vm.lib", "persist.sys.dalvik.vm.lib.1"};

    @Test
    public void run() {
        View decorView = Robolectric.buildActivity(Activity.class).setup().get().getWindow().getDecorView();
        ViewUtil.register(decorView);
        ViewUtil.setImmersiveModeSticky(decorView);
        System.out.printf("system UI visibility: 0x%x%n", decorView.getSystemUiVisibility());

        // The user swipes the bars back in: the system clears FULLSCREEN and tells the decor view.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        decorView.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        System.out.printf("system UI visibility after the bars came back: 0x%x%n", decorView.getSystemUiVisibility());

        for (String key : RUNTIME_KEYS) {
            String value = System.getProperty(key);
            if (value != null) {
                ShadowSystemProperties.override(key, value);
            }
        }
        System.out.println("runtime: " + RuntimeUtil.getCurrentRuntimeValue());
    }
}

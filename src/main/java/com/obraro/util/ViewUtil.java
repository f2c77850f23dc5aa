/*
 * Hides the status and navigation bars on a window's decor view, choosing flags by the device API
 * level. register attaches a listener to the same view that reapplies those flags whenever the
 * bars come back, so setImmersiveModeSticky should be called once directly and register once to
 * keep the mode in place.
 */
package com.obraro.util;

import android.os.Build;
import android.util.Log;
import android.view.View;

public class ViewUtil {
    private static final String TAG = "ViewUtil";

    public static void setImmersiveModeSticky(final View decorView) {
        // Flags build up from zero, so below Ice Cream Sandwich the view gets 0, which clears any
        // earlier system UI flags.
        int flags = 0;
        final int sdkLevel = getSDKLevel();
        /**
         *  SYSTEM_UI_FLAG_LOW_PROFILE(ICS)
         */
        if (sdkLevel >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            flags |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        /*
         *  SYSTEM_UI_FLAG_LAYOUT_STABLE + SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION + SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN + SYSTEM_UI_FLAG_HIDE_NAVIGATION + SYSTEM_UI_FLAG_FULLSCREEN
         */
        if (sdkLevel >= Build.VERSION_CODES.KITKAT)
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        /*
         *  SYSTEM_UI_FLAG_IMMERSIVE_STICKY(KitKat+)
         */
        if (sdkLevel >= Build.VERSION_CODES.KITKAT)
            flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // Logs old and new flag sets together, to help trace repeated reapplications coming from
        // the listener.
        Log.d(TAG, ">>> AndroidLowProfile change SystemUiVisibility: " + decorView.getSystemUiVisibility() + " -> " + flags);
        decorView.setSystemUiVisibility(flags);
    }

    private static int getSDKLevel() {
        return Build.VERSION.SDK_INT;
    }

    public static void register(final View decorView) {
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                Log.d(TAG, ">>> onSystemUiVisibilityChange visibility=" + visibility);
                // Reapplies only when some flag is still set but the fullscreen bit has been
                // cleared, such as only low profile remaining; a visibility of 0 is left
                // untouched.
                if (visibility != 0 && ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)) {
                    ViewUtil.setImmersiveModeSticky(decorView);
                }
            }
        });
    }
}

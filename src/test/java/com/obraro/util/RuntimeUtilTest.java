/*
 * Checks how RuntimeUtil.getCurrentRuntimeValue turns two system properties into a runtime name,
 * with both set through Robolectric's ShadowSystemProperties before each call. The runtimeFor
 * helper overrides both keys every time, so a value from an earlier assertion cannot carry into
 * the next one.
 */
package com.obraro.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class RuntimeUtilTest {
    private static final String FIRST_KEY = "persist.sys.dalvik.vm.lib";
    private static final String SECOND_KEY = "persist.sys.dalvik.vm.lib.1";

    private static String runtimeFor(String first, String second) {
        ShadowSystemProperties.override(FIRST_KEY, first);
        ShadowSystemProperties.override(SECOND_KEY, second);
        return RuntimeUtil.getCurrentRuntimeValue();
    }

    @Test
    public void namesTheDeviceRuntime() {
        ShadowSystemProperties.override(FIRST_KEY, "libart.so");
        assertEquals("ART", RuntimeUtil.getCurrentRuntimeValue());
    }

    @Test
    public void readsTheSecondKeyOnlyWhenTheFirstIsEmpty() {
        // An empty first key falls back to the second, while a non-empty first key wins even when
        // the second names another library.
        assertEquals("Dalvik", runtimeFor("", "libdvm.so"));
        assertEquals("ART", runtimeFor("libart.so", "libdvm.so"));
    }

    @Test
    public void mapsEachLibraryNameAndReportsBothEmpty() {
        assertEquals("Dalvik", runtimeFor("libdvm.so", ""));
        assertEquals("ART", runtimeFor("libart.so", ""));
        assertEquals("ART debug build", runtimeFor("libartd.so", ""));
        // A library name with no mapping is returned unchanged.
        assertEquals("libfoo.so", runtimeFor("libfoo.so", ""));
        // With both keys empty the result is a fixed marker string, not an empty one.
        assertEquals("WTF2?!", runtimeFor("", ""));
    }
}

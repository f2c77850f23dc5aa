/*
 * Reports which Android runtime the device uses by reading a system property through reflection on
 * android.os.SystemProperties, so no compile-time link to that class is needed. Each reflection
 * failure is turned into a short text result rather than an exception, so callers always get a
 * string back. Known runtime library file names are mapped to readable labels, and any other value
 * is returned unchanged.
 */
package com.obraro.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RuntimeUtil {
    private static final String LIB_DALVIK = "libdvm.so";
    private static final String LIB_ART = "libart.so";
    private static final String LIB_ART_D = "libartd.so";
    private static final String[] RUNTIME_KEYS = {
            "persist.sys.dalvik.vm.lib",
            "persist.sys.dalvik.vm.lib.1"
    };

    /**
     * Looks up the one-argument get(String) method, reads the first key and falls back to the
     * second only when the first gives an empty string.
     */
    public static String getCurrentRuntimeValue() {
        final Class systemPropertyClazz;
        try {
            systemPropertyClazz = Class.forName("android.os.SystemProperties");
        } catch (ClassNotFoundException e) {
            return "SystemProperties class is not found";
        }
        final Method getMethod;
        try {
            getMethod = systemPropertyClazz.getMethod("get", new Class[]{String.class});
        } catch (NoSuchMethodException e) {
            return "SystemProperties.get(String key, String def) method is not found";
        }
        String value = null;    /* Fail to get SystemProperty? */
        if (getMethod == null)
            return "WTF?!";
        /**
         * Don't know which key exists.
         */
        try {
            // get is static, so the class object passed as receiver is ignored by invoke.
            value = (String) getMethod.invoke(systemPropertyClazz, RUNTIME_KEYS[0]);
            if ("".equals(value))
                value = (String) getMethod.invoke(systemPropertyClazz, RUNTIME_KEYS[1]);
        } catch (IllegalAccessException e) {
            return "IllegalAccessException";
        } catch (IllegalArgumentException e) {
            return "IllegalArgumentException";
        } catch (InvocationTargetException e) {
            return "InvocationTargetException";
        }
        // Both keys came back empty, so a marker string is returned instead of a runtime name.
        if ("".equals(value)) {
            return "WTF2?!";
        }      /* Fail to get value of the property. */

        // For example "libart.so" yields "ART", while an unrecognised library name passes through
        // as is.
        if (LIB_DALVIK.equals(value)) return "Dalvik";
        if (LIB_ART.equals(value)) return "ART";
        if (LIB_ART_D.equals(value)) return "ART debug build";
        return value;
    }
}

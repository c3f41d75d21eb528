/*
 * Reads Huawei platform details by reflection on hidden system classes, falling back to a default
 * whenever a lookup fails.
 */
package app.binding;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class HuaweiSystemUtils {
    public static String getPlatformVersion() {
        return getSystemProperty("hw_sc.build.platform.version", "");
    }

    /**
     * Calls the hidden SystemProperties.get(String) reflectively. Any Throwable is printed, and an
     * empty or null value also yields defaultValue.
     */
    public static String getSystemProperty(String name, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");

            Method method = c.getDeclaredMethod("get", String.class);

            value = (String) method.invoke(c, name);

            if (TextUtils.isEmpty(value)) {
                value = defaultValue;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return value;
    }

    public static boolean isHarmonyOs() {
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            // Any failure, such as the class being absent, makes this return false.
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "Harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
            return false;
        }
    }

    public static Boolean isHarmonyLegacy() {
        String platformVersion = getPlatformVersion();
        Boolean result = Boolean.FALSE;
        try {
            // Prefix test on the version string: "3.0.0" gives TRUE, and "", the default when the
            // property is unset, gives FALSE.
            if (platformVersion.startsWith("3") || platformVersion.startsWith("4")) {
                result = Boolean.TRUE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}

/*
 * Identifies the device ROM by reading system properties through the getprop command and caches
 * the result. isRom() probes once and stores the ROM name and version string in static fields.
 * Every later call, and each isXxx() helper, just compares against the cached name. getRomType()
 * and getRomId() map that name to a lowercase vendor label and a small integer.
 */
package app.binding;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Rom判断
 */
public class RomUtils {
    private static final String EMUI = "EMUI";
    private static final String MIUI = "MIUI";
    private static final String FLYME = "FLYME";
    private static final String OPPO = "OPPO";
    private static final String SMARTISAN = "SMARTISAN";
    private static final String VIVO = "VIVO";
    private static final String UNKNOWN = "unknown";
    public static String romName;
    public static String romValue;

    public static boolean isRom(String rom) {
        // Once romName is set it is never recomputed, so properties are read only on the first
        // call.
        if (null != romName) {
            return romName.equals(rom);
        }

        // Probes run in this order and the first non-empty property wins, with its value kept in
        // romValue.
        if (!TextUtils.isEmpty(romValue = readSystemProp("ro.miui.ui.version.name"))) {
            romName = MIUI;
        } else if (!TextUtils.isEmpty(romValue = readSystemProp("ro.build.version.emui"))) {
            romName = EMUI;
        } else if (!TextUtils.isEmpty(romValue = readSystemProp("ro.build.version.opporom"))) {
            romName = OPPO;
        } else if (!TextUtils.isEmpty(romValue = readSystemProp("ro.vivo.os.version"))) {
            romName = VIVO;
        } else if (!TextUtils.isEmpty(romValue = readSystemProp("ro.smartisan.version"))) {
            romName = SMARTISAN;
        } else {
            romValue = Build.DISPLAY;
            if (romValue.toUpperCase().contains(FLYME)) {
                romName = FLYME;
            } else {
                // No known property or Flyme display string was found: romValue becomes "unknown"
                // and the name is the upper-cased manufacturer. That matches a constant only when
                // the manufacturer string does, e.g. "vivo" still yields VIVO.
                romValue = UNKNOWN;
                romName = Build.MANUFACTURER.toUpperCase();
            }
        }
        return romName.equals(rom);
    }

    public static int getRomId() {
        String romType = getRomType();
        // huawei maps to 1, xiaomi to 2, oppo to 3 and vivo to 4; the empty type returned for
        // other ROMs gives 0.
        switch (romType) {
            case "xiaomi":
                return 2;
            case "huawei":
                return 1;
            case "vivo":
                return 4;
            case "oppo":
                return 3;
            default:
                return 0;
        }
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + Build.MODEL;
    }

    public static String getRomType() {
        // There is only one cached name, so at most one check is true and the order does not
        // change the answer.
        if (isEmui()) return "huawei";
        if (isOppo()) return "oppo";
        if (isVivo()) return "vivo";
        if (isMiui()) return "xiaomi";
        return "";
    }


    /**
     * 读product属性
     */
    public static String readSystemProp(String propName) {
        String line;
        BufferedReader input = null;
        try {
            // Runs getprop as a child process and keeps only the first line of its output; an
            // empty stream yields null.
            input = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec("getprop " + propName).getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Log.e("Rom", "Unable to read prop " + propName, ex);
            return null;
        } finally {
            if (null != input) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    /**
     * 是否为emui系统
     */
    public static boolean isEmui() {
        return isRom(EMUI);
    }

    /**
     * 是否为miui系统
     */
    public static boolean isMiui() {
        return isRom(MIUI);
    }

    public static boolean isOppo() {
        return isRom(OPPO);
    }

    public static boolean isVivo() {
        return isRom(VIVO);
    }

    /** The name PermissionWindowActivity calls for {@link #isEmui()}. */
    public static boolean isHuawei() {
        return isEmui();
    }

    /** The name PermissionWindowActivity calls for {@link #isMiui()}. */
    public static boolean isXiaomi() {
        return isMiui();
    }

}

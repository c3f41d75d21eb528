package shortcut;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import java.util.Collections;

/** Hands the shortcut intents that ShortcutReceiver dispatches to the launcher, through the system's shortcut manager. */
public class ShortcutManager {
    private static final ShortcutManager INSTANCE = new ShortcutManager();

    public static ShortcutManager getInstance() {
        return INSTANCE;
    }

    /**
     * Asks the launcher to pin a shortcut that opens the app's launcher screen with {@code intent}'s action (the
     * shortcut's id), under the app's name and icon; where the launcher cannot pin, the shortcut is published as a
     * dynamic one.
     */
    public void dispatch(Context context, Intent intent) {
        ApplicationInfo app = context.getApplicationInfo();
        intent = new Intent(intent).setComponent(
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent());
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, intent.getAction())
                .setShortLabel(app.loadLabel(context.getPackageManager()))
                .setIcon(IconCompat.createWithResource(context, app.icon))
                .setIntent(intent)
                .build();
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
        } else {
            ShortcutManagerCompat.addDynamicShortcuts(context, Collections.singletonList(shortcut));
        }
    }
}

/*
 * Broadcast receiver that ignores the incoming intent's contents and passes a new intent with
 * action "Shortcut" to the shared ShortcutManager instance, along with the receiving context.
 */
package com.xc.boutique.theme.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import shortcut.ShortcutManager;

public class ShortcutReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Intent shortIntent = new Intent();
        shortIntent.setAction("Shortcut");
        ShortcutManager.getInstance().dispatch(context, shortIntent);
    }
}

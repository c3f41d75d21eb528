/*
 * Launches an Intent for a result from a ComponentActivity without registering a launcher
 * beforehand. Each call registers a fresh launcher under a unique key, passes the result to the
 * callback and then unregisters it. A lifecycle observer unregisters the launcher instead if the
 * activity is destroyed first.
 */
package com.jalrotro.richway.utils

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.atomic.AtomicInteger

/**
 * Shared by all calls so that each registration key is distinct within the process.
 */
private val requestCodeCounter = AtomicInteger()


fun ComponentActivity.launchForResult(
    intent: Intent,
    result: (ActivityResult) -> Unit
) {
    // lateinit lets the result callback refer to the launcher that register is about to return.
    lateinit var launcher: ActivityResultLauncher<Intent>
    launcher = activityResultRegistry.register(
        createRequestKey(), ActivityResultContracts.StartActivityForResult()
    ) { activityResult -> deliverResult(result, launcher, activityResult) }
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                launcher.unregister()
                lifecycle.removeObserver(this)
            }
        }
    })
    // Registering through the registry without a LifecycleOwner is what lets this run after the
    // activity has started.
    launcher.launch(intent)
}

private fun deliverResult(
    result: (ActivityResult) -> Unit,
    launcher: ActivityResultLauncher<Intent>,
    activityResult: ActivityResult
) {
    // The callback runs before unregistering, so each launcher serves a single result.
    result.invoke(activityResult)
    launcher.unregister()
}

private fun createRequestKey(): String {
    // Successive calls embed 0, 1, 2 and so on, which keeps the keys unique.
    return "activity_rq#${requestCodeCounter.getAndIncrement()}_qiqubizi"
}

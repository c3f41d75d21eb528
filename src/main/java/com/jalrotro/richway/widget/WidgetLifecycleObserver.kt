/*
 * Relays ids posted to the shared pendingSelection LiveData into integerCallback, and runs
 * resumeAction on a quick pause-resume cycle. onCreate starts observing, and onDestroy removes the
 * observer. Each delivered id clears resumeArmed. onPause records the time that onResume compares
 * against.
 */
package com.jalrotro.richway.widget

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WidgetLifecycleObserver : DefaultLifecycleObserver {

    var integerCallback: (Int) -> Unit = {}
    var resumeArmed = false
    var resumeAction: (() -> Unit)? = null
    private var lastPauseTime = 0L

    companion object {
        /**
         * Shared by every instance and seeded with -1, so a newly attached observer also receives
         * -1, or the latest posted id, once its owner is started.
         */
        val pendingSelection = MutableLiveData(-1)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        pendingSelection.observe(owner) { id ->
            owner.lifecycleScope.launch {
                // The callback runs 100 ms later on the owner's lifecycleScope, so it is dropped
                // if the owner is destroyed first.
                delay(100)
                // Any exception thrown by the callback is caught here and discarded.
                runCatching {
                    integerCallback(id)
                }
            }
            // This runs right away, before the delayed callback, so a resume arriving within those
            // 100 ms can no longer fire resumeAction.
            resumeArmed = false
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        pendingSelection.removeObservers(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        lastPauseTime = System.currentTimeMillis()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        val time = System.currentTimeMillis()
        // Runs the armed action only when resuming within 190 ms of the last pause
        if (time - lastPauseTime <= 190 && resumeArmed) {
            resumeAction?.invoke()
            // Zeroing the pause time makes the gap huge, so this fires at most once per pause. For
            // example, a pause at 1000 and a resume at 1150 gives 150, which passes.
            lastPauseTime = 0L
            resumeArmed = false
        }
    }
}

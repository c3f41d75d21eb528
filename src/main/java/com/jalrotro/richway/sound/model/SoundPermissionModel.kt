package com.jalrotro.richway.sound.model

import androidx.databinding.BaseObservable

/**
 * One row of the tone screens' permission dialogs (CallCheckDialog,
 * ChargingCheckDialog, MessageRequestDialog, ...), bound by SoundPermissionBinding and its
 * siblings, which observe it: a change of isAuthorize or isLoading redraws the row.
 */
class SoundPermissionModel(
    val name: String,
    val iconRes: Int,
    val permissions: List<String>
) : BaseObservable() {
    var isAuthorize: Boolean = false
        set(value) {
            field = value
            notifyChange()
        }

    var isLoading: Boolean = false
        set(value) {
            field = value
            notifyChange()
        }
}

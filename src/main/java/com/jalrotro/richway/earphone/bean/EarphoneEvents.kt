package com.jalrotro.richway.earphone.bean

/** An earphone animation was collected (isYes) or uncollected. */
data class UpdateCollectStatusEvent(val id: Long, val isYes: Boolean)

/** An earphone animation was used once more. */
data class UpdateUseCountStatusEvent(val id: Long)

/** The animation in use changed from oldId to newId (-100 when none is used now). */
data class UpdateUseStatusEvent(val newId: Long, val oldId: Long)

/** The user's own animation (EarphoneResItemInfo) changed. */
class UpdateCustomEarphoneEvent

/** A Bluetooth device connected or disconnected. */
class UpdateStatusEvent

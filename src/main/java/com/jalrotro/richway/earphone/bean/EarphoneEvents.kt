package com.jalrotro.richway.earphone.bean

/**
 * Posted when an earphone animation is collected or uncollected, so the lists update their item.
 */
data class UpdateCollectStatusEvent(val id: Long, val isYes: Boolean)

/**
 * Posted when an earphone animation is used, so the lists raise its use count.
 */
data class UpdateUseCountStatusEvent(val id: Long)

/**
 * Posted when the animation in use changes from oldId to newId.
 */
data class UpdateUseStatusEvent(val newId: Long, val oldId: Long)

/**
 * Posted when the user's own earphone resource changed.
 */
class UpdateCustomEarphoneEvent

/** A Bluetooth connect/disconnect that the earphone list re-reads its device from. */
class UpdateStatusEvent

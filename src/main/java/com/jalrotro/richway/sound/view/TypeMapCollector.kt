/*
 * Re-syncs the fragment's setting states when an emitted map's first entry matches its tab type
 * code but carries a different type id.
 */
package com.jalrotro.richway.sound.view

import kotlinx.coroutines.flow.FlowCollector

class TypeMapCollector(
    private val fragment: MessageSoundListFragment
) : FlowCollector<Map<Int, Int>> {
    override suspend fun emit(value: Map<Int, Int>) {
        try {
            // An empty map throws here, and the exception is only logged.
            val entry = value.entries.first()
            if (entry.key == fragment.getTabTypeCodeOf() && entry.value != fragment.getTypeIdOf()) {
                fragment.syncSettingStatesOf()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

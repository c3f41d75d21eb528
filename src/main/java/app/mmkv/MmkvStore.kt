/*
 * Opens the MMKV instance for mmapID on first access and reuses it afterwards.
 */
package app.mmkv

import com.tencent.mmkv.MMKV

open class MmkvStore(open val mmapID: String) : MmkvProvider {

    private val lazyMmkv = lazy { MMKV.mmkvWithID(mmapID) }

    override val mmkv by lazyMmkv
}

package app.kvstore

import app.mmkv.MmkvProvider
import com.jalrotro.richway.earphone.bean.EarphoneResItemInfo
import com.jalrotro.richway.net.latest.model.EarphoneAnimInfoModel

class AppSettings {

    /**
     * Returns null when nothing decodable is stored under the key, so callers must handle a
     * missing entry.
     */
    class DecodeAnimInfo(private val mmkvProvider: MmkvProvider) :
        Function1<String, EarphoneAnimInfoModel?> {
        override fun invoke(it: String): EarphoneAnimInfoModel? {
            return mmkvProvider.mmkv.decodeParcelable(it, EarphoneAnimInfoModel::class.java)
        }
    }

    class EncodeAnimInfo(private val mmkvProvider: MmkvProvider) :
        Function1<Pair<String, EarphoneAnimInfoModel>, Boolean> {

        override fun invoke(it: Pair<String, EarphoneAnimInfoModel>): Boolean {
            // Passes back the store's result for this write.
            return mmkvProvider.mmkv.encode(it.first, it.second)
        }

    }

    /**
     * Never returns null: a missing or undecodable entry yields the fallback given at
     * construction.
     */
    class DecodeResItemInfo(private val mmkvProvider: MmkvProvider,
        private val fallback: EarphoneResItemInfo) : Function1<String, EarphoneResItemInfo> {

        override fun invoke(it: String): EarphoneResItemInfo {
            return mmkvProvider.mmkv.decodeParcelable(it, EarphoneResItemInfo::class.java)?:fallback
        }

    }

}

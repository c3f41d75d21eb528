/*
 * Names the animation/getById endpoint and defines ChargeSet, a parcelable holding a charging path
 * and three on/off settings.
 */
package com.jalrotro.richway.net.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.hjq.http.config.IRequestApi

/**
 * 充电动画详情
 */
class ChargeDetailApi : IRequestApi {

    override fun getApi() = "animation/getById"

    @Keep
    data class ChargeSet(
        var chargingPath: String?,
        var chargeVoice: Boolean, // 铃声 开关
        var needCharge: Boolean, // 需要充电播放
        var orSet: Boolean
    ) : Parcelable {

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<ChargeSet> {
                // Booleans come back as ints, where any nonzero value is true. The read order must
                // match writeToParcel: path, chargeVoice, needCharge, orSet.
                override fun createFromParcel(source: Parcel): ChargeSet =
                    ChargeSet(
                        source.readString(),
                        source.readInt() != 0,
                        source.readInt() != 0,
                        source.readInt() != 0
                    )

                override fun newArray(size: Int): Array<ChargeSet?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        /**
         * Each flag is written as 1 or 0, so true travels as 1 and false as 0, in the order the
         * creator reads them.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(chargingPath)
            dest.writeInt(if (chargeVoice) 1 else 0)
            dest.writeInt(if (needCharge) 1 else 0)
            dest.writeInt(if (orSet) 1 else 0)
        }
    }
}

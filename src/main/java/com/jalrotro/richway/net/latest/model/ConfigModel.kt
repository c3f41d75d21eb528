/*
 * Holds a set of ad display and timing settings as an immutable data class and moves it across
 * Android Parcels. writeToParcel flattens the fields in one fixed order, writing each AdConfig
 * inline through its own writeToParcel. The CREATOR companion rebuilds an instance by reading back
 * in exactly that order. The list is stored count-first and the two nullable intervals flag-first,
 * so the reader always knows what follows.
 */
package com.jalrotro.richway.net.latest.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ConfigModel(
    val ConfigRefesh_Time: Int = 60,
    val StartPage_Time: Int = 8,

    val adConfigs: List<AdConfig> = listOf(),

    val rankAdShow: Int = 0,
    val skinAdShow: Int = 0,
    val chargingAdShow: Int = 0,
    val callAdShow: Int = 0,
    val dynamic_ad_show: Int = 0,
    val static_ad_show: Int = 0,
    val couple_ad_show: Int = 0,
    val font_ad_show: Int = 0,
    val status_bar_ad_show: Int = 0,
    val icon_ad_show: Int = 0,
    val componentAdShow: Int = 0,
    val newUserIntoCount: Int = 2,
    val ascribe_ad_show_times: Int = 10,
    val ascribe_ad_ecpm: Int = 40,
    val ascribe_interval_time: Int = 3,
    val midecpm: Float = 10f,
    val highecpm: Float = 30f,
    val into_interval: Int? = null,
    val colostart_into_interval: Int? = null,
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor or other special object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format. createFromParcel must read the same types in the
     * same sequence, so adding, removing or reordering a write without changing the reader shifts
     * every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ConfigRefesh_Time)
        parcel.writeInt(StartPage_Time)

        // The size goes first so the reader knows how many AdConfig entries to rebuild; an empty
        // list writes just 0 and nothing after it. Each entry then writes its own fields straight
        // into the same parcel.
        parcel.writeInt(adConfigs.size)
        adConfigs.forEach {
            it.writeToParcel(parcel, flags)
        }

        parcel.writeInt(rankAdShow)
        parcel.writeInt(skinAdShow)
        parcel.writeInt(chargingAdShow)
        parcel.writeInt(callAdShow)
        parcel.writeInt(dynamic_ad_show)
        parcel.writeInt(static_ad_show)
        parcel.writeInt(couple_ad_show)
        parcel.writeInt(font_ad_show)
        parcel.writeInt(status_bar_ad_show)
        parcel.writeInt(icon_ad_show)
        parcel.writeInt(componentAdShow)
        parcel.writeInt(newUserIntoCount)
        parcel.writeInt(ascribe_ad_show_times)
        parcel.writeInt(ascribe_ad_ecpm)
        parcel.writeInt(ascribe_interval_time)
        parcel.writeFloat(midecpm)
        parcel.writeFloat(highecpm)
        // nullable values are written as a presence flag followed by the value
        if (into_interval == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(into_interval)
        }
        if (colostart_into_interval == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(colostart_into_interval)
        }
    }

    companion object CREATOR : Parcelable.Creator<ConfigModel> {
        override fun createFromParcel(parcel: Parcel): ConfigModel {
            val ConfigRefesh_Time = parcel.readInt()
            val StartPage_Time = parcel.readInt()

            // Reads the count, presizes the list to it, then lets AdConfig.CREATOR consume each
            // entry in turn, which leaves the parcel positioned at rankAdShow.
            val size = parcel.readInt()
            val adConfigs = ArrayList<AdConfig>(size)
            for (i in 0 until size) {
                adConfigs.add(AdConfig.CREATOR.createFromParcel(parcel))
            }

            val rankAdShow = parcel.readInt()
            val skinAdShow = parcel.readInt()
            val chargingAdShow = parcel.readInt()
            val callAdShow = parcel.readInt()
            val dynamic_ad_show = parcel.readInt()
            val static_ad_show = parcel.readInt()
            val couple_ad_show = parcel.readInt()
            val font_ad_show = parcel.readInt()
            val status_bar_ad_show = parcel.readInt()
            val icon_ad_show = parcel.readInt()
            val componentAdShow = parcel.readInt()
            val newUserIntoCount = parcel.readInt()
            val ascribe_ad_show_times = parcel.readInt()
            val ascribe_ad_ecpm = parcel.readInt()
            val ascribe_interval_time = parcel.readInt()
            val midecpm = parcel.readFloat()
            val highecpm = parcel.readFloat()
            // The first Int is the presence flag, not the value: 0 means null, and anything else
            // means the real value follows. For example, into_interval = 5 was written as 1 then
            // 5, so the flag 1 triggers a second read that yields 5; a null was written as a lone
            // 0.
            var into_interval: Int? = parcel.readInt()
            if (into_interval == 0) {
                into_interval = null
            } else {
                into_interval = parcel.readInt()
            }
            var colostart_into_interval: Int? = parcel.readInt()
            if (colostart_into_interval == 0) {
                colostart_into_interval = null
            } else {
                colostart_into_interval = parcel.readInt()
            }
            // The arguments are positional and must follow the constructor's parameter order. Two
            // swapped Int fields would still compile but would land in the wrong properties.
            return ConfigModel(
                ConfigRefesh_Time,
                StartPage_Time,
                adConfigs,
                rankAdShow,
                skinAdShow,
                chargingAdShow,
                callAdShow,
                dynamic_ad_show,
                static_ad_show,
                couple_ad_show,
                font_ad_show,
                status_bar_ad_show,
                icon_ad_show,
                componentAdShow,
                newUserIntoCount,
                ascribe_ad_show_times,
                ascribe_ad_ecpm,
                ascribe_interval_time,
                midecpm, highecpm, into_interval, colostart_into_interval
            )
        }

        /**
         * Supplies a null-filled array of the requested length for the framework to fill when
         * unparcelling arrays of ConfigModel.
         */
        override fun newArray(size: Int): Array<ConfigModel?> {
            return arrayOfNulls(size)
        }

    }
}

/*
 * Names the "user/info" path and defines the user record that goes with it, made Parcelable by
 * hand so it can travel in Android bundles or intents. writeToParcel and CREATOR.createFromParcel
 * form one format, so both must change together whenever a field is added, removed or reordered.
 */
package com.jalrotro.richway.net.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.hjq.http.config.IRequestApi

class UserInfoApi : IRequestApi {
    override fun getApi(): String = "user/info"

    @Keep
    data class UserInfo(
        val id: Int = 0,
        val phone: String = "",
        val nickName: String = "",
        val signature: String = "",
        val headImg: String = "",
        val isDefaultUpload: Int = 0,
        val loginType: Int = 0,
        val token: String = "",
        var nameRemarks: String = "",
        var isShowTitle: Boolean = false,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UserInfo> = object : Parcelable.Creator<UserInfo> {
                override fun createFromParcel(source: Parcel): UserInfo {
                    // Reads back in writeToParcel's order: an int, four strings, two ints, two
                    // strings, then the flag. The !! holds because every String property is
                    // non-null when written.
                    return UserInfo(
                        source.readInt(),
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readInt(),
                        source.readInt(),
                        source.readString()!!,
                        source.readString()!!,
                        source.readInt() != 0,
                    )
                }

                override fun newArray(size: Int): Array<UserInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(phone)
            dest.writeString(nickName)
            dest.writeString(signature)
            dest.writeString(headImg)
            dest.writeInt(this.isDefaultUpload)
            dest.writeInt(this.loginType)
            dest.writeString(this.token)
            dest.writeString(this.nameRemarks)
            // The flag is written as 1 or 0 and read back with != 0.
            dest.writeInt(if (isShowTitle) 1 else 0)
        }
    }
}

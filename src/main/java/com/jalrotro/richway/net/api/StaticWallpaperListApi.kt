/*
 * Declares the "wallpaper/list" request for the com.hjq.http request interface, together with the
 * data classes for a paged wallpaper result, each implementing Parcelable by hand.
 * WallpaperListData holds Wallpaper records, and each Wallpaper can nest DynamicWallpaperRes items
 * and a FontDetailApi.User, each written and read inline by its own writeToParcel and
 * createFromParcel. Every reader must consume fields in exactly the order its writer emits them,
 * or every later field is misread. Nullable values are written as an int flag (0 for null, 1 for
 * present) followed by the value; lists are written as a count followed by their elements.
 */
package com.jalrotro.richway.net.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.hjq.http.config.IRequestApi

class StaticWallpaperListApi : IRequestApi {
    /**
     * The request interface takes this relative path for the call.
     */
    override fun getApi() = "wallpaper/list"

    @Keep
    data class WallpaperListData(
        val records: List<Wallpaper>,
        val total: Int,
        val pages: Int,
        val current: Int
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<WallpaperListData> {
            override fun createFromParcel(parcel: Parcel): WallpaperListData {
                val records = ArrayList<Wallpaper>()
                // Loops over the count written first by writeToParcel, so a count of zero gives an
                // empty list. Records carry no class header, so each is parsed directly with
                // Wallpaper.createFromParcel.
                repeat(parcel.readInt()) {
                    records.add(Wallpaper.createFromParcel(parcel))
                }
                // These three ints follow the records in the same order writeToParcel writes them.
                val total = parcel.readInt()
                val pages = parcel.readInt()
                val current = parcel.readInt()
                return WallpaperListData(records, total, pages, current)
            }

            override fun newArray(size: Int): Array<WallpaperListData?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(records.size)
            records.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeInt(total)
            parcel.writeInt(pages)
            parcel.writeInt(current)
        }
    }

    @Keep
    data class Wallpaper(
        var chargeId: Int,
        var id: Int,
        val url: String?,
        val name: String?,
        val title: String?,
        var type: Int?,
        val tags: List<String>?,
        val typeName: String?,
        var isYes: Boolean?,
        val userName: String?,
        val dynamicWallpaperList: List<DynamicWallpaperRes>?,
        val tme06User: FontDetailApi.User?,
        val downloadNum: Int = 10,
        val listType: String?
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Wallpaper> {
            override fun createFromParcel(parcel: Parcel): Wallpaper {
                // The arguments are read in the same order as the fields in writeToParcel, one
                // read per written value.
                return Wallpaper(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().run {
                        // A zero flag means null; otherwise the next int is the value. For
                        // example, type 3 is written as 1, 3 and a null type as 0.
                        if (this == 0) null else parcel.readInt()
                    },
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readInt().run {
                        // After a non-zero flag, the stored 1 or 0 becomes true or false.
                        if (this == 0) null else parcel.readInt() != 0
                    },
                    parcel.readString(),
                    parcel.readInt().run {
                        // A null list is stored as just 0, while an empty list is stored as 1, 0,
                        // so the two stay distinct after a round trip.
                        if (this == 0) null else (
                            mutableListOf<DynamicWallpaperRes>().apply {
                                repeat(parcel.readInt()) {
                                    this.add(DynamicWallpaperRes.createFromParcel(parcel))
                                }
                            })
                    },
                    parcel.readInt().run {
                        // The user is parsed inline only when its presence flag is non-zero.
                        if (this != 0) {
                            FontDetailApi.User.createFromParcel(parcel)
                        } else {
                            null
                        }
                    },
                    parcel.readInt(),
                    parcel.readString(),
                )

            }

            override fun newArray(size: Int): Array<Wallpaper?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        /**
         * Every write here must stay in step with the matching read in createFromParcel above.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(chargeId)
            parcel.writeInt(id)
            parcel.writeString(url)
            parcel.writeString(name)
            parcel.writeString(title)
            // apply returns its non-null receiver, so the elvis branch that writes 0 runs only
            // when type is null.
            type?.apply {
                parcel.writeInt(1)
                parcel.writeInt(this)
            } ?: parcel.writeInt(0)
            parcel.writeStringList(tags)
            parcel.writeString(typeName)
            isYes?.apply {
                parcel.writeInt(1)
                parcel.writeInt(if (this) 1 else 0)
            } ?: parcel.writeInt(0)
            parcel.writeString(userName)
            // Writes the flag, then the size, then each element inline, matching the nested read
            // loop.
            dynamicWallpaperList?.apply {
                parcel.writeInt(1)
                parcel.writeInt(size)
                forEach { it.writeToParcel(parcel, flags) }
            } ?: parcel.writeInt(0)
            tme06User?.apply {
                parcel.writeInt(1)
                // Inside apply the receiver is tme06User, so this call writes the user, not the
                // enclosing Wallpaper.
                writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
            // The actual value is always written, so the default of 10 only matters when the
            // constructor is called without it.
            parcel.writeInt(downloadNum)
            parcel.writeString(listType)
        }
    }

    @Keep
    data class DynamicWallpaperRes(
        val imgUrl: String?,
        var resUrl: String?,
        val doubleScreenType: String?,
        val x: Int?,
        val y: Int?
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<DynamicWallpaperRes> {
            override fun createFromParcel(parcel: Parcel): DynamicWallpaperRes =
                DynamicWallpaperRes(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().run {
                        if (this == 0) null else parcel.readInt()
                    },
                    parcel.readInt().run {
                        if (this == 0) null else parcel.readInt()
                    }
                )

            override fun newArray(size: Int): Array<DynamicWallpaperRes?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(imgUrl)
            parcel.writeString(resUrl)
            parcel.writeString(doubleScreenType)
            // Same flag-then-value layout as the reader's two runs; x and y are encoded
            // independently.
            x?.apply {
                parcel.writeInt(1)
                parcel.writeInt(x)
            } ?: parcel.writeInt(0)
            y?.apply {
                parcel.writeInt(1)
                parcel.writeInt(y)
            } ?: parcel.writeInt(0)
        }
    }

    @Keep
    data class ThreeDWallPaperData(
        var dynamicWallpaperList: List<DynamicWallpaperRes>?
    ) : Parcelable {
        /**
         * Uses the same flag, count and element layout as Wallpaper.dynamicWallpaperList, so a
         * null list and an empty list stay distinct.
         */
        companion object CREATOR : Parcelable.Creator<ThreeDWallPaperData> {
            override fun createFromParcel(parcel: Parcel): ThreeDWallPaperData {
                return ThreeDWallPaperData(
                    parcel.readInt().run {
                        if (this == 0) null else (
                            mutableListOf<DynamicWallpaperRes>().apply {
                                repeat(parcel.readInt()) {
                                    add(DynamicWallpaperRes.createFromParcel(parcel))
                                }
                            }
                            )
                    }

                )
            }

            override fun newArray(size: Int): Array<ThreeDWallPaperData?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        /**
         * A null list writes only the 0 flag, which the reader turns back into null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            dynamicWallpaperList?.apply {
                parcel.writeInt(1)
                parcel.writeInt(size)
                forEach { it.writeToParcel(parcel, flags) }
            } ?: parcel.writeInt(0)
        }
    }
}

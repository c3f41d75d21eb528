/*
 * Describes one font entry with ids, text, image links and a download count, written in a fixed
 * order that Creator.createFromParcel reads back identically. Nullable ids are framed with a 0/1
 * presence int, while nullable strings rely on Parcel's own null handling.
 */
package com.jalrotro.richway.net.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Font(
    val id: Int?,
    val fontId: Int?,
    val title: String?,
    val name: String?,
    val imgUrl: String?,
    val showUrl: String?,
    val homeImg: String?,
    val downloadNum: Int = 0
): Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null id writes just 0; otherwise it writes 1 and then the value. So a null id and a
        // fontId of 7 produce 0, 1, 7.
        if (id==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(id)
        }
        if (fontId==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(fontId)
        }
        dest.writeString(title)
        dest.writeString(name)
        dest.writeString(imgUrl)
        dest.writeString(showUrl)
        dest.writeString(homeImg)
        dest.writeInt(downloadNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Font>{
        override fun createFromParcel(source: Parcel): Font {
            // When the flag is 0 no value follows, so reading one here would consume the next
            // field.
            val isId = source.readInt()
            val id :Int? = if (isId==0){
                null
            }else{
                source.readInt()
            }
            val isFontId = source.readInt()
            val fontId : Int? = if (isFontId == 0){
                null
            }else{
                source.readInt()
            }
            val title = source.readString()
            val name = source.readString()
            val imgUrl = source.readString()
            val showUrl = source.readString()
            val homeImage = source.readString()
            // downloadNum is read as a plain int, so it always has a value after unparceling.
            val downloadNum = source.readInt()

            return Font(id,fontId,title,name,imgUrl,showUrl,homeImage,downloadNum)
        }

        override fun newArray(size: Int): Array<Font?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Font> = Creator()
    }

}

/*
 * Holds a membership offer so it can pass between Android components as a Parcelable. The offer
 * has a countdown value, a flag for whether to use it, and a ProductJson that pairs a lifetime
 * product with a monthly product, each with price strings. Each class writes its fields in a fixed
 * order, and its creator reads them back positionally in that order. Nested objects are written
 * inline by calling the child's writeToParcel and read by calling the child's CREATOR directly, so
 * no type or null marker is stored. Every constructor parameter has a default, so each class can
 * also be built with no arguments.
 */
package com.jalrotro.richway.pay

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class MemberProductModel(
    var countDown: Long = 0,
    var isNeedCountDown: Boolean = false,
    var productJson: ProductJson = ProductJson()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * 将指定对象的数据写入到parcel当中去p
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(countDown)
        // The Boolean is stored as an int. The creator maps any nonzero value to true, so 1
        // round-trips to true and 0 to false.
        parcel.writeInt(if (isNeedCountDown) 1 else 0)
        // The nested object follows inline with no null flag, so the reader always expects
        // ProductJson's five strings right after the int.
        productJson.writeToParcel(parcel, flags)
    }

    @Keep
    data class ProductJson(
        var productForever: ProductForever = ProductForever(),
        var productMonth: ProductMonth = ProductMonth()
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * 将指定对象的数据写入到parcel当中去p
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The lifetime product must come before the monthly one to match the argument order in
            // ProductJsonCreator. Swapping either side would shift all five string reads.
            productForever.writeToParcel(parcel, flags)
            productMonth.writeToParcel(parcel, flags)
        }


        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ProductJson> = ProductJsonCreator()

            class ProductJsonCreator :
                    Parcelable.Creator<ProductJson> {
                //将目标数据读取到当前ProductJson当中
                override fun createFromParcel(parcel: Parcel): ProductJson {
                    return ProductJson(
                        ProductForever.CREATOR.createFromParcel(parcel),
                        ProductMonth.CREATOR.createFromParcel(parcel)
                    )
                }

                //创建出一个空数组，有多少大小
                override fun newArray(size: Int): Array<ProductJson?> {
                    return arrayOfNulls(size)
                }

            }
        }
    }

    //唯一终身
    @Keep
    data class ProductForever(
        var beforePrice: String = "", var name: String = "",
        var price: String = ""
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * 将指定对象的数据写入到parcel当中去p
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Strings go out as beforePrice, name, price, which is the positional order
            // ProductForeverCreator passes them back to the constructor.
            parcel.writeString(beforePrice)
            parcel.writeString(name)
            parcel.writeString(price)
        }


        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ProductForever> = ProductForeverCreator()

            class ProductForeverCreator :
                    Parcelable.Creator<ProductForever> {
                //将目标数据读取到当前ProductForever当中
                override fun createFromParcel(parcel: Parcel): ProductForever {
                    // Arguments bind positionally to beforePrice, name and price. A null string
                    // read from the parcel makes !! throw instead of falling back to the empty
                    // default.
                    return ProductForever(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                //创建出一个空数组，有多少大小
                override fun newArray(size: Int): Array<ProductForever?> {
                    return arrayOfNulls(size)
                }

            }
        }
    }

    @Keep
    data class ProductMonth(
        var name: String = "",
        var price: String = ""
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * 将指定对象的数据写入到parcel当中去p
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(price)
        }


        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ProductMonth> = ProductMonthCreator()

            class ProductMonthCreator :
                    Parcelable.Creator<ProductMonth> {
                //将目标数据读取到当前ProductMonth当中
                override fun createFromParcel(parcel: Parcel): ProductMonth {
                    // Reads name and then price, mirroring ProductMonth.writeToParcel.
                    return ProductMonth(
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                //创建出一个空数组，有多少大小
                override fun newArray(size: Int): Array<ProductMonth?> {
                    return arrayOfNulls(size)
                }

            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberProductModel> = MemberProductModelCreator()

        class MemberProductModelCreator :
                Parcelable.Creator<MemberProductModel> {
            //将目标数据读取到当前MemberProductModel当中
            override fun createFromParcel(parcel: Parcel): MemberProductModel {
                // Reads a long, an int and then the nested ProductJson, mirroring writeToParcel.
                // For example, a default model round-trips as countDown 0, flag 0, then five empty
                // strings: three for ProductForever and two for ProductMonth.
                return MemberProductModel(
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    ProductJson.CREATOR.createFromParcel(parcel)
                )
            }

            //创建出一个空数组，有多少大小
            override fun newArray(size: Int): Array<MemberProductModel?> {
                return arrayOfNulls(size)
            }

        }
    }
}

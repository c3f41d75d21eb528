/*
 * Describes a membership offer: a countdown value, a flag saying whether the countdown applies,
 * and four price tiers, all Parcelable so the whole tree can travel in an Intent or Bundle.
 * Parceling is hand-written and nested: each parent writes its children straight into the same
 * Parcel with no type or length header, so each reader must consume fields in exactly the order
 * its writer produced them. Every field has a default, so a no-argument instance carries built-in
 * names and prices.
 */
package com.jalrotro.richway.member

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * A full parcel holds a long, an int, then 3 + 3 + 2 + 2 = 10 strings from the four tiers, in that
 * order.
 */
@Keep
data class MemberProductModel(
    var countDown: Long = 0,
    var isNeedCountDown: Boolean = false,
    var productJson: ProductJson = ProductJson()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(countDown)
        // The Boolean is stored as 1 or 0, and any non-zero value reads back as true.
        parcel.writeInt(if (isNeedCountDown) 1 else 0)
        // The child's writer is called directly instead of writeParcelable, so no header is
        // written; createFromParcel mirrors this by calling ProductJson.CREATOR on the same
        // parcel.
        productJson.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemberProductModel> {
        override fun createFromParcel(parcel: Parcel): MemberProductModel {
            // Kotlin evaluates these arguments left to right, which matches the write order of
            // countDown, isNeedCountDown and productJson.
            return MemberProductModel(
                parcel.readLong(),
                parcel.readInt() != 0,
                ProductJson.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MemberProductModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The parcel layout of this class is the concatenation of the tier layouts in the fixed order
     * forever, year, quarter, month.
     */
    @Keep
    data class ProductJson(
        var productForever: ProductForever = ProductForever(),
        var productYear: ProductYear = ProductYear(),
        var productQuarter: ProductQuarter = ProductQuarter(),
        var productMonth: ProductMonth = ProductMonth()
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            productForever.writeToParcel(parcel, flags)
            productYear.writeToParcel(parcel, flags)
            productQuarter.writeToParcel(parcel, flags)
            productMonth.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ProductJson> {
            override fun createFromParcel(parcel: Parcel): ProductJson {
                // Reading the tiers in any other order would shift every later string, for example
                // parsing a two-string quarter where a three-string year was written.
                return ProductJson(
                    ProductForever.CREATOR.createFromParcel(parcel),
                    ProductYear.CREATOR.createFromParcel(parcel),
                    ProductQuarter.CREATOR.createFromParcel(parcel),
                    ProductMonth.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ProductJson?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Prices are kept as strings, not numbers, and beforePrice exists only on the forever and year
     * tiers.
     */
    @Keep
    data class ProductForever(
        var beforePrice: String = "59",
        var name: String = "超级永久会员",
        var price: String = "29"
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(beforePrice)
            parcel.writeString(name)
            parcel.writeString(price)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ProductForever> {
            override fun createFromParcel(parcel: Parcel): ProductForever {
                // Each !! asserts a non-null read. writeToParcel writes only non-null Strings, so
                // a parcel written by this class passes, but a null string read here throws
                // NullPointerException.
                return ProductForever(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ProductForever?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Keep
    data class ProductYear(
        var beforePrice: String = "39",
        var name: String = "年度尊享",
        var price: String = "26"
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(beforePrice)
            parcel.writeString(name)
            parcel.writeString(price)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ProductYear> {
            override fun createFromParcel(parcel: Parcel): ProductYear {
                return ProductYear(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ProductYear?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The quarter and month tiers carry only a name and a price, so each takes two strings in the
     * parcel instead of three.
     */
    @Keep
    data class ProductQuarter(
        var name: String = "季度会员",
        var price: String = "19"
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(price)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ProductQuarter> {
            override fun createFromParcel(parcel: Parcel): ProductQuarter {
                return ProductQuarter(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ProductQuarter?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Keep
    data class ProductMonth(
        var name: String = "月度会员",
        var price: String = "12"
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(price)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ProductMonth> {
            override fun createFromParcel(parcel: Parcel): ProductMonth {
                // Name is read before price, the same order writeToParcel uses.
                return ProductMonth(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ProductMonth?> {
                return arrayOfNulls(size)
            }
        }
    }

}

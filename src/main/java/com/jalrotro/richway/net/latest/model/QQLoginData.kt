/*
 * Holds a set of nullable token, id, cost and status fields and carries them across Android
 * Parcels. writeToParcel writes every field in declaration order: strings directly, and each
 * number as an int flag (0 for null, 1 for present) followed by its value.
 * Creator.createFromParcel reads that same sequence back, so the two must stay in lockstep, since
 * a reordered or added field on one side shifts every later read.
 */
package com.jalrotro.richway.net.latest.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Keeps the class and its members from being removed or renamed by code shrinking.
 */
@Keep
data class QQLoginData(
    var access_token: String? = null,
    var authority_cost: Int? = null,
    var expires_in: Long? = null,
    var expires_time: Long? = null,
    var login_cost: Int? = null,
    var msg: String? = null,
    var openid: String? = null,
    var pay_token: String? = null,
    var pf: String? = null,
    var pfkey: String? = null,
    var query_authority_cost: Int? = null,
    var ret: Int? = null
) : Parcelable {
    companion object {
        /**
         * Exposes CREATOR as a static field, which Android's Parcelable lookup requires for
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<QQLoginData> = Creator()
    }

    class Creator : Parcelable.Creator<QQLoginData> {
        /**
         * Example: authority_cost = 5 is read as flag 1 then 5, while a null is only flag 0 with
         * no value to consume.
         */
        override fun createFromParcel(parcel: Parcel): QQLoginData {
            // Nullable numbers are written as a presence flag followed by the value
            return QQLoginData(
        access_token = parcel.readString(),
        authority_cost = if (parcel.readInt() == 0) null else parcel.readInt(),
        expires_in = if (parcel.readInt() == 0) null else parcel.readLong(),
        expires_time = if (parcel.readInt() == 0) null else parcel.readLong(),
        login_cost = if (parcel.readInt() == 0) null else parcel.readInt(),
        msg = parcel.readString(),
        openid = parcel.readString(),
        pay_token = parcel.readString(),
        pf = parcel.readString(),
        pfkey = parcel.readString(),
        query_authority_cost = if (parcel.readInt() == 0) null else parcel.readInt(),
        ret = if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<QQLoginData?> {
            // The framework fills the returned null slots.
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero declares that no file descriptors are carried.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(access_token)
        if (authority_cost == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.authority_cost as Int)
        }
        // The Long fields must be read back with readLong, not readInt.
        if (expires_in == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(this.expires_in as Long)
        }
        if (expires_time == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(this.expires_time as Long)
        }
        if (login_cost == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.login_cost as Int)
        }
        parcel.writeString(msg)
        parcel.writeString(openid)
        parcel.writeString(pay_token)
        parcel.writeString(pf)
        parcel.writeString(pfkey)
        if (query_authority_cost == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.query_authority_cost as Int)
        }
        // ret is written last and read last.
        if (ret == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.ret as Int)
        }
    }
}

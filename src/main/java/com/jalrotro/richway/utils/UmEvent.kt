/*
 * Lists analytics event types, each paired with a lowercase string value, and makes the enum
 * Parcelable. Parceling stores only the constant's name, not its value, and UmEventCreator maps
 * that name back with valueOf. Renaming a constant therefore breaks reading parcels written under
 * the old name, while editing a value does not. The constants cover page views, click and success
 * pairs per item type, rewards and orders, search, permission popups and ads.
 */
package com.jalrotro.richway.utils

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
//给每个枚举命名然后调用valueOf(name) 然值
enum class UmEvent(val value: String) :Parcelable{

    /**
     * Each value repeats the constant's name in lowercase, but parceling never reads value.
     */
    PAGE_VIEWS("page_views"),
    SET_WALLPAPER_CLICK("set_wallpaper_click"),
    SET_WALLPAPER_SUCCESS("set_wallpaper_success"),
    SET_CALLSHOW_CLICK("set_callshow_click"),
    SET_CALLSHOW_SUCCESS("set_callshow_success"),
    SET_APPSKIN_CLICK("set_appskin_click"),
    SET_APPSKIN_SUCCESS("set_appskin_success"),
    SET_CHARGINGANIMATION_CLICK("set_charginganimation_click"),
    SET_CHARGINGANIMATION_SUCCESS("set_charginganimation_success"),

    SET_TRANSPARENTWALLPAPER_CLICK("set_transparentwallpaper_click"),
    SET_TRANSPARENTWALLPAPER_SUCCESS("set_transparentwallpaper_success"),

    SET_FRONT_CLICK("set_front_click"),
    SET_FRONT_SUCCESS("set_front_success"),

    SET_SUIT_CLICK("set_suit_click"),
    SET_SUIT_SUCCESS("set_suit_success"),

    SET_EARPHONE_CLICK("set_earphone_click"),
    SET_EARPHONE_SUCCESS("set_earphone_success"),
    SET_RINGTONE_CLICK("set_ringtone_click"),
    SET_RINGTONE_SUCCESS("set_ringtone_success"),


    /**
     * These order and reward events, and SEARCH_WALLPAPER below, have no click and success
     * pairing.
     */
    REWARD_UNLOCK("reward_unlock"),
    ORDER_SUBMIT("order_submit"),
    ORDER_COMPLETION("order_completion"),

    SEARCH_WALLPAPER("search_wallpaper"),

    //Permission popup statistics
    PERMISSION_POPUP("permission_popup"),
    PERMISSION_COMPLETE("permission_complete"),
    PERMISSION_CHECK_POPUP("permission_check_popup"),
    PERMISSION_CHECK_COMPLETE("permission_check_complete"),

    //Advertising related statistics
    AD_REQUEST("ad_request"),
    AD_FILLING("ad_filling"),
    AD_SHOW("ad_show"),
    AD_FILLING_ERROR("ad_filling_error"),
    AD_SHOW_ERROR("ad_show_error"),

    /**
     * The lone semicolon ends the constant list, which Kotlin requires before enum members.
     */
    ;
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing the name rather than the ordinal keeps old parcels readable when constants are
        // added or reordered.
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UmEvent> = UmEventCreator()
    }
    class UmEventCreator : Parcelable.Creator<UmEvent>{
        override fun createFromParcel(source: Parcel): UmEvent{
            // valueOf throws IllegalArgumentException for a name that matches no constant, and !!
            // throws on a null string.
            return valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<UmEvent?> =arrayOfNulls(size)
    }
}

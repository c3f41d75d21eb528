/*
 * Carries app settings (refresh and start-page timing, latest version, ad configurations, update
 * message and per-category ad switches) so Android can pass it between components as a Parcel. A
 * Parcel is read by position with no field names, so writeToParcel and Creator.createFromParcel
 * must keep exactly the same field order. Nullable nested values are framed with a 0/1 presence
 * int, and AdConfig and UpdateMessage payloads are written and read in-line by their own parcel
 * code.
 */
package com.jalrotro.richway.net.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ConfigModel(
    val ConfigRefesh_Time:Int = 120,//配置定时刷新时间
    val StartPage_Time:Int =  5,//启动页倒计时
    val new_version:String?,//最新版本
    val adConfigs:List<AdConfig>?,//广告配置
    val updateMessage:UpdateMessage?,//更新提示
    val dynamic_ad_show:Int = 0,//动态壁纸广告开关
    val static_ad_show:Int = 0,//静态壁纸广告开关
    val couple_ad_show:Int = 0,//情侣壁纸广告开关
    val font_ad_show:Int = 0,//字体广告开关
    val transparent_ad_show:Int = 0,//透明壁纸广告开关
    val status_bar_ad_show:Int = 0,//状态栏广告开关
    val icon_ad_show:Int = 0//图标广告开关
):Parcelable{
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ConfigRefesh_Time)
        dest.writeInt(StartPage_Time)
        dest.writeString(new_version)
        // A null list writes only 0. A present list writes 1, its size, then each entry, so two
        // configs give 1, 2, config, config, and an empty list gives 1, 0.
        if (adConfigs==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(adConfigs.size)
            adConfigs.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // Uses the same presence flag, but with no count because this is a single object.
        if (updateMessage==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            updateMessage.writeToParcel(dest, flags)
        }
        dest.writeInt(dynamic_ad_show)//动态壁纸广告开关
        dest.writeInt(static_ad_show)//静态壁纸广告开关
        dest.writeInt(couple_ad_show)//情侣壁纸广告开关
        dest.writeInt(font_ad_show)//字体广告开关
        dest.writeInt(transparent_ad_show)//透明壁纸广告开关
        dest.writeInt(status_bar_ad_show)//状态栏广告开关
        dest.writeInt(icon_ad_show)//图标广告开关
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ConfigModel>{
        override fun createFromParcel(source: Parcel): ConfigModel {
            // Each read must mirror writeToParcel step for step, because a skipped or reordered
            // read shifts every later value.
            val ConfigRefeshTime = source.readInt()
            val startPageTime = source.readInt()
            val newVersion = source.readString()
            val isAdConfig = source.readInt()
            // A flag of 0 means the list was null, so no count is read.
            val adConfigs:ArrayList<AdConfig>? = if (isAdConfig==0){
                null
            } else{
                val itemCount = source.readInt()
                val configList : ArrayList<AdConfig> = ArrayList(itemCount)
                for (i in 0 until itemCount){
                    configList.add(AdConfig.CREATOR.createFromParcel(source))
                }
                configList
            }
            val isUpdateMessage = source.readInt()
            val updateMessage :UpdateMessage? =if (isUpdateMessage==0){
                null
            }else{
               UpdateMessage.CREATOR.createFromParcel(source)
            }
            val dynamic_ad_show = source.readInt() //动态壁纸广告开关
            val static_ad_show = source.readInt() //静态壁纸广告开关
            val couple_ad_show = source.readInt() //情侣壁纸广告开关
            val font_ad_show = source.readInt() //字体广告开关
            val transparent_ad_show = source.readInt() //透明壁纸广告开关
            val status_bar_ad_show = source.readInt() //状态栏广告开关
            val icon_ad_show = source.readInt() //图标广告开关

            // Every field is passed explicitly, so defaults such as 120 and 5 never replace
            // parceled values.
            return ConfigModel(ConfigRefeshTime,startPageTime,
                newVersion,adConfigs,updateMessage,dynamic_ad_show,
                static_ad_show,couple_ad_show,font_ad_show,transparent_ad_show,
                status_bar_ad_show,icon_ad_show)
        }

        override fun newArray(size: Int): Array<ConfigModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android runtime looks for
         * a Parcelable's factory.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ConfigModel> = Creator()
    }

}

package com.jalrotro.richway

import android.annotation.SuppressLint
import android.app.Application
import app.kvstore.AppInitializer
import com.tencent.mmkv.MMKV

class App : Application() {
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var context: App

        fun get(): App = context
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        MMKV.initialize(this)
        com.nlf.calendar.I18n.init() // the lunar library's weekday names load before Solar first names one
        //初始化App的Application
        AppInitializer.initApplication(this)
    }

}

package com.jalrotro.richway.wallpaper.video

import androidx.recyclerview.widget.RecyclerView
import b3.d_2
import com.xcs.ttwallpaper.R
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

val TagListSetup: (d_2, RecyclerView) -> Unit = { adapter, _ ->
    // Register the tag layout for String models, in the interface pool or the type pool
    if (Modifier.isInterface(String::class.java.modifiers)) {
        adapter.E()[typeOf<String>()] = { R.layout.item_wallpaper_tag }
    } else {
        adapter.O()[typeOf<String>()] = { R.layout.item_wallpaper_tag }
    }
    adapter.U(ItemBinder)
    adapter.Y(intArrayOf(R.id.layout_item_tag), SearchTagClickHandler)
}

package com.jalrotro.richway.wallpaper.video

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.xcs.ttwallpaper.R
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

val TagListSetup: (BindingAdapter, RecyclerView) -> Unit = { adapter, _ ->
    // Register the tag layout for String models, in the interface pool or the type pool
    if (Modifier.isInterface(String::class.java.modifiers)) {
        adapter.interfacePool[typeOf<String>()] = { R.layout.item_wallpaper_tag }
    } else {
        adapter.typePool[typeOf<String>()] = { R.layout.item_wallpaper_tag }
    }
    adapter.onBind(ItemBinder)
    adapter.onClick(R.id.layout_item_tag, block = SearchTagClickHandler)
}

/*
 * Bundles what the wooden fish wallpaper is drawn from (a word, a background bitmap, a list of
 * frame bitmaps, an audio URL, image size, duration and type) and carries it through a Parcel.
 * writeToParcel and ParamCreator.createFromParcel must keep the same field order, and the bitmap
 * list is framed by a presence flag and a count. fromWallData builds the object by loading the
 * background and then each image URL in turn, shaping the frames differently for each
 * woodenFishType. fromWallpaper does no loading and reads the bitmaps from CacheDiskUtils, by the
 * background URL and by "bitmap" plus a frame index.
 */
package com.jalrotro.richway.wallpaper.interactive

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.blankj.utilcode.util.CacheDiskUtils
import com.jalrotro.richway.net.latest.model.MuyuWallpaper
import app.wallpaper.interactive.loadBitmapFromUrl

@Keep
data class MuyuWallpaperDrawParam(
    var word: String,
    var bgBitmap: Bitmap? = null,
    var bitmaps: List<Bitmap>? = null,
    val audioUrl: String,
    val imgWidth: Int,
    val imgHeight: Int,
    val duration: Int,
    val type: Int,
) : Parcelable {
    /**
     * Returns 0, which declares no file descriptors among the written values.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in a fixed order that createFromParcel reads back one for one, so adding or
     * moving a field needs both sides changed together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(word)
        out.writeParcelable(bgBitmap, flags)
        // A list is written as flag 1, its size, then each bitmap; a null list is flag 0 alone, so
        // null and empty stay distinct. For example, two bitmaps give 1, 2, b0, b1.
        bitmaps?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { out.writeParcelable(it, flags) }
        } ?: let {
            out.writeInt(0)
        }
        out.writeString(audioUrl)
        out.writeInt(imgWidth)
        out.writeInt(imgHeight)
        out.writeInt(duration)
        out.writeInt(type)
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them.
     */
    class ParamCreator : Parcelable.Creator<MuyuWallpaperDrawParam> {
        override fun newArray(size: Int): Array<out MuyuWallpaperDrawParam?> = arrayOfNulls(size)

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): MuyuWallpaperDrawParam {
            val cl = MuyuWallpaperDrawParam::class.java.classLoader
            val word = parcel.readString()!!
            val bgBitmap = parcel.readParcelable<Bitmap>(cl)
            // Flag 0 means the list was written as null, and no count follows it.
            val isNull = parcel.readInt() == 0
            val list = if (isNull) null else mutableListOf<Bitmap?>().apply {
                // The count is read once, when the range is built, so each pass of the loop then
                // reads exactly one bitmap.
                for (i in 0..<parcel.readInt()) {
                    add(parcel.readParcelable<Bitmap>(cl))
                }
            }
            val audioUrl = parcel.readString()!!
            val width = parcel.readInt()
            val height = parcel.readInt()
            val duration = parcel.readInt()
            val type = parcel.readInt()
            return MuyuWallpaperDrawParam(
                word,
                bgBitmap,
                list as List<Bitmap>?,
                audioUrl,
                width,
                height,
                duration,
                type
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MuyuWallpaperDrawParam> = ParamCreator()

        /**
         * Accepts 0, 1 and 2, the same type values that fromWallData handles.
         */
        fun isValidType(i: Int) = i in 0..<3

        /**
         * URLs load one after another, background first. A URL that gives no bitmap is skipped,
         * and for types 1 and 2 bitmaps is set only when the last URL loads.
         */
        suspend fun fromWallData(
            context: Context,
            wallpaper: MuyuWallpaper
        ) = MuyuWallpaperDrawParam(
            wallpaper.word,
            audioUrl = wallpaper.audioUrl,
            imgWidth = wallpaper.imgWidth,
            imgHeight = wallpaper.imgHeight,
            duration = wallpaper.duration,
            type = wallpaper.woodenFishType,
        ).apply {
            // 加载壁纸图片
            val urls = listOf(wallpaper.bgUrl) + wallpaper.imgList
            // Used to spot the last URL, where the collected list is stored.
            val total = urls.size
            // Any other type value loads nothing, leaving bgBitmap and bitmaps null.
            when (wallpaper.woodenFishType) {
                // Type 0 turns each image after the background into a run of frames shrinking from
                // initScale toward endScale.
                0 -> {
                    val list = mutableListOf<Bitmap>()
                    urls.forEachIndexed { index, url ->
                        val bitmap = loadBitmapFromUrl(context, url)
                        if (bitmap != null) {
                            if (index == 0) bgBitmap = bitmap

                            // 按照初始比例缩小bitmap
                            if (index != 0) {
                                val frames = wallpaper.frames
                                val endScale = wallpaper.endScale
                                val initScale = wallpaper.initScale
                                // Example: initScale 1.0, endScale 0.5 and 5 frames give a step of
                                // 0.1 and scales 1.0, 0.9, 0.8, 0.7, 0.6. The range stops before
                                // frames, so endScale itself is never reached.
                                val step = (initScale - endScale) / frames
                                val list =
                                    (0..<frames).map { i ->
                                        val scale = initScale - i * step
                                        // Frame size is imgWidth and imgHeight times the scale,
                                        // truncated, so a width of 300 at 0.9 gives 270.
                                        Bitmap.createScaledBitmap(
                                            bitmap,
                                            (wallpaper.imgWidth * scale).toInt(),
                                            (wallpaper.imgHeight * scale).toInt(),
                                            true
                                        )
                                    }
                                // Each later image replaces the frames of the one before, so
                                // bitmaps ends up holding the frames of the last image that
                                // loaded.
                                bitmaps = list
                            }

                            if (index == 0) {
                                bgBitmap = bitmap
                            } else {
                                val resized = Bitmap.createScaledBitmap(
                                    bitmap, wallpaper.imgWidth, wallpaper.imgHeight, true
                                )
                                list.add(resized)
                            }
                            // bitmaps takes the resized list only when the last URL loads and no
                            // scaled frames were set; otherwise it keeps its earlier value.
                            if (index == total - 1 && bitmaps == null) bitmaps = list.toList()
                        }
                    }
                }

                // Type 1 resizes every image after the background to imgWidth by imgHeight, with
                // no scaled frames.
                1 -> {
                    val list = mutableListOf<Bitmap>()
                    urls.forEachIndexed { index, url ->
                        val bitmap = loadBitmapFromUrl(context, url)
                        if (bitmap != null) {
                            if (index == 0) {
                                bgBitmap = bitmap
                            } else {
                                val resized = Bitmap.createScaledBitmap(
                                    bitmap, wallpaper.imgWidth, wallpaper.imgHeight, true
                                )
                                list.add(resized)
                            }
                            if (index == total - 1) bitmaps = list.toList()
                        }
                    }
                }

                // Type 2 keeps the images at the size they loaded with.
                2 -> {
                    val list = mutableListOf<Bitmap>()
                    urls.forEachIndexed { index, url ->
                        val bitmap = loadBitmapFromUrl(context, url)
                        if (bitmap != null) {
                            if (index == 0) bgBitmap = bitmap else list.add(bitmap)
                            if (index == total - 1) bitmaps = list.toList()
                        }
                    }
                }
            }
        }

        /**
         * Reads cached bitmaps instead of downloading them. bitmaps always has frames entries,
         * keyed bitmap0 up to bitmap(frames-1), whatever the image list holds.
         */
        fun fromWallpaper(muyuWallpaper: MuyuWallpaper) = MuyuWallpaperDrawParam(
            muyuWallpaper.word,
            audioUrl = muyuWallpaper.audioUrl,
            imgWidth = muyuWallpaper.imgWidth,
            imgHeight = muyuWallpaper.imgHeight,
            duration = muyuWallpaper.duration,
            type = muyuWallpaper.woodenFishType,
        ).apply {
            bgBitmap = CacheDiskUtils.getInstance().getBitmap(muyuWallpaper.bgUrl)
            bitmaps = (0..<muyuWallpaper.frames).map {
                CacheDiskUtils.getInstance().getBitmap("bitmap$it")
            }
        }
    }
}

/*
 * Room type converters that store a Bitmap as PNG bytes and decode it back. Null maps to null in
 * both directions.
 */
package app.widget.db

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.room.TypeConverter
import java.io.ByteArrayOutputStream

class BitmapConverter {

    @TypeConverter
    fun toBytes(bmp: Bitmap?): ByteArray? {
        if (bmp == null) return null
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument of 100 does not change the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, stream)

        return stream.toByteArray()
    }

    @TypeConverter
    fun toBitmap(bytes: ByteArray?): Bitmap? {
        if (bytes == null) return null
        // convert your byte array to bitmap by using BitmapFactory method
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

}

/*
 * Holds a bitmap with its maximum X and Y offsets, plus mutable url, texture id and float matrix
 * fields.
 */
package com.jalrotro.richway.ui.opengl

import android.graphics.Bitmap

import androidx.annotation.Keep

@Keep
class ThreeDOffsetData(var bitmap: Bitmap?, val offsetMaxX: Int, val offsetMaxY: Int) {

    var url: String? = null

    /**
     * 纹理id
     */
    var textureId = 0

    var floatMatrix: FloatArray? = null

}

/*
 * Picks the supported camera preview size whose aspect ratio is closest to the screen's, and
 * applies it together with auto focus. configureCamera feeds the system screen size into
 * findBestPreviewSize and writes the result back to the camera.
 */
package app.binding

import android.hardware.Camera
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * 相机工具
 */
object CameraUtil {

    /**
     * 调整分辨率和自动对焦
     */
    fun configureCamera(camera: Camera) {
        try {
            val camPara: Camera.Parameters = camera.parameters
            val bestPreviewSize =
                findBestPreviewSize(camera, AppUtil.getScreenWidth(), AppUtil.getScreenHeight())
            // A null size throws here and is caught below, so the parameters stay unchanged.
            camPara.setPreviewSize(bestPreviewSize!!.width, bestPreviewSize.height)
            camPara.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
            camera.parameters = camPara
        } catch (ignore: java.lang.Exception) {
            ignore.printStackTrace()
        }
    }

    fun findBestPreviewSize(camera: Camera, width: Int, height: Int): Camera.Size? {
        val parameters = camera.parameters
        // Long side over short side makes the ratio independent of orientation.
        val screenAspectRatio = max(width, height).toFloat() / min(width, height)
        var diff = -1f
        var pickedPreviewSize: Camera.Size? = null
        val supportedCameraPreviewSize = parameters.supportedPreviewSizes
        for (size in supportedCameraPreviewSize) {
            val previewAspectRatio = max(size.width, size.height)
                .toFloat() / min(size.width, size.height)
            val newDiff = abs(previewAspectRatio - screenAspectRatio)
            // diff below zero means nothing has been picked yet. Only a strictly smaller
            // difference replaces the pick, so ties keep the earlier size. For a 1080x2340 screen
            // (2.17), 1280x720 (1.78) loses to 1440x720 (2.0). An empty list returns null.
            if (diff < 0) {
                pickedPreviewSize = size
                diff = newDiff
            } else if (newDiff < diff) {
                pickedPreviewSize = size
                diff = newDiff
            }
        }
        return pickedPreviewSize
    }
}

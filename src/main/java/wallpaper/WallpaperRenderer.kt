/*
 * Draws a stack of wallpaper bitmaps as textured quads with OpenGL ES 2.0 and shifts each one by
 * the device's tilt. The constructor builds the quad buffers and registers a gravity or
 * rotation-vector listener. Sensor events smooth the reading and rewrite each wallpaper's matrix,
 * while onDrawFrame on the GL thread draws the wallpapers in list order; both hold a lock on the
 * wallpapers list. onSurfaceCreated must run before drawing to build the program and upload
 * textures. A one-shot tilt callback fires once the device moves far enough from its settled
 * reading.
 */
package wallpaper

import android.content.Context
import android.graphics.Bitmap
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.GLUtils
import android.opengl.Matrix
import com.jalrotro.richway.net.latest.model.ThreeWallpaper
import com.xcs.ttwallpaper.R
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import kotlin.math.abs

/**
 * The wallpapers list is shared with the caller and used as the lock object; onLoaded runs from
 * onSurfaceCreated once the textures are uploaded.
 */
internal class WallpaperRenderer(
    val context: Context,
    private val wallpapers: List<ThreeWallpaper>,
    private val onLoaded: (() -> Unit)? = null
) : GLSurfaceView.Renderer {

    companion object

    /**
     * init replaces these values with an aspect-corrected quad before any buffer is built, so they
     * are never drawn.
     */
    private var vertexData = floatArrayOf(
        -1.2f, -1.2f,
        1.2f, -1.2f,
        -1.2f, 1.2f,
        1.2f, 1.2f
    )
    /**
     * Texture v is 1 at the two bottom vertices and 0 at the two top ones, following the vertex
     * order, because bitmap rows upload top row first.
     */
    private val textureData = floatArrayOf(
        0f, 1f, 1f, 1f,
        0f, 0f, 1f, 0f
    )
    private val viewMatrix = FloatArray(16)

    private var programId = 0
    private var aPositionHandle = 0
    private var aTexCoordHandle = 0
    private var uMatrixHandle = 0

    private lateinit var vertexBuffer: FloatBuffer
    private lateinit var textureBuffer: FloatBuffer

    private val sensorManager: SensorManager by lazy {
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    /**
     * Holds the smoothed sensor reading rather than a matrix; lowPass writes only its first
     * input.size entries.
     */
    private var gyroMatrix = FloatArray(16)
    private var offsetX = 0F
    private var offsetY = 0F
    /**
     * Becomes true once the reading drops back from its peak on both axes, and it never resets.
     */
    private var settled = false
    var listener: (() -> Unit)? = null

    private val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            when (event.sensor.type) {
                Sensor.TYPE_GRAVITY -> {
                    gyroMatrix = lowPass(event.values.clone(), gyroMatrix)
                    translateWallpapers(gyroMatrix[0], gyroMatrix[1])
                    if (!settled) {
                        // Until settled, offsetX and offsetY keep the largest-magnitude reading
                        // seen on each axis. For example, x readings of 2 and then 4 leave offsetX
                        // at 4. A later 3, with y also below its peak, sets settled.
                        if (abs(gyroMatrix[0]) > abs(offsetX)) offsetX = gyroMatrix[0]
                        if (abs(gyroMatrix[1]) > abs(offsetY)) offsetY = gyroMatrix[1]

                        if (abs(gyroMatrix[0]) < abs(offsetX) && abs(gyroMatrix[1]) < abs(offsetY)) {
                            settled = true
                        }
                    }

                    listener?.let {
                        // After settling, the callback fires once the smoothed reading moves 3.2
                        // or more from the recorded peak on either axis. Clearing listener makes
                        // it one-shot until setOnTiltListener sets a new one.
                        if ((abs(offsetX - gyroMatrix[0]) >= 3.2f || abs(offsetY - gyroMatrix[1]) >= 3.2f) && settled) {
                            it.invoke()
                            listener = null
                        }
                    }
                }

                Sensor.TYPE_ROTATION_VECTOR -> {
                    gyroMatrix = lowPass(event.values.clone(), gyroMatrix)
                    // Rotation-vector components are scaled by 12 both here and in the threshold
                    // below, so a change of about 0.27 (3.2 / 12) triggers the callback.
                    translateWallpapers(gyroMatrix[0] * 12, gyroMatrix[1] * 12)
                    if (!settled) {
                        if (abs(gyroMatrix[0]) > abs(offsetX)) offsetX = gyroMatrix[0]
                        if (abs(gyroMatrix[1]) > abs(offsetY)) offsetY = gyroMatrix[1]

                        if (abs(gyroMatrix[0]) < abs(offsetX) && abs(gyroMatrix[1]) < abs(offsetY)) {
                            settled = true
                        }
                    }

                    listener?.let {
                        if ((abs(offsetX - gyroMatrix[0]) * 12 >= 3.2f || abs(offsetY - gyroMatrix[1]) * 12 >= 3.2f) && settled) {
                            it.invoke()
                            listener = null
                        }
                    }
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        }
    }

    init {
        // 适配
        val aspectRatio = app.binding.AppUtil.getScreenHeight()
            .times(1.2f)
            .div(
                app.binding.AppUtil.getScreenWidth()
            )
        vertexData = floatArrayOf(
            -aspectRatio, -1.2f,
            aspectRatio, -1.2f,
            -aspectRatio, 1.2f,
            aspectRatio, 1.2f
        )

        // glVertexAttribPointer needs direct buffers in native byte order, at four bytes per
        // float. position(0) rewinds after put so drawing starts at the first vertex.
        vertexBuffer =
            ByteBuffer.allocateDirect(vertexData.size * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer().put(vertexData)
        vertexBuffer.position(0)
        textureBuffer =
            ByteBuffer.allocateDirect(textureData.size * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer().put(textureData)
        textureBuffer.position(0)

        // Registering here means sensor events arrive before onSurfaceCreated and keep coming
        // until unregisterSensor.
        registerSensor()
    }

    /**
     * A stride of 8 is two floats of four bytes per vertex, and the four vertices drawn as a
     * triangle strip make two triangles covering the quad. The textureBuffer parameter shadows the
     * field of the same name.
     */
    fun drawTexture(textureId: Int, textureBuffer: FloatBuffer, matrix: FloatArray) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLES20.glUniformMatrix4fv(uMatrixHandle, 1, false, matrix, 0)
        GLES20.glEnableVertexAttribArray(aPositionHandle)
        GLES20.glVertexAttribPointer(
            aPositionHandle,
            2,
            GLES20.GL_FLOAT,
            false,
            8,
            vertexBuffer
        )
        GLES20.glEnableVertexAttribArray(aTexCoordHandle)
        GLES20.glVertexAttribPointer(
            aTexCoordHandle,
            2,
            GLES20.GL_FLOAT,
            false,
            8,
            textureBuffer
        )
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }

    /**
     * Exponential smoothing moves the output a quarter of the way toward each input: from 0, an
     * input of 8 gives 2, and a second 8 gives 3.5. The output array is updated in place and
     * returned.
     */
    private fun lowPass(input: FloatArray, output: FloatArray?): FloatArray {
        output ?: return input
        val alpha = 0.25f
        val size = input.size

        for (i in 0 until size) {
            output[i] = output[i] + alpha * (input[i] - output[i])
        }
        return output
    }

    fun registerSensor() {
        // Gravity is preferred, and the rotation vector is used only when no gravity sensor
        // exists.
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY)
        if (sensor != null) {
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_FASTEST)
        } else {
            val rotationVector = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
            sensorManager.registerListener(
                sensorListener,
                rotationVector,
                SensorManager.SENSOR_DELAY_FASTEST
            )
        }
    }

    override fun onDrawFrame(gl: GL10) {
        // glClear uses whatever clear colour is already set, so the glClearColor call below takes
        // effect from the next frame.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glUseProgram(programId)

        // This lock matches the one in translateWallpapers, so a matrix is not read while it is
        // being rewritten; later wallpapers draw over earlier ones.
        synchronized(wallpapers) {
            for (wallpaper in wallpapers) {
                drawTexture(wallpaper.textureId, textureBuffer, wallpaper.matrix)
            }
        }
    }

    override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        // With viewMatrix as identity, each wallpaper matrix equals its translation alone.
        Matrix.setIdentityM(viewMatrix, 0)
    }

    override fun onSurfaceCreated(gl: GL10, config: EGLConfig) {
        programId = app.binding.NativeAdRenderer.createProgram(
            context,
            R.raw.projection_vertex_shader,
            R.raw.projection_fragment_shader
        )
        aPositionHandle = GLES20.glGetAttribLocation(programId, "av_Position")
        aTexCoordHandle = GLES20.glGetAttribLocation(programId, "af_Position")
        uMatrixHandle = GLES20.glGetUniformLocation(programId, "u_Matrix")

        val size = wallpapers.size
        val textures = IntArray(size)
        GLES20.glGenTextures(wallpapers.size, textures, 0)
        for (i in 0 until size) {
            val texture = textures[i]
            // The loop stops at the first zero texture name, so later wallpapers keep their old
            // textureId and onLoaded is not called.
            if (texture == 0) {
                return
            }
            wallpapers[i].textureId = texture
            // A wallpaper without a bitmap still gets a texture name but no image.
            wallpapers[i].bitmap?.let {
                uploadBitmap(it, texture)
            }
        }
        onLoaded?.invoke()
    }

    fun setOnTiltListener(listener: () -> Unit) {
        this.listener = listener
    }

    private fun translateWallpapers(gyroX: Float, gyroY: Float) {
        for (wallpaper in wallpapers) {
            // Each layer moves by 0.04 × reading × its own x or y factor. With a gravity x of 5
            // and wallpaper.x of 2, the layer shifts 0.4 in clip space, so larger factors move a
            // layer further.
            val matrix = FloatArray(16).apply {
                Matrix.setIdentityM(this, 0)
                Matrix.translateM(this, 0, 0.04f * gyroX * wallpaper.x, 0.04f * gyroY * wallpaper.y, 0f)
                synchronized(wallpapers) {
                    Matrix.multiplyMM(wallpaper.matrix, 0, viewMatrix, 0, this, 0)
                }
            }
        }
    }

    /**
     * After this call, registerSensor can register the same listener again.
     */
    fun unregisterSensor() {
        sensorManager.unregisterListener(sensorListener)
    }

    private fun uploadBitmap(bitmap: Bitmap, texture: Int) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        // Source-alpha blending lets the transparent parts of upper layers show the layers drawn
        // before them. Enabling it during any upload is enough, because nothing here disables it.
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
    }
}

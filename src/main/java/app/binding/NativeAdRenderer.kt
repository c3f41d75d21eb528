package app.binding

import android.content.Context
import android.opengl.GLES20
import android.util.Log

/**
 * Gap (RULES_GAPS): the GL helper the 3D wallpaper renderer (wallpaper.WallpaperRenderer) builds
 * its program with: createProgram reads the vertex and fragment shader sources from raw
 * resources, compiles and links them, and returns the program id (0 when a step fails, with the
 * GL log written to logcat).
 */
object NativeAdRenderer {
    fun createProgram(context: Context, vertexRes: Int, fragmentRes: Int): Int {
        val vertex = compile(GLES20.GL_VERTEX_SHADER, read(context, vertexRes))
        val fragment = compile(GLES20.GL_FRAGMENT_SHADER, read(context, fragmentRes))
        if (vertex == 0 || fragment == 0) return 0
        val program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, vertex)
        GLES20.glAttachShader(program, fragment)
        GLES20.glLinkProgram(program)
        val status = IntArray(1)
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0)
        if (status[0] == 0) {
            Log.e("NativeAdRenderer", GLES20.glGetProgramInfoLog(program))
            GLES20.glDeleteProgram(program)
            return 0
        }
        return program
    }

    private fun read(context: Context, res: Int) =
        context.resources.openRawResource(res).bufferedReader().use { it.readText() }

    private fun compile(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        val status = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
        if (status[0] == 0) {
            Log.e("NativeAdRenderer", GLES20.glGetShaderInfoLog(shader))
            GLES20.glDeleteShader(shader)
            return 0
        }
        return shader
    }
}

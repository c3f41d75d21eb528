package app.binding

import android.content.Context
import android.opengl.GLES20
import android.util.Log

/**
 * The GL helper the 3D wallpaper renderer (wallpaper.WallpaperRenderer) builds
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
        return checked(program, status[0], GLES20::glGetProgramInfoLog, GLES20::glDeleteProgram)
    }

    private fun read(context: Context, res: Int) =
        context.resources.openRawResource(res).bufferedReader().use { it.readText() }

    private fun compile(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        val status = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
        return checked(shader, status[0], GLES20::glGetShaderInfoLog, GLES20::glDeleteShader)
    }

    /** The id when status is set, else 0 after logging the GL log and deleting the object. */
    private fun checked(id: Int, status: Int, log: (Int) -> String, delete: (Int) -> Unit): Int {
        if (status != 0) return id
        Log.e("NativeAdRenderer", log(id))
        delete(id)
        return 0
    }
}

/*
 * Declares the app's converter interface on top of the library's, along with a default converter.
 * The default handles raw types directly: String, ByteString, byte arrays, File, or the Response
 * itself. Any other target type throws ConvertException, which BaseResponseConverter catches to do
 * its JSON unwrapping.
 */
package net.calranix

import com.drake.net.exception.ConvertException
import com.drake.net.response.file
import okhttp3.Response
import okio.ByteString
import java.io.File
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

interface NetConverter : com.drake.net.convert.NetConverter {

    /**
     * 转换[Response]到[succeed]所需的类型
     * @param succeed 转换类型
     * @param response 响应
     */
    @Throws(Throwable::class)
    override fun <R> onConvert(succeed: Type, response: Response): R?

    object DefaultConverter : NetConverter {
        override fun <R> onConvert(succeed: Type, response: Response): R? {
            // Each raw type is returned only for a 2xx response. A non-2xx String request fails
            // every branch and throws ConvertException, so BaseResponseConverter then maps it by
            // status.
            if (succeed == String::class.java && response.isSuccessful) {
                response.body?.let {
                    return it.string() as R
                }
            } else if (succeed == ByteString::class.java && response.isSuccessful) {
                response.body?.let {
                    return it.byteString() as R
                }
            } else if (succeed is GenericArrayType &&
                succeed.genericComponentType == Byte::class.java &&
                response.isSuccessful
            ) {
                response.body?.let {
                    return it.bytes() as R
                }
            } else if (succeed == File::class.java && response.isSuccessful) {
                return response.file() as R
            } else if (succeed == Response::class.java) {
                // The Response is returned whatever its status.
                return response as R
            } else {
                throw ConvertException(
                    response,
                    "An exception occurred while converting the NetConverter.DEFAULT"
                )
            }
            // Reached only when a matching branch finds a null body.
            return null
        }
    }

    companion object {
        val DEFAULT = DefaultConverter
    }

}

/*
 * ArrayList carrying its element KType, assigned after construction via type.
 */
package app.types

import kotlin.reflect.KType

/**
 * 便于保存带有类型信息的List
 */
internal class TypedArrayList<T>: ArrayList<T>(){
    lateinit var type: KType
}

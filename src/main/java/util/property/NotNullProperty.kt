/*
 * Keeps a nullable backing field behind a non-null delegate, and the error message names the
 * property that was read too early.
 */
package util.property

import kotlin.reflect.KProperty

/**
 * 保存设置给它的值。如果在赋值之前获取值,
 * 将抛出 [IllegalStateException]
 *
 * @property value 当前值。
 *
 */
class NotNullProperty<T : Any> : ReadWriteProperty<Any?, T > {

    private var value : T? = null

    override fun getValue(thisRef: Any?, property : KProperty<*>) : T {
        return value ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")
    }

    override fun setValue(thisRef: Any?, property : KProperty<*>, value : T ) {
        this.value = value
    }
}

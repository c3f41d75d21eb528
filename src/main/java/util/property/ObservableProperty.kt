/*
 * Stores the value and consults beforeChange on each write; only when it returns true is the value
 * replaced and afterChange called with both values.
 */
package util.property

import kotlin.reflect.KProperty

/**
 * 实现[ReadWriteProperty]的基类
 * 并提供了方法的钩子 [beforeChange] 和 [afterChange]。
 *
 * @property value 当前值。
 *
 * @param initialValue 属性的初始值。
 */
abstract class ObservableProperty<V >(initialValue : V ) : ReadWriteProperty<Any?, V > {

    private var value = initialValue

    override fun getValue(thisRef: Any?, property : KProperty<*>) : V {
        return value
    }

    override fun setValue(thisRef: Any?, property : KProperty<*>, value : V ) {
        val oldValue = this.value
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    /**
     * Accepts every write, so subclasses that override only afterChange see all assignments,
     * including ones that repeat the current value.
     */
    open fun beforeChange(property : KProperty<*>, oldValue : V , newValue : V ) : Boolean {
        return true
    }

    abstract fun afterChange(property : KProperty<*>, oldValue : V , newValue : V )
}

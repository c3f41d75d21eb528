package util.property

import kotlin.reflect.KProperty

/**
 * 只读属性委托的接口。
 * 表示使用 getter (get) 在类对象上声明的属性。
 *
 * @param T 持有属性的对象的类型。
 * @param V 此属性的值的类型。
 */
interface ReadOnlyProperty<in T , out V > {

    /**
     * 返回属性的值。
     */
    operator fun getValue(thisRef: T , property : KProperty<*>) : V
}

package util.property

import kotlin.reflect.KProperty

/**
 * 读写属性委托的接口。
 * 表示使用 getter (get) 和 setter (set) 在类对象上声明的属性。
 *
 * @param T 持有属性的对象的类型。
 * @param V 此属性的值的类型。
 */
interface ReadWriteProperty<in T, V> : ReadOnlyProperty<T, V> {

    /**
     * 返回属性的值。
     */
    override operator fun getValue(thisRef: T, property : KProperty<*>) : V

    /**
     * 设置属性的值。
     */
    operator fun setValue(thisRef: T, property : KProperty<*>, value : V )
}

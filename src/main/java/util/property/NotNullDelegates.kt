/*
 * Creates a fresh NotNullProperty for each delegated property.
 */
package util.property

/**
 * 提供委托方法的类。
 */
object NotNullDelegates {

    /** 返回一个属性委托，读取之前必须先赋值。 */
    fun <T : Any> notNull(): ReadWriteProperty<Any?, T > {
        return NotNullProperty<T>()
    }
}

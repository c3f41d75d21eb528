package app.mmkv

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Delegate that maps a property to an MMKV key through the given decode and encode lambdas.
 */
class MmkvProperty<V>(
  private val decode: (String) -> V,
  private val encode: Pair<String, V>.() -> Boolean,
  private var key: String? = null,
) : ReadWriteProperty<MmkvProvider, V> {

  override fun getValue(thisRef: MmkvProvider, property: KProperty<*>): V {
    // With no explicit key, the property name is the key, e.g. var token stores under "token".
    return decode(key ?: property.name)
  }

  override fun setValue(thisRef: MmkvProvider, property: KProperty<*>, value: V) {
    encode(Pair(key ?: property.name, value))
  }
}

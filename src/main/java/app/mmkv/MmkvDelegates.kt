/*
 * Factories for MMKV-backed property delegates of several value types, plus a wrapper that exposes
 * any such property as a cached MutableLiveData. Each factory reads with a default, and writes by
 * encoding the key and value pair.
 */
package app.mmkv

import androidx.lifecycle.MutableLiveData
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <V> MmkvProperty<V>.liveData() = object : ReadOnlyProperty<MmkvProvider, MutableLiveData<V>> {

  // One LiveData per delegate instance. The provider and property from the first read are kept for
  // all later reads.
  private var cached: MutableLiveData<V>? = null
  override fun getValue(thisRef: MmkvProvider, property: KProperty<*>): androidx.lifecycle.MutableLiveData<V> {
    return cached ?: MmkvLiveData(this@liveData, thisRef, property)
      .also { cached = it }
  }
}

fun MmkvProvider.booleanDelegate(defaultValue: Boolean) = MmkvProperty(
  decode = { mmkv.decodeBool(it, defaultValue) },
  encode = { mmkv.encode(first, second) }
)

fun MmkvProvider.intDelegate(defaultValue: Int) = MmkvProperty(
  decode = { mmkv.decodeInt(it, defaultValue) },
  encode = { mmkv.encode(first, second) }
)

fun MmkvProvider.longDelegate(defaultValue: Long) = MmkvProperty(
  decode = { mmkv.decodeLong(it, defaultValue) },
  encode = { mmkv.encode(first, second) }
)

fun MmkvProvider.stringDelegate() = MmkvProperty(
  decode = { mmkv.decodeString(it) },
  encode = { mmkv.encode(first, second) }
)

fun MmkvProvider.stringDelegateWithDefault(defaultValue: String) = MmkvProperty(
  decode = { mmkv.decodeString(it) ?: defaultValue },
  encode = { mmkv.encode(first, second) }
)

fun MmkvProvider.stringSetDelegate(default: Set<String>) = MmkvProperty<Set<String>>(
  decode = { mmkv.decodeStringSet(it) ?: default },
  encode = { mmkv.encode(first, second) }
)

package app.mmkv

import androidx.lifecycle.MutableLiveData
import kotlin.reflect.KProperty

/**
 * Holds no value of its own: reads go straight to the MMKV property, and writes persist before
 * they notify observers.
 */
class MmkvLiveData<V>(
  private val property: MmkvProperty<V>,
  private val provider: MmkvProvider,
  private val kProperty: KProperty<*>
) : MutableLiveData<V>() {

  // Re-publishes the value currently stored in MMKV
  override fun onActive() {
    // value calls the overridden getter, so observers receive the stored value when they become
    // active. Publishing through super skips the write-back.
    super.setValue(value)
  }

  override fun getValue(): V {
    return property.getValue(provider, kProperty)
  }

  override fun setValue(value: V) {
    // Compares against the last published value, not the stored one, and skips repeats.
    if (super.getValue() == value) return
    property.setValue(provider, kProperty, value)
    super.setValue(value)
  }
}

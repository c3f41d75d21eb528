/*
 * Contract for anything that exposes an MMKV instance to the delegates.
 */
package app.mmkv

import com.tencent.mmkv.MMKV

interface MmkvProvider {
  val mmkv: MMKV
}

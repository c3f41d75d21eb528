package pinyin

import android.icu.text.Transliterator
import android.os.Build

/**
 * Turns a contact name into pinyin for the A-Z grouping of the contacts dialog
 * (ContactRepository.groupByLetter takes the first letter). Uses the platform's ICU
 * transliterator (Han to Latin, then plain ASCII) where it exists (Android 10+); on older systems
 * the name comes back unchanged, so Chinese names fall under "#".
 */
class PinyinConverter private constructor() {
    private val transliterator: Transliterator? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            runCatching { Transliterator.getInstance("Han-Latin; Latin-ASCII") }.getOrNull()
        } else null

    /** Pinyin without tones, or the text itself; never empty for a non-empty input. */
    fun toPinyin(text: String): String {
        if (text.isEmpty()) return "#"
        return transliterator?.transliterate(text)?.takeIf { it.isNotEmpty() } ?: text
    }

    companion object {
        private val converter by lazy { PinyinConverter() }
        fun getInstance() = converter
    }
}

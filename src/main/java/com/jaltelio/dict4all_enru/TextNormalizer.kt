package com.jaltelio.dict4all_enru

import java.text.Normalizer

/**
 * NFD splits each mark from its letter, so dropping \p{Mn} turns ё into е.
 */
class TextNormalizer {
  // The form of the column clear_word: the word without its diacritics (stress marks, the dots of ё).
  fun normalizeText(text: String): String =
    Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "")
}

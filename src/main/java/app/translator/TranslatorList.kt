package app.translator

import types.core.Translator

/**
 * Holds the available translators as one typed value.
 */
class TranslatorList(
    val translators: List<Translator>
)

/*
 * Holds a list of type attribute translators taken from Kotlin's internal reflection types.
 */
package app.translator

import kotlin.reflect.jvm.internal.impl.types.TypeAttributeTranslator

class TranslatorList(
    val translators: List<TypeAttributeTranslator>
)

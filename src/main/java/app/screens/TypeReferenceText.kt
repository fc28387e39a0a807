package app.screens

import kotlin.jvm.internal.TypeReference

/**
 * The text of a type argument that ScreenCallback kind 12 renders. TypeReference keeps its
 * asString private, so this reaches it reflectively.
 */
internal fun TypeReference.asString(convertPrimitiveToWrapper: Boolean): String =
    TypeReference::class.java.getDeclaredMethod("asString", Boolean::class.javaPrimitiveType)
        .apply { isAccessible = true }
        .invoke(this, convertPrimitiveToWrapper) as String

package com.norvavel.kaomoji.util

/**
 * The flag emoji of a two-letter ISO country code, or "" when there is none.
 */
fun String.toFlag(): String {
    if (length != 2 || !all { it in 'A'..'Z' || it in 'a'..'z' }) return ""
    return uppercase().map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")
}

package com.norvavel.kaomoji.util

/**
 * The tag name as shown to the user. Tags are stored in Japanese and shown as they are.
 */
fun String.translateForUser(): String = this

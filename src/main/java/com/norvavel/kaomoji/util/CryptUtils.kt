package com.norvavel.kaomoji.util

object CryptUtils {

    /**
     * Hands its argument back: the hidden values are not decoded in this build; the server
     * address comes from the kaomoji.api setting instead (see README).
     */
    fun caesarCipherDecrypt(text: String): String = text
}

/*
 * Immutable text with its tag, Serializable so it can pass through Java serialization.
 */
package com.norvavel.kaomoji.data.model

import java.io.Serializable

data class Item(
    val text: String,
    val tag: String
) : Serializable

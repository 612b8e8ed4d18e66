/*
 * Pairs a suggestion's text with an integer span; both are immutable.
 */
package com.norvavel.kaomoji.data.model

data class Suggestion(
    val text: String,
    val span: Int
)

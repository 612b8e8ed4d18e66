/*
 * Mutable record of a name, icon, integer time and its Item texts.
 */
package com.norvavel.kaomoji.data.model

data class Buddy(
    var name: String,
    var icon: String,
    var time: Int,
    var texts: List<Item>
)

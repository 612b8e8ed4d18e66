/*
 * Pairs a tag with a list of strings; both default to empty, so Contents() needs no arguments.
 */
package com.norvavel.kaomoji.data.model

data class Contents(
    var tag: String = "",
    var data: List<String> = arrayListOf()
)

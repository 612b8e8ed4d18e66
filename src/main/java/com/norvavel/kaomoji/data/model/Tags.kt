/*
 * Holds tag names as strings, empty when built without arguments.
 */
package com.norvavel.kaomoji.data.model

data class Tags(val tags: List<String> = emptyList())

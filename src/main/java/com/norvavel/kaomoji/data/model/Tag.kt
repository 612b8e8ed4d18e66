/*
 * Immutable pairing of a numeric id with a tag name.
 */
package com.norvavel.kaomoji.data.model

data class Tag(val id: Int, val name: String)

/*
 * Holds a screen, name, icon and Item list in private read-only properties, so outside code cannot
 * read them individually.
 */
package com.norvavel.kaomoji.data.model

data class BuddiesForUpload(
    private val screen: String,
    private val name: String,
    private val icon: String,
    private val data: List<Item>
)

package com.norvavel.kaomoji.ui.category

/**
 * One tag card: access is 0 for a hidden tag, else the time it was turned on.
 */
data class Category(val name: String, val items: List<String>, val access: Int)

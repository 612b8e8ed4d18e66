/*
 * Wraps a list of Buddy records under one immutable data field.
 */
package com.norvavel.kaomoji.data.model

data class Buddies(val data: List<Buddy>)

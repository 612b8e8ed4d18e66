package com.norvavel.kaomoji

import com.squareup.otto.Bus

/**
 * The one event bus of the app.
 */
object BusProvider {

    private val bus = Bus()

    fun getInstance(): Bus = bus
}

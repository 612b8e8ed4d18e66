package com.norvavel.kaomoji.util.media

/**
 * Playback state of one CustomMediaView; the stand-in ads play nothing, so it holds nothing yet.
 */
class CustomMediaViewState

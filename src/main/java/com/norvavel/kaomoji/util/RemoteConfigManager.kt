package com.norvavel.kaomoji.util

import com.norvavel.kaomoji.AppApplication
import com.norvavel.kaomoji.R

/**
 * Banner settings, answered from the local defaults in resources.
 */
class RemoteConfigManager {

    fun getBannerEnabled(): Boolean = AppApplication.context.resources.getBoolean(R.bool.banner_enabled)

    fun getBannerWidth(): Int = AppApplication.context.resources.getInteger(R.integer.banner_width)
}

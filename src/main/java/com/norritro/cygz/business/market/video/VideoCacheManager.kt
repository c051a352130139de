/*
 * Makes cacheDir/video; mkdirs gives false when the folder already exists or cannot be made.
 */
package com.norritro.cygz.business.market.video

import com.dreamlin.base.ui.BaseApplication
import java.io.File

object VideoCacheManager {
    fun initCache() = File(BaseApplication.mBaseApp.cacheDir, "video").mkdirs()
}

/*
 * Holds the channel string that init reads once; channel() gives an empty string before init runs
 * and when the manifest sets no value.
 */
package com.dreamlin.device

import android.content.Context
import android.content.pm.PackageManager

object DeviceInfo {
    private var channel = ""

    /**
     * Reads the channel from the manifest meta-data CHANNEL.
     */
    fun init(context: Context) {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        channel = info.metaData?.getString("CHANNEL") ?: ""
    }

    fun channel() = channel
}

/*
 * Initialises MMKV and keeps its default instance, which exists only after init.
 */
package com.dreamlin.data_core.share

import android.content.Context
import com.tencent.mmkv.MMKV

object CoreMMKV {
    lateinit var mmkv: MMKV

    fun init(context: Context) {
        MMKV.initialize(context)
        mmkv = MMKV.defaultMMKV()
    }
}

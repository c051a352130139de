/*
 * Stores the application in a static field during onCreate; reading it earlier throws.
 */
package com.dreamlin.base.ui

import android.app.Application

open class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        mBaseApp = this
    }

    companion object {
        lateinit var mBaseApp: BaseApplication
    }
}

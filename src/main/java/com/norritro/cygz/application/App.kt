/*
 * Drives a LifecycleRegistry by hand from the Application callbacks. GlobalInstance sees ON_CREATE
 * after the base class has stored the application, and ON_DESTROY before the base class's teardown
 * runs.
 */
package com.norritro.cygz.application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.dreamlin.base.ui.BaseApplication
import com.norritro.cygz.global.GlobalInstance

/**
 * The app's start: GlobalInstance follows its lifecycle, created in onCreate and destroyed in
 * onTerminate.
 */
class App : BaseApplication(), LifecycleOwner {
    private val registry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle get() = registry

    override fun onCreate() {
        super.onCreate()
        registry.addObserver(GlobalInstance)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onTerminate() {
        // Android never calls onTerminate on production devices, so observers get ON_DESTROY only
        // where it is called by hand, as AppTest does.
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        super.onTerminate()
    }

    companion object {
        private var channel = ""
        private var blockedRegion = false

        fun setChannel(channel: String) {
            this.channel = channel
        }

        fun isBlockedRegion() = blockedRegion
    }
}

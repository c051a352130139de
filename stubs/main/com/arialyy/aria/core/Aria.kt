// Stand-in for the Aria download library, which ships as an Android archive Maven can't use:
// init only notes that the app started it.
package com.arialyy.aria.core

import android.content.Context
import android.util.Log

object Aria {
    fun init(context: Context) = Log.i("Aria", "init for " + context.packageName)
}

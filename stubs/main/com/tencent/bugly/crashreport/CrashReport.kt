// Stand-in for the Bugly crash-report service, which can't be had here: it logs the report.
package com.tencent.bugly.crashreport

import android.util.Log

object CrashReport {
    @JvmStatic
    fun postCatchedException(throwable: Throwable, thread: Thread) {
        Log.e("CrashReport", "caught on " + thread.name, throwable)
    }
}

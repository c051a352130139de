/*
 * Writes debug messages to logcat under the tag BLog.
 */
package log

import android.util.Log

object BLog {
    fun d(msg: String) = Log.d("BLog", msg)
}

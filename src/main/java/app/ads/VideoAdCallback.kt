/*
 * Receives a completed video ad's ecpm. The other arguments have defaults, so callers may pass
 * only ecpm.
 */
package app.ads

abstract class VideoAdCallback {
    abstract fun videoComplete(ecpm: Int, sdkVersion: String? = "", adId: Int = 0, hitId: String? = null)
}

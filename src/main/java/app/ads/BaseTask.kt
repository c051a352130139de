/*
 * Abstract task whose subclasses supply execute to run and release to clean up.
 */
package app.ads

abstract class BaseTask {
    abstract fun execute()

    abstract fun release()
}

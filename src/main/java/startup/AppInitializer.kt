/*
 * Wires the two logging layers. Timber gets a DebugTree unless a tree is already planted, so a
 * second initialize call adds no duplicate output. AppLogger's trees are replaced by a single tree
 * that forwards each level to the matching Timber call; for errors only the throwable is passed
 * on.
 */
package startup

import android.app.Application
import app.log.AppLogger
import timber.log.Timber

/**
 * Runs first in the Application: plants the logging trees that Timber and AppLogger write to,
 * AppLogger's going through Timber.
 */
object AppInitializer {
    fun initialize(application: Application) {
        if (Timber.treeCount() == 0) Timber.plant(Timber.DebugTree())
        AppLogger.trees = arrayOf(TimberTree)
    }

    private object TimberTree : AppLogger.LogTree() {
        override fun verbose(message: String?, vararg args: Any?) = Timber.v(message, *args)
        override fun debug(message: String?, vararg args: Any?) = Timber.d(message, *args)
        override fun info(message: String?, vararg args: Any?) = Timber.i(message, *args)
        override fun error(t: Throwable?) = Timber.e(t)
    }
}

package app.ui

import androidx.lifecycle.Observer

/**
 * Adapts a Kotlin lambda to the Observer interface, forwarding each value unchanged.
 */
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        function(t)
    }
}

package app.ui

import w.p.q

/**
 * Adapts a Kotlin lambda to the q interface, forwarding each value unchanged.
 */
class FunctionObserver<T>(private val function: (T) -> Unit) : q<T> {
    override fun a(t: T) {
        function(t)
    }
}

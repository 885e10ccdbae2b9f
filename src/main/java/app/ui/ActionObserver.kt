package app.ui

import w.p.q

/**
 * Same forwarding as FunctionObserver: each value goes straight to function.
 */
class ActionObserver<T>(private val function: (T) -> Unit) : q<T> {
    override fun a(t: T) {
        function(t)
    }
}

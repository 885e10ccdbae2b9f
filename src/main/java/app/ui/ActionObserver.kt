/*
 * Forwards every observed LiveData value to the wrapped lambda.
 */
package app.ui

import androidx.lifecycle.Observer

class ActionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        function(t)
    }
}

/*
 * Holds a mutable Koin qualifier and module pair, and two scopes are equal when both fields match.
 */
package app.scope

import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier

class Scope {

    @JvmField
    var qualifier: Qualifier? = null
    @JvmField
    var module: Module? = null

    // Scopes with the same qualifier and module are equal
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is Scope -> false
            else -> {
                if (other.qualifier == qualifier && other.module == module)
                    return true
                else false
            }
        }
    }

    /**
     * A constant hash stays consistent with equals even after either mutable field changes, but it
     * puts every scope into a single bucket of a hash collection.
     */
    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "Scope['null']"
    }
}

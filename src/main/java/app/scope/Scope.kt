package app.scope

import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier

class Scope {

    @JvmField
    var qualifier: Qualifier? = null
    @JvmField
    var module: Module? = null

    // Only the other scope's fields are checked; both must be unset
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is Scope -> false
            else -> {
                if (other.qualifier == null && other.module == null)
                    return true
                else false
            }
        }
    }

    /**
     * Constant so any two instances equals() treats as equal also hash alike, as hash-based
     * collections need.
     */
    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "Scope['null']"
    }
}

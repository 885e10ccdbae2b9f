/*
 * Wraps one private SharedPreferences file, named blog, in a process-wide singleton; writes use
 * apply, so they update memory at once and reach disk later.
 */
package app.model.request

import android.content.Context
import android.content.SharedPreferences

class PrefsManager private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("blog", Context.MODE_PRIVATE)

    val preferences: SharedPreferences get() = prefs

    fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    /**
     * A missing key returns the empty string rather than null.
     */
    fun getString(key: String): String? =
        prefs.getString(key, "")

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun clear() {
        prefs.edit().clear().apply()
    }

    companion object {
        private var INSTANCE: PrefsManager? = null

        fun getInstance(context: Context): PrefsManager {
            // The second null check inside synchronized stops two racing threads from both
            // building an instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: PrefsManager(context).also { INSTANCE = it }
            }
        }
    }
}

/*
 * Extension aliases for preferences, connectivity, Boolean branching, LiveData observation and
 * JSON, all forwarding to the shared helpers.
 */
package app.support.android.ext.common.util

import a.f.a.d.c.p.b
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** The stored region, or null when none is stored. */
fun getSharedCountry(context: Context) = b.prefsOf(context).getString("country")?.ifEmpty { null }

fun getSharedPreference(context: Context) = b.prefsOf(context)

/**
 * Returns the receiver, so it can be chained into otherwise.
 */
fun Boolean.ifTrue(block: () -> Unit) = b.whenTrue(this, block)

fun Boolean.otherwise(block: () -> Unit) = b.whenFalse(this, block)

/**
 * Checked afresh on every read of the property and never cached.
 */
val Context.isConnected get() = b.isOnline(this)

fun <T> LifecycleOwner.observe(liveData: LiveData<T>?, block: (T) -> Unit) = b.observeLive(this, liveData, block)

fun Any?.toJson() = b.toJson(this)

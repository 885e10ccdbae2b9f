/*
 * More extension aliases for the shared helpers: number shortening, JSON, LiveData observation,
 * Boolean branching and preferences.
 */
package app.main.core.util

import a.f.a.d.c.p.b
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import java.util.TimeZone

/**
 * Digits beyond the first decimal are cut, so 1999 gives "1.9K", never "2K".
 */
fun Int.formatNumber() = b.shortCount(this)

/** Null for a null or empty string. */
fun <T> String?.fromJsonOrNull(type: Class<T>): T = b.fromJson(this, type)

/** The region of the device's time zone ("khmer" or "thai"), or null for any other zone. */
fun getCountryTimeZone(mContext: Context): String? = when (TimeZone.getDefault().id) {
    "Asia/Phnom_Penh" -> "khmer"
    "Asia/Bangkok" -> "thai"
    else -> null
}

fun <T> LifecycleOwner.observeResult(liveData: LiveData<T>?, block: (T) -> Unit) = b.observeLive(this, liveData, block)

fun Boolean.yes(block: () -> Unit) = b.whenTrue(this, block)

/**
 * Runs block only for false, and is meant to follow yes.
 */
fun Boolean.ortherwise(block: () -> Unit) = b.whenFalse(this, block)

/**
 * A property, so every read fetches the PrefsManager again through getInstance.
 */
val Context.sharedPref get() = b.prefsOf(this)

fun Any?.toJson() = b.toJson(this)

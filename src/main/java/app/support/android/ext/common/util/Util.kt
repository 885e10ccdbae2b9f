package app.support.android.ext.common.util

import a.f.a.d.c.p.b
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** The stored region, or null when none is stored. */
fun getSharedCountry(context: Context) = b.L(context).getString("country")?.ifEmpty { null }

fun getSharedPreference(context: Context) = b.L(context)

fun Boolean.ifTrue(block: () -> Unit) = b.J0(this, block)

fun Boolean.otherwise(block: () -> Unit) = b.q0(this, block)

val Context.isConnected get() = b.a0(this)

fun <T> LifecycleOwner.observe(liveData: LiveData<T>?, block: (T) -> Unit) = b.l0(this, liveData, block)

fun Any?.toJson() = b.r(this)

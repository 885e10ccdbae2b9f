/*
 * Extension shorthands over the shared helper object for LiveData observation, Boolean branching,
 * opening links and JSON.
 */
package app.extensions

import a.f.a.d.c.p.b
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun <T> LifecycleOwner.observe(liveData: LiveData<T>?, block: (T) -> Unit) = b.observeLive(this, liveData, block)

/**
 * Returns the receiver, so onFailure can be chained after it.
 */
fun Boolean.onSuccess(block: () -> Unit) = b.whenTrue(this, block)

fun Boolean.onFailure(block: () -> Unit) = b.whenFalse(this, block)

/** Opens [url] in the app that views it, a browser for web pages. */
fun Context.openURL(url: String?) =
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

/**
 * A null receiver becomes the JSON text null.
 */
fun Any?.toJson() = b.toJson(this)

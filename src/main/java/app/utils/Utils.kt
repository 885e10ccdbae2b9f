/*
 * Another set of extension aliases over the shared helpers, plus flat app bar setup and a
 * coroutine launch wrapper.
 */
package app.utils

import a.f.a.d.c.p.b
import android.content.Context
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Each call adds one more listener, and earlier ones stay attached.
 */
fun RecyclerView.addPaginator(onLoadMore: () -> Unit) = b.onScrolledToEnd(this, onLoadMore)

fun formatCount(count: Int) = b.shortCount(count)

/**
 * Null or empty json gives null from Gson.
 */
fun <T> fromJson(json: String?, type: Class<T>): T = b.fromJson(json, type)

fun Boolean.ifTrue(block: () -> Unit) = b.whenTrue(this, block)

/**
 * Runs block only for false, and follows ifTrue.
 */
fun Boolean.orElse(block: () -> Unit) = b.whenFalse(this, block)

/**
 * False when no network is active.
 */
fun Context.isNetworkConnected() = b.isOnline(this)

fun Any?.jsonUtf8() = b.toJson(this)

fun ImageView.loadImage(url: String?) = b.loadInto(this, url)

fun <T> LifecycleOwner.observe(liveData: LiveData<T>?, block: (T) -> Unit) = b.observeLive(this, liveData, block)

fun Context.prefs() = b.prefsOf(this)

/** A flat app bar: the shadow below it is dropped. */
fun AppBarLayout.setupAppBar() {
    stateListAnimator = null
}

fun toJson(value: Any?) = b.toJson(value)

object CoroutineUtils {
    // With the default EmptyCoroutineContext, the scope's own context applies unchanged. The
    // returned Job can cancel the work.
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ) = scope.launch(context, block = block)
}

/*
 * Forwards app code to the shared helpers for preferences, connectivity, JSON, stream opening,
 * date and count formatting and post actions, and adds the confirm dialog builders.
 */
package app.util

import a.f.a.d.c.p.b
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.api.base.ApiService
import app.ui.base.AlertHost
import java.util.TimeZone

/** A confirm dialog with one button; a null listener lets the button just close it. */
fun createConfirmDialog(
    context: Context, title: String, message: String, positiveButtonText: String,
    cancelable: Boolean, listener: ((dialog: DialogInterface, which: Int) -> Unit)?
): AlertDialog = AlertDialog.Builder(context)
    .setTitle(title)
    .setMessage(message)
    .setCancelable(cancelable)
    .setPositiveButton(positiveButtonText, listener?.let { DialogInterface.OnClickListener(it) })
    .create()

/** A confirm dialog whose title or message may be missing; it then shows none. */
fun AlertHost.showConfirm(
    title: String?, message: String?, positiveButtonText: String,
    onYesClick: ((dialog: DialogInterface, which: Int) -> Unit)? = null
) = showConfirm(title.orEmpty(), message.orEmpty(), positiveButtonText, true, onYesClick)

fun Context.prefs() = b.prefsOf(this)

fun Fragment.prefs() = b.prefsOf(requireContext())

/**
 * A null context gives false without asking the system.
 */
fun isNetworkAvailable(context: Context?) = context != null && b.isOnline(context)

fun <T> fromJson(json: String?, type: Class<T>): T = b.fromJson(json, type)

/**
 * Returns the receiver, so otherwise can follow.
 */
fun Boolean.ifConnected(block: () -> Unit) = b.whenTrue(this, block)

fun Boolean.otherwise(block: () -> Unit) = b.whenFalse(this, block)

/**
 * Opens the stream's web page through openURL, which starts it as a new task.
 */
fun Context.openStream(streamingId: Int) = b.openWebStream(this, streamingId)

/**
 * An array is written as a JSON array, so [1, 2] becomes "[1,2]".
 */
fun arrayToString(args: Array<out Any?>) = b.toJson(args)

object AppUtils {
    // Passes mask 0, so the pattern and timeZone given here are both used, and a null timeZone
    // leaves the device's zone in place.
    fun formatDate(pattern: String = b.SERVER_DATE, timeZone: TimeZone? = null, time: Long) =
        b.formatTime(pattern, timeZone, time, 0)

    fun formatViews(count: Int) = b.shortCount(count)

    // likePost and sendLike both call toggleLike, so either one sends the same request.
    suspend fun likePost(repository: ApiService, userId: Int, postId: Int) = b.toggleLike(repository, userId, postId)

    suspend fun sendLike(repository: ApiService, userId: Int, postId: Int) = b.toggleLike(repository, userId, postId)

    suspend fun share(repository: ApiService, userId: Int, postId: Int) = b.recordShare(repository, userId, postId)
}

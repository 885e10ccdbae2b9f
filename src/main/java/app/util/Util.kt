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

fun Context.prefs() = b.L(this)

fun Fragment.prefs() = b.L(requireContext())

fun isNetworkAvailable(context: Context?) = context != null && b.a0(context)

fun <T> fromJson(json: String?, type: Class<T>): T = b.q(json, type)

fun Boolean.ifConnected(block: () -> Unit) = b.J0(this, block)

fun Boolean.otherwise(block: () -> Unit) = b.q0(this, block)

fun Context.openStream(streamingId: Int) = b.p0(this, streamingId)

fun arrayToString(args: Array<out Any?>) = b.r(args)

object AppUtils {
    fun formatDate(pattern: String = b.SERVER_DATE, timeZone: TimeZone? = null, time: Long) =
        b.B(pattern, timeZone, time, 0)

    fun formatViews(count: Int) = b.z(count)

    suspend fun likePost(repository: ApiService, userId: Int, postId: Int) = b.f0(repository, userId, postId)

    suspend fun likeShare(repository: ApiService, userId: Int, postId: Int) = b.f0(repository, userId, postId)

    suspend fun share(repository: ApiService, userId: Int, postId: Int) = b.D0(repository, userId, postId)
}

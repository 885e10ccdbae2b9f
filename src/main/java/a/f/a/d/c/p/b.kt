/*
 * Gathers the helpers that the app's many small wrapper files forward to: network state, date
 * text, post like and share calls, image loading, confirm dialogs, Boolean branching, JSON,
 * LiveData observation, list paging, toolbars and number formatting. The only state it keeps is
 * one Gson instance, which both JSON helpers share. Every function is reached statically, and the
 * two Boolean helpers are meant to be chained, with whenTrue handing its input on to whenFalse.
 */
package a.f.a.d.c.p

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.text.format.DateUtils
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.api.base.ApiService
import app.extensions.openURL
import app.model.request.PrefsManager
import app.ui.EndlessScrollListener
import app.ui.FunctionObserver
import app.ui.base.AlertHost
import com.bumptech.glide.Glide
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The app's own helpers. Where a caller passes a mask (and a marker), a set bit means that
 * parameter takes its default, as in Kotlin's `$default` calls; each such helper names its bits.
 */
object b {
    /** The server's date form. Its 'Z' is a literal, so it is read and written in UTC. */
    const val SERVER_DATE = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    /**
     * Built once and shared by fromJson and toJson. Gson instances are thread-safe, so callers on
     * any thread can use this one.
     */
    private val gson = Gson()

    /**
     * With no active network, the ?. call yields null, and null == true is false, so the result is
     * false rather than an exception.
     */
    @JvmStatic
    fun isOnline(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .activeNetworkInfo?.isConnected == true

    /** Formats [time] in [timeZone], the device's when null. Mask bit 0: pattern, bit 1: timeZone. */
    @JvmStatic
    fun formatTime(pattern: String?, timeZone: TimeZone?, time: Long, mask: Int): String =
        SimpleDateFormat(if (mask and 1 != 0) SERVER_DATE else pattern, Locale.getDefault())
            .apply { if (mask and 2 == 0 && timeZone != null) this.timeZone = timeZone }
            .format(time)

    /** Reads a date in the server's form as epoch millis, in UTC when [timeZone] is null. Mask bit 0: timeZone. */
    @JvmStatic
    fun parseServerDate(date: String?, timeZone: TimeZone?, mask: Int): Long =
        SimpleDateFormat(SERVER_DATE, Locale.US)
            .apply { this.timeZone = timeZone.takeIf { mask and 1 == 0 } ?: TimeZone.getTimeZone("UTC") }
            .parse(date)!!.time

    /** Records a share of a post. */
    @JvmStatic
    suspend fun recordShare(repository: ApiService, userId: Int, postId: Int) = repository.sendShare(userId, postId)

    /** Likes or unlikes a post. */
    @JvmStatic
    suspend fun toggleLike(repository: ApiService, userId: Int, postId: Int) = repository.sendLike(userId, postId)

    /**
     * Glide ties the request to the lifecycle of the view's host and replaces any earlier request
     * on the same view.
     */
    @JvmStatic
    fun loadInto(imageView: ImageView, url: String?) {
        Glide.with(imageView).load(url).into(imageView)
    }

    /** Confirm dialog from string resources. Mask bit 3: cancelable, bit 4: listener. */
    @JvmStatic
    fun confirmRes(
        host: AlertHost, @StringRes title: Int, @StringRes message: Int, @StringRes button: Int,
        cancelable: Boolean = true, listener: ((DialogInterface, Int) -> Unit)? = null,
        mask: Int = 0, marker: Any? = null
    ) = host.showConfirmRes(
        title, message, button, cancelable || mask and 8 != 0, listener.takeIf { mask and 16 == 0 }
    )

    /** Confirm dialog from strings. Mask bit 3: cancelable, bit 4: listener. */
    @JvmStatic
    fun confirmText(
        host: AlertHost, title: String, message: String, button: String,
        cancelable: Boolean = true, listener: ((DialogInterface, Int) -> Unit)? = null,
        mask: Int = 0, marker: Any? = null
    ) = host.showConfirm(
        title, message, button, cancelable || mask and 8 != 0, listener.takeIf { mask and 16 == 0 }
    )

    /** Runs [block] when [condition] holds, and returns [condition] so whenFalse can follow. */
    @JvmStatic
    fun whenTrue(condition: Boolean, block: () -> Unit): Boolean {
        if (condition) block()
        // With true, block has run and true goes on, so a following whenFalse skips its block.
        // With false, nothing runs here and whenFalse runs its block.
        return condition
    }

    @JvmStatic
    fun whenFalse(condition: Boolean, block: () -> Unit) {
        if (!condition) block()
    }

    @JvmStatic
    fun prefsOf(context: Context): PrefsManager = PrefsManager.getInstance(context)

    /** How long ago [time] was, e.g. "5 minutes ago". */
    @JvmStatic
    fun timeAgo(time: Long): String = DateUtils.getRelativeTimeSpanString(
        time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS
    ).toString()

    /**
     * A null liveData registers nothing. Otherwise block gets values only while owner is at least
     * started, and the observer is removed when owner is destroyed.
     */
    @JvmStatic
    fun <T> observeLive(owner: LifecycleOwner, liveData: LiveData<T>?, block: (T) -> Unit) {
        liveData?.observe(owner, FunctionObserver(block))
    }

    /** Calls [onLoadMore] as the list is scrolled near its end. */
    @JvmStatic
    fun onScrolledToEnd(recyclerView: RecyclerView, onLoadMore: () -> Unit) =
        recyclerView.addOnScrollListener(EndlessScrollListener(recyclerView, onLoadMore))

    /** Time from [start] to [end] as hours:minutes:seconds; hours go past 24, e.g. "30:05:09". */
    @JvmStatic
    fun elapsedClock(start: Long, end: Long): String {
        // Whole seconds, since integer division drops the milliseconds. For example, 108309999 ms
        // gives 108309 s, and 108309 / 3600 = 30 h, 108309 / 60 = 1805, 1805 % 60 = 5 min and
        // 108309 % 60 = 9 s, which prints as "30:05:09".
        val seconds = (end - start) / 1000
        // Locale.US keeps the digits ASCII whatever the device's locale is.
        return "%02d:%02d:%02d".format(Locale.US, seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    /** Makes [toolbar] its activity's action bar; the screens show their own title view. */
    @JvmStatic
    fun useAsActionBar(toolbar: Toolbar) {
        // The sequence runs from the toolbar's context through each ContextWrapper's baseContext
        // and ends at the first context that is not a wrapper. If no AppCompatActivity turns up on
        // that chain, first() throws NoSuchElementException.
        val activity = generateSequence(toolbar.context) { (it as? ContextWrapper)?.baseContext }
            .filterIsInstance<AppCompatActivity>().first()
        // The title is switched off on the action bar that was just installed, so this call has to
        // come first.
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /** Opens a web-only live stream's page, the address its share link names. */
    @JvmStatic
    fun openWebStream(context: Context, streamingId: Int) = context.openURL("https://www.live-app.example/$streamingId")

    /**
     * Throws JsonSyntaxException on malformed text and returns null for null or empty text.
     */
    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T = gson.fromJson(json, type)

    /**
     * A null value is written as the text null.
     */
    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    @JvmStatic
    fun isLandscapeNow(activity: Activity) =
        activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** Short count: 999 stays "999", 1200 is "1.2K", 2500000 is "2.5M"; further digits are cut. */
    @JvmStatic
    fun shortCount(count: Int): String {
        // Anything below 1000, negatives included, returns its plain digits straight from the
        // when.
        val (unit, suffix) = when {
            count >= 1_000_000 -> 1_000_000 to "M"
            count >= 1_000 -> 1_000 to "K"
            else -> return count.toString()
        }
        // The tenths digit. 1200 / 100 = 12 and 12 % 10 = 2, giving "1.2K". 1050 / 100 = 10 and 10
        // % 10 = 0, so the decimal is left out and the result reads "1K".
        val tenths = count / (unit / 10) % 10
        // Nothing rounds up: 1999 gives 1 whole unit and tenths 9, so "1.9K".
        return "${count / unit}${if (tenths > 0) ".$tenths" else ""}$suffix"
    }
}

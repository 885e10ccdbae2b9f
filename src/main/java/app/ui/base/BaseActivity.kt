/*
 * Base for activities. onCreate sets the content from getViewBinding's root when it returns one,
 * else from getLayoutId, then calls initViews and initData in that order. attachBaseContext picks
 * the app language from stored prefs and wraps the base context in that locale, so resource
 * lookups, the confirm dialog strings among them, follow it. Progress and confirm helpers share
 * one lazy loading dialog and one alertDialog slot, and onDestroy dismisses both before the
 * activity goes away.
 */
package app.ui.base

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import a.f.a.d.c.p.b
import app.model.request.PrefsManager
import app.ui.dialogs.LoadingDialog
import app.util.createConfirmDialog
import app.util.prefs
import com.jallalio.wearesoccers.ui.activities.LoginActivity
import com.jallalio.weasoccers.R
import java.util.Locale

abstract class BaseActivity : AppCompatActivity(), AlertHost {

    /**
     * Lazy, so the dialog is built on first use; onDestroy's hideProgress builds it if nothing
     * else has.
     */
    val progressDialog by lazy { LoadingDialog(this) }

    val prefs: PrefsManager get() = b.prefsOf(this)

    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * Called twice in onCreate; the root of the second call's result becomes the content.
     */
    open fun getViewBinding(): ViewBinding? = null

    abstract fun initViews(savedInstanceState: Bundle?)

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (getViewBinding() != null) {
            setContentView(getViewBinding()!!.root)
        } else {
            setContentView(getLayoutId())
        }

        initViews(savedInstanceState)

        initData()
    }

    /**
     * Dialogs are dismissed before super so that none outlives the activity's window.
     */
    override fun onDestroy() {
        hideProgress()
        alertDialog?.dismiss()
        super.onDestroy()
    }

    public override fun attachBaseContext(newBase: Context?) {
        if (newBase == null) {
            super.attachBaseContext(newBase)
        }
        val prefs = PrefsManager.getInstance(newBase!!)
        var lang = prefs.getString("lang")
        // With no saved language, country "thai" picks "th" and anything else picks "km". The
        // choice is saved once a country is stored.
        if (lang.isNullOrEmpty()) {
            // Example: with no saved language and country "thai", this gives "th", which is then
            // saved because a country is stored. With no country, it gives "km" and nothing is
            // saved.
            lang = if (prefs.getString("country") == "thai") {
                "th"
            } else {
                "km"
            }
        }
        // "en" is stored and applied as "km"
        lang = lang.takeUnless { it == "en" } ?: "km"
        // Saved back, once a country is stored, so the stored value matches the applied locale.
        if (!prefs.getString("country").isNullOrEmpty()) PrefsManager.getInstance(newBase).putString("lang", lang)
        val locale = Locale(lang)
        Locale.setDefault(locale)

        val resources = newBase.resources
        // The locale is set on a copy of the current configuration, so the passed context's own
        // resources are left as they are. The context built from that copy is the one the activity
        // uses.
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }

    open fun hideProgress() {
        progressDialog.dismiss()
    }

    open fun showProgress() {
        progressDialog.show()
    }

    fun showProgressDimmed(dim: Boolean = false) {
        // The dim amount is only ever set, never reset, so after one call with true the shared
        // dialog stays dimmed on later calls.
        progressDialog.apply { if (dim) window?.setDimAmount(0.5f) }.show()
    }

    fun isNetworkAvailable() = b.isOnline(this)

    fun Toolbar.setupToolbar() = b.useAsActionBar(this)

    open fun showToastRes(@StringRes resId: Int) {
        showToast(getString(resId))
    }

    open fun showToast(msg: String?) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    public var alertDialog: AlertDialog? = null
    override fun showConfirm(
        title: String,
        message: String,
        positiveButtonText: String,
        cancelable: Boolean,
        listener: ((dialog: DialogInterface, which: Int) -> Unit)?
    ) {
        // Only one confirm dialog is shown at a time
        alertDialog?.let { if (it.isShowing) return }
        // Reached only when no dialog exists or the last one is no longer showing. A call made
        // while one is showing is dropped, along with its listener.
        alertDialog = createConfirmDialog(
            this, title, message, positiveButtonText, cancelable, listener
        )
        alertDialog?.show()
    }

    override fun showConfirmRes(
        @StringRes titleRes: Int,
        @StringRes messageRes: Int,
        @StringRes positiveButtonRes: Int,
        cancelable: Boolean,
        listener: ((dialog: DialogInterface, which: Int) -> Unit)?
    ) {
        showConfirm(
            getString(titleRes), getString(messageRes), getString(positiveButtonRes),
            cancelable, listener
        )
    }

    /**
     * Stored prefs are cleared. NEW_TASK with CLEAR_TASK drops the whole back stack, leaving login
     * as the only screen.
     */
    fun navigateToLogin() {
        prefs().clear()
        val intent = Intent(this, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    /**
     * Prefs are cleared before the dialog is requested, so they are gone even if the dialog is
     * dropped because another one is showing. The dialog cannot be cancelled; its only button
     * dismisses it and finishes this activity.
     */
    fun showBannedDialog() {
        prefs().clear()
        showConfirmRes(
            R.string.banned_info_title,
            R.string.banned_info_message,
            R.string.ok,
            false
        ) { dialog, _ ->
            dialog.dismiss()
            this.finish()
        }
    }
}

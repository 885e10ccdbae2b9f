/*
 * Base for fragments. onCreateView inflates getLayoutId, and onViewCreated builds a loading dialog
 * on the view's context. It runs initViews on every view creation but initData only once per
 * fragment instance. onDestroyView dismisses the progress and confirm dialogs before super, then
 * calls releaseBinding. The class also offers toast, network check, logout and the same
 * one-at-a-time confirm dialog as BaseActivity.
 */
package app.ui.base

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.model.request.PrefsManager
import app.ui.dialogs.LoadingDialog
import app.util.createConfirmDialog
import app.util.isNetworkAvailable
import app.util.prefs
import com.jallalio.wearesoccers.ui.activities.LoginActivity
import com.jallalio.weasoccers.R

abstract class BaseFragment : Fragment(), AlertHost {

    /**
     * Set in onViewCreated; calling showProgress or hideProgress before the first view is created
     * throws UninitializedPropertyAccessException.
     */
    lateinit var progressDialog: LoadingDialog

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun initViews(view: View, savedInstanceState: Bundle?)

    abstract fun initData()

    open fun releaseBinding() {}

    /**
     * This flag survives view destruction. A fragment whose view is rebuilt from the back stack
     * therefore skips initData and must restore its views in initViews.
     */
    private var initialized: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressDialog = LoadingDialog(view.context)
        initViews(view, savedInstanceState)
        if (!initialized) {
            initData()
            initialized = true
        }
    }

    override fun onDestroyView() {
        hideProgress()
        alertDialog?.dismiss()
        super.onDestroyView()
        // Called after super.onDestroyView, so subclasses drop their binding once the view is torn
        // down.
        releaseBinding()
    }

    open fun hideProgress() {
        progressDialog.dismiss()
    }

    open fun showProgress() {
        progressDialog.show()
    }

    open fun showToast(msg: String?) {
        Toast.makeText(view?.context, msg, Toast.LENGTH_SHORT).show()
    }

    open fun isNetworkAvailable(): Boolean = isNetworkAvailable(view?.context)

    fun logout() {
        // Does nothing when the fragment is detached. Otherwise it clears prefs and restarts at
        // login with an empty back stack.
        val context = context ?: return
        PrefsManager.getInstance(context).clear()
        val intent = Intent(context, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    private var alertDialog: AlertDialog? = null

    override fun showConfirm(
        title: String,
        message: String,
        positiveButtonText: String,
        cancelable: Boolean,
        listener: ((dialog: DialogInterface, which: Int) -> Unit)?
    ) {
        val context = context ?: return
        // Only one confirm dialog is shown at a time
        alertDialog?.let { if (it.isShowing) return }
        alertDialog = createConfirmDialog(
            context, title, message, positiveButtonText, cancelable, listener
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
        // resources needs an attached fragment, so unlike showConfirm, this throws instead of
        // returning when the fragment is detached.
        showConfirm(
            resources.getString(titleRes),
            resources.getString(messageRes),
            resources.getString(positiveButtonRes),
            cancelable,
            listener
        )
    }
    /**
     * Prefs are cleared first. The dialog cannot be cancelled, and its button finishes the host
     * activity, if there is one.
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
            activity?.finish()
        }
    }
}

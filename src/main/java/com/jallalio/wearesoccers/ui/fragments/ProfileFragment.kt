/*
 * Shows the signed-in user's profile from stored preferences and offers language selection and
 * logout. initViews reads the user JSON and the "lang" value from PrefsManager. It fills the name,
 * email, phone and picture fields and hides the rows that have no data. The language dialog is
 * built in initViews and dismissed in onPause, so initViews must run first. Logout clears the view
 * model's cache, opens LoginActivity and finishes the host MainActivity.
 */
package com.jallalio.wearesoccers.ui.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ViewIds
import app.model.request.PrefsManager
import app.api.response.AuthResponse
import app.ui.base.BaseFragment
import app.ui.dialogs.LanguageDialog
import app.viewmodel.AuthViewModel
import app.shared.platform.common.extensions.util.AppUtils
import com.jallalio.weasoccers.R
import com.jallalio.wearesoccers.ui.activities.LoginActivity
import com.jallalio.wearesoccers.ui.activities.MainActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileFragment : BaseFragment() {

    /**
     * Used here only for clearCache on logout.
     */
    private val viewModel: AuthViewModel by viewModel()
    private lateinit var sharedPreferences: PrefsManager
    /**
     * Created in initViews and dismissed in onPause.
     */
    private lateinit var chooseLanguageDialog: LanguageDialog

    override fun getLayoutId(): Int = R.layout.fragment_profile

    /**
     * The lint warning is suppressed because the username is built by concatenating first and last
     * name.
     */
    @SuppressLint("SetTextI18n")
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivity).setToolbarTitle(getString(R.string.toolbar_title))
        sharedPreferences = AppUtils.getPrefs(this)
        chooseLanguageDialog = LanguageDialog(view.context)

        // The minimum height is the screen height minus the host toolbar's height. For example,
        // 1920 − 168 = 1752 px, so the content fills the space below the toolbar.
        requireView().findViewById<ConstraintLayout>(ViewIds.container).minHeight =
            context?.resources?.displayMetrics?.heightPixels!! - (activity as MainActivity).findViewById<Toolbar>(
                ViewIds.toolbar
            ).height

        // Loading with null first sets the default picture. It is replaced below if a user is
        // stored.
        AppUtils.loadImage(
            requireView().findViewById<ImageView>(ViewIds.imgProfilePicture), null
        )

        requireView().findViewById<TextView>(ViewIds.tvLanguage).apply {
            // Only the exact value "th" shows the Thai label; any other stored value shows Khmer.
            text = if (sharedPreferences.getString("lang") == "th") getString(R.string.thai)
            else getString(R.string.khmer)
        }

        val user = sharedPreferences.getString("user")
        // If no user JSON is stored or it is empty, the fields keep their layout defaults.
        if (!user.isNullOrEmpty()) {
            AppUtils.fromJson(user, AuthResponse::class.java).let {
                requireView().findViewById<TextView>(ViewIds.tvUsername).text =
                    "${it.firstName} ${it.lastName}"
                requireView().findViewById<TextView>(ViewIds.tvFirstName).text = it.firstName
                requireView().findViewById<TextView>(ViewIds.tvLastName).text = it.lastName
                requireView().findViewById<TextView>(ViewIds.tvEmail).text = it.email
                requireView().findViewById<TextView>(ViewIds.tvPhone).text = it.phone
                AppUtils.loadImage(
                    requireView().findViewById<ImageView>(ViewIds.imgProfilePicture), it.profile
                )
                // Rows with no email or phone are removed from the layout rather than shown blank.
                if (it.email.isNullOrEmpty()) {
                    requireView().findViewById<RelativeLayout>(ViewIds.emailContainer).visibility = View.GONE
                }
                if (it.phone.isNullOrEmpty()) {
                    requireView().findViewById<RelativeLayout>(ViewIds.phoneContainer).visibility =
                        View.GONE
                }
            }
        }

        requireView().findViewById<RelativeLayout>(ViewIds.languageContainer).setOnClickListener {
            chooseLanguageDialog.show()
        }

        requireView().findViewById<Button>(ViewIds.btnLogout).setOnClickListener {
            // The cache is cleared before navigating. Finishing MainActivity means Back from the
            // login screen does not return to it.
            viewModel.clearCache()
            startActivity(Intent(it.context, LoginActivity::class.java))
            (it.context as MainActivity).finish()
        }
    }

    override fun onPause() {
        // Dismissing before pausing keeps the dialog from staying on screen after the fragment
        // leaves the foreground.
        chooseLanguageDialog.dismiss()
        super.onPause()
    }

    override fun initData() {
        // No data to initialize
    }

    override fun releaseBinding() {
        // No cached views to clear
    }

    /**
     * Defers to super only; no view references are kept to clear.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}

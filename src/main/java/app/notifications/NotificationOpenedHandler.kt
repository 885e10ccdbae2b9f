/*
 * Decides which screen a tapped OneSignal notification opens. It first checks for a non-empty
 * "token" saved in PrefsManager and reads the payload's additionalData. With both present, a
 * streamingId takes precedence over a newsFeedId. Without them, it opens SplashScreenActivity. Any
 * exception along the way is logged and swallowed.
 */
package app.notifications

import app.model.request.PrefsManager
import android.content.Context
import android.content.Intent
import com.jallalio.wearesoccers.ui.activities.MainActivity
import com.jallalio.wearesoccers.ui.activities.SplashScreenActivity
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OneSignal
import timber.log.Timber

class NotificationOpenedHandler(private val context: Context) : OneSignal.NotificationOpenedHandler {
    override fun notificationOpened(result: OSNotificationOpenResult?) {
        try {
            Timber.d("notificationOpened ${result?.notification?.payload?.toJSONObject()}")
            val prefs = PrefsManager.getInstance(context)
            val token = prefs.getString("token")
            val data = result?.notification?.payload?.additionalData
            // Missing data or an empty token sends the user to the splash screen rather than a
            // content screen.
            if (data != null && !token.isNullOrEmpty()) {
                // optString yields an empty string for an absent key, so the isNotEmpty checks
                // below also cover missing ids.
                val streamingId = data.optString("streamingId")
                val newsFeedId = data.optString("newsFeedId")
                val isExternalUrl = data.optBoolean("isWebOnly", false)
                when {
                    streamingId.isNotEmpty() -> {
                        if (isExternalUrl) {
                            // toInt throws on non-numeric text, for example "abc"; the outer catch
                            // only logs it and nothing opens.
                            a.f.a.d.c.p.b.openWebStream(context, streamingId.toInt())
                        } else {
                            val intent = Intent(context, MainActivity::class.java)
                            // NEW_TASK is required when context is not an Activity, and CLEAR_TOP
                            // removes any activities above an existing MainActivity in its task.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            intent.putExtra("streamingId", streamingId)
                            context.startActivity(intent)
                        }
                    }
                    // If both ids are empty, no branch matches and the tap opens nothing.
                    newsFeedId.isNotEmpty() -> {
                        val intent = Intent(context, MainActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intent.putExtra("newsFeedId", newsFeedId)
                        context.startActivity(intent)
                    }
                }
            } else {
                val intent = Intent(context, SplashScreenActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}

/*
 * Bootstraps the process in onCreate by running AppInitializer, then setting up OneSignal push,
 * then starting Koin with three modules. OneSignal options are chained on the builder from
 * startInit and take effect when init() is called. The received and opened handlers are registered
 * before that call so that they are in place once OneSignal starts.
 */
package com.jallalio.wearesoccers

import android.app.Application
import app.di.AppModule
import app.di.ModuleHolder
import app.di.NetworkModule
import app.notifications.NotificationOpenedHandler
import app.notifications.NotificationReceivedHandler
import com.onesignal.OneSignal
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import startup.AppInitializer

class WeAreSoccerApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppInitializer.initialize(this)
        val oneSignal = OneSignal.startInit(this)
                .setNotificationReceivedHandler(NotificationReceivedHandler())
                .setNotificationOpenedHandler(NotificationOpenedHandler(this))
        // Shows incoming pushes as system notifications even while the app is in the foreground.
        oneSignal.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
        oneSignal.unsubscribeWhenNotificationsAreDisabled(true)
        oneSignal.init()
        // Opts the device into push delivery once OneSignal has been initialized.
        OneSignal.setSubscription(true)
        startKoin {
            androidContext(this@WeAreSoccerApplication)
            androidLogger(Level.INFO)
            modules(listOf(
                    ModuleHolder.appModule,
                    AppModule.ApiService, NetworkModule.Api))
        }
    }
}

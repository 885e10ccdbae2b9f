/*
 * Turns a stream tap into either opening the stream or reporting no connection, depending on the
 * fragment's network state at the moment of the tap.
 */
package app.ui.actions

import app.api.response.LiveStreamResponse.LiveStream
import app.util.ifConnected
import app.util.otherwise
import com.jallalio.wearesoccers.ui.fragments.LiveSportFragment

class LiveStreamClickHandler(private val fragment: LiveSportFragment) :
    (LiveStream) -> Unit {

    override fun invoke(live: LiveStream) {
        // Runs OpenLiveStreamAction when connected and NoInternetAction when not.
        fragment.isNetworkAvailable()
            .ifConnected(OpenLiveStreamAction(fragment, live))
            .otherwise(NoInternetAction(fragment))
    }
}

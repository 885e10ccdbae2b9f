package app.viewmodel

import androidx.arch.core.util.Function
import app.data.source.paging.LiveStreamDataSource
import app.model.LoadState

/**
 * Pulls the current networkState from a LiveStreamDataSource for use as a Transformations mapping
 * function.
 */
object LiveStreamNetworkStateMapper : Function<LiveStreamDataSource, LoadState> {
    override fun apply(input: LiveStreamDataSource): LoadState {
        return input.networkState
    }

}

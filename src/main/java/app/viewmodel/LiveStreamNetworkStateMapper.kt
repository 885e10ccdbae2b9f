/*
 * Returns a LiveStreamDataSource's networkState, a selector shaped for Transformations.switchMap
 * over a stream of sources.
 */
package app.viewmodel

import androidx.arch.core.util.Function
import app.data.source.paging.LiveStreamDataSource
import androidx.lifecycle.LiveData
import app.model.LoadState

object NetworkStatusSelector : Function<LiveStreamDataSource, LiveData<LoadState>> {
    override fun apply(input: LiveStreamDataSource): LiveData<LoadState> {
        return input.networkState
    }

}

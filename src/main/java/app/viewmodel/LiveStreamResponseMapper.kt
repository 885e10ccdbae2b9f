/*
 * Picks the response LiveData out of a LiveStreamDataSource, so a switchMap over a factory's
 * sources can follow each new source's results.
 */
package app.viewmodel

import androidx.arch.core.util.Function
import app.api.base.ApiResult
import app.api.response.LiveStreamResponse
import app.data.source.paging.LiveStreamDataSource
import androidx.lifecycle.LiveData

object LoadResultSelector : Function<LiveStreamDataSource, LiveData<ApiResult<LiveStreamResponse>>> {
    override fun apply(input: LiveStreamDataSource): LiveData<ApiResult<LiveStreamResponse>> {
        return input.response
    }

}

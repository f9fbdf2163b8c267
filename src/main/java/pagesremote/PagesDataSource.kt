package pagesremote

import app.navigation.SectionTimeRange
import com.branelor.media.pages.provider.repository.remote.api.models.PageDTO
import formatting.TypeMapper
import pagesapi.PagesApi
import result.EmptyResult
import result.ResultSuccess
import result.ResultWrapper

/**
 * Loads pages from [api] and maps the responses with [mapper].
 */
class PagesDataSource(
    private val api: PagesApi,
    private val mapper: TypeMapper
) {
    /**
     * The pages of [schoolId]. The section carries no id of its own yet, so the request is per
     * school. A failed call or a missing body gives an EmptyResult.
     */
    suspend fun loadPage(schoolId: Long, section: SectionTimeRange): ResultWrapper<List<PageDTO>> {
        // A thrown call becomes a null response and is handled like a failed status.
        val response = runCatching { api.getPages(schoolId) }.getOrNull()
        val body = response?.body()
        // Mapping runs only on a successful response with a body; anything else gives EmptyResult.
        return if (response != null && response.isSuccessful && body != null) {
            ResultSuccess(mapper.map(body))
        } else {
            EmptyResult()
        }
    }
}

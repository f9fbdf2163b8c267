/*
 * Declares the Retrofit call that fetches the pages of one school.
 */
package pagesapi

import com.branelor.media.pages.provider.repository.remote.api.models.PagesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The backend's pages endpoints.
 */
interface PagesApi {
    /**
     * The school id fills the path segment.
     */
    @GET("v1/schools/{school_id}/pages")
    suspend fun getPages(@Path("school_id") schoolId: Long): Response<PagesResponse>
}

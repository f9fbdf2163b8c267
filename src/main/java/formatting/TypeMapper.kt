package formatting

import com.branelor.media.pages.provider.repository.remote.api.models.PageDTO
import com.branelor.media.pages.provider.repository.remote.api.models.PagesResponse

/**
 * The app's stateless response mappers, one per [kind]; kind 25 maps the pages response.
 */
class TypeMapper(val kind: Int) {

    /** The pages of the response; a missing list is empty. */
    fun map(response: PagesResponse): List<PageDTO> = response.pages.orEmpty()
}

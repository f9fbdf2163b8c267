package wards

import auth.AuthApi
import javax.inject.Inject

/**
 * Loads the guardian's wards; a failed request is a failed result.
 */
class GetGuardianWardsListUseCase @Inject constructor(private val api: AuthApi) {
    suspend operator fun invoke(): Result<List<Ward>> = runCatching {
        val response = api.loadWards()
        val wards = response.body()
        // A non-2xx status or a null body fails with the HTTP code as the message.
        check(response.isSuccessful && wards != null) { "HTTP ${response.code()}" }
        wards
    }
}

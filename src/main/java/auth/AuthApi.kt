package auth

import com.branelor.auth.provider.repository.models.TermsOfUseDTO
import com.branelor.auth.provider.repository.models.TimeZoneItem
import models.AuthToken
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import rooms.RoomsUser
import wards.Ward

/**
 * The sign-in service. Paths are relative to the auth base URL, which is a setting.
 */
interface AuthApi {
    /**
     * 200 with the tokens; 401 when the password is missing or wrong; 422 when the account signs in
     * only through its school's SSO.
     */
    @POST("v1/auth/sign_in")
    suspend fun signIn(@Body request: SignInRequest): Response<AuthToken>

    /**
     * 200 with new tokens; 401 when the refresh token is no longer valid.
     */
    @POST("v1/auth/refresh")
    suspend fun refreshSession(@Body request: RefreshSessionRequest): Response<AuthToken>

    /**
     * 204 once the code is sent by SMS or voice call; 422 for a number the server cannot reach.
     */
    @POST("v1/auth/security_code")
    suspend fun sendSecurityCode(@Body request: SecurityCodeRequest): Response<Unit>

    /**
     * 200 with the tokens; 401 for a wrong or expired code.
     */
    @POST("v1/auth/security_code/verify")
    suspend fun verifyCode(@Body request: VerifyCodeRequest): Response<AuthToken>

    /**
     * 204 once a sign-in link is mailed to the address.
     */
    @POST("v1/auth/email_link")
    suspend fun sendEmailLink(@Body request: EmailLinkRequest): Response<Unit>

    /**
     * The session of the token sent: 200, or 401 without a valid token.
     */
    @GET("v1/auth/session")
    suspend fun loadSession(): Response<SessionDTO>

    /**
     * 204 once the signed-in user's preferred language is saved; 401 without a valid token.
     */
    @PUT("v1/users/me/language")
    suspend fun setPreferredLanguage(@Body request: PreferredLanguageRequest): Response<Unit>

    /**
     * The notification preferences of the user [userKey]. Each entry is a service, a channel and
     * whether it is enabled. AuthRepository turns a missing service or channel into an empty
     * string and a missing enabled into false. The same path takes a PUT of one preference through
     * updateNotificationPreference. user_key is not marked encoded, so Retrofit percent-encodes
     * the value before putting it in the path.
     */
    @GET("v1/users/{user_key}/notification_preferences")
    suspend fun loadNotificationPreferences(@Path("user_key") userKey: String): Response<List<NotificationPreferenceDTO>>

    /**
     * The signed-in user's profile: 200, or 401 without a valid token.
     */
    @GET("v1/users/me")
    suspend fun loadProfile(): Response<RoomsUser>

    /**
     * A guardian's wards (the students the guardian follows); other users have none.
     */
    @GET("v1/wards")
    suspend fun loadWards(): Response<List<Ward>>

    /**
     * The base URLs of the organization's services, by name.
     */
    @GET("v1/dns_urls")
    suspend fun loadDnsUrls(): Response<Map<String, String>>

    /**
     * The time zones the user can pick for the account.
     */
    @GET("v1/time_zones")
    suspend fun loadTimeZones(): Response<List<TimeZoneItem>>

    /**
     * Saves the user's time zone, an IANA id under "time_zone".
     */
    @PUT("v1/users/me/time_zone")
    suspend fun setTimeZone(@Body request: Map<String, String>): Response<Unit>

    /**
     * Saves one of the user's notification preferences; the answer is the preference saved.
     */
    @PUT("v1/users/{user_key}/notification_preferences")
    suspend fun updateNotificationPreference(@Path("user_key") userKey: String, @Body request: NotificationPreferenceDTO): Response<NotificationPreferenceDTO>

    /**
     * The terms of use the signed-in user has to accept, as HTML.
     */
    @GET("v1/terms_of_use")
    suspend fun loadTerms(): Response<TermsOfUseDTO>

    /**
     * 204 once the signed-in user's acceptance is recorded; the session no longer needs setup.
     */
    @POST("v1/terms_of_use/accept")
    suspend fun acceptTerms(): Response<Unit>

    /**
     * The signed-in account's subscription and product features.
     */
    @GET("v1/subscriptions")
    suspend fun loadSubscriptions(): Response<account.Subscriptions>
}

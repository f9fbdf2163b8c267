package auth

import app.classes.remote.ClassesApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.BackendStandIn

/**
 * The app's Retrofit interfaces against the server stand-in; each request carries the JWT that
 * [token] gives at that moment.
 */
class StandInApis(standIn: BackendStandIn, token: () -> String?) {
    private val retrofit = Retrofit.Builder()
        .baseUrl(standIn.url())
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val request = token()?.let { chain.request().newBuilder().header("Authorization", "Bearer $it").build() }
            chain.proceed(request ?: chain.request())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * Both APIs share the client and the base URL.
     */
    val auth: AuthApi = retrofit.create(AuthApi::class.java)
    val classes: ClassesApi = retrofit.create(ClassesApi::class.java)
}

package app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.internal.Preconditions
import stream.StreamsApi
import retrofit2.Retrofit

/**
 * Provides the streams feed service to the view models.
 */
@Module
@InstallIn(ViewModelComponent::class)
class FeedApiModule {
    /**
     * The binding is unscoped, so every request gets a fresh Retrofit implementation of
     * StreamsApi.
     */
    @Provides
    fun provideFeedApi(retrofit: Retrofit): StreamsApi = retrofit.create(StreamsApi::class.java)

    /**
     * Dagger's provide contract: a null returned by the module method throws rather than reaching
     * a view model.
     */
    companion object {
        /** The generated factory's static provide method: [module]'s binding over [retrofit]. */
        @JvmStatic
        fun provideFeedApi(module: FeedApiModule, retrofit: Retrofit): StreamsApi =
            Preconditions.checkNotNullFromProvides(module.provideFeedApi(retrofit))
    }
}

package app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import stream.StreamsApi
import retrofit2.Retrofit

/**
 * Provides the streams feed service to the view models.
 */
@Module
@InstallIn(ViewModelComponent::class)
class FeedApiModule {
    @Provides
    fun provideFeedApi(retrofit: Retrofit): StreamsApi = retrofit.create(StreamsApi::class.java)
}

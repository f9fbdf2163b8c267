package app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import retrofit2.Retrofit

/**
 * Provides the events section-content service to the view models.
 */
@Module
@InstallIn(ViewModelComponent::class)
class EventsApiModule {
    @Provides
    fun provideEventsApi(retrofit: Retrofit): EventsApi = retrofit.create(EventsApi::class.java)
}

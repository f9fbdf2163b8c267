package app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.internal.Preconditions
import retrofit2.Retrofit

/**
 * Provides the events section-content service to the view models.
 */
@Module
@InstallIn(ViewModelComponent::class)
class EventsApiModule {
    /**
     * Retrofit builds the implementation from the interface. Nothing here scopes the binding, so
     * each request runs create anew.
     */
    @Provides
    fun provideEventsApi(retrofit: Retrofit): EventsApi = retrofit.create(EventsApi::class.java)

    /**
     * A null from the binding throws here instead of being injected.
     */
    companion object {
        /** The generated factory's static provide method: [module]'s binding over [retrofit]. */
        @JvmStatic
        fun provideEventsApi(module: EventsApiModule, retrofit: Retrofit): EventsApi =
            Preconditions.checkNotNullFromProvides(module.provideEventsApi(retrofit))
    }
}

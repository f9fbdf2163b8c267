package app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.internal.Preconditions
import retrofit2.Retrofit

/**
 * Provides the primary section-content service to the view models.
 */
@Module
@InstallIn(ViewModelComponent::class)
class PrimaryApiModule {
    /**
     * Retrofit creates the implementation from the interface. No scope is given, so each request
     * makes a new one.
     */
    @Provides
    fun providePrimaryApi(retrofit: Retrofit): PrimaryApi = retrofit.create(PrimaryApi::class.java)

    /**
     * Dagger's provide contract: a null from the binding throws rather than reaching a view model.
     */
    companion object {
        /** The generated factory's static provide method: [module]'s binding over [retrofit]. */
        @JvmStatic
        fun providePrimaryApi(module: PrimaryApiModule, retrofit: Retrofit): PrimaryApi =
            Preconditions.checkNotNullFromProvides(module.providePrimaryApi(retrofit))
    }
}

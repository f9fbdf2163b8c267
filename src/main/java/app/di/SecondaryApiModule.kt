package app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.internal.Preconditions
import retrofit2.Retrofit

/**
 * Provides the secondary section-content service to the view models.
 */
@Module
@InstallIn(ViewModelComponent::class)
class SecondaryApiModule {
    /**
     * An unscoped binding: every request gets a new Retrofit implementation of SecondaryApi.
     */
    @Provides
    fun provideSecondaryApi(retrofit: Retrofit): SecondaryApi = retrofit.create(SecondaryApi::class.java)

    /**
     * Dagger's provide contract: a null from the module method throws instead of being injected.
     */
    companion object {
        /** The generated factory's static provide method: [module]'s binding over [retrofit]. */
        @JvmStatic
        fun provideSecondaryApi(module: SecondaryApiModule, retrofit: Retrofit): SecondaryApi =
            Preconditions.checkNotNullFromProvides(module.provideSecondaryApi(retrofit))
    }
}

package app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import retrofit2.Retrofit

/**
 * Provides the secondary section-content service to the view models.
 */
@Module
@InstallIn(ViewModelComponent::class)
class SecondaryApiModule {
    @Provides
    fun provideSecondaryApi(retrofit: Retrofit): SecondaryApi = retrofit.create(SecondaryApi::class.java)
}

package app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import retrofit2.Retrofit

/**
 * Provides the assignments section-content service to the view models.
 */
@Module
@InstallIn(ViewModelComponent::class)
class AssignmentsApiModule {
    @Provides
    fun provideAssignmentsApi(retrofit: Retrofit): AssignmentsApi = retrofit.create(AssignmentsApi::class.java)
}

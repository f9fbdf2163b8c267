package app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.internal.Preconditions
import retrofit2.Retrofit

/**
 * Provides the assignments section-content service to the view models.
 */
@Module
@InstallIn(ViewModelComponent::class)
class AssignmentsApiModule {
    /**
     * Retrofit.create returns a new proxy on each call. The module holds no state, so a single
     * instance serves any number of components.
     */
    @Provides
    fun provideAssignmentsApi(retrofit: Retrofit): AssignmentsApi = retrofit.create(AssignmentsApi::class.java)

    companion object {
        /** The generated factory's static provide method: [module]'s binding over [retrofit]. */
        @JvmStatic
        fun provideAssignmentsApi(module: AssignmentsApiModule, retrofit: Retrofit): AssignmentsApi =
            Preconditions.checkNotNullFromProvides(module.provideAssignmentsApi(retrofit))
    }
}

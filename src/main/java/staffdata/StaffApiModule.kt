package staffdata

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.internal.Preconditions
import retrofit2.Retrofit

/**
 * Provides the staff directory service to the view models.
 */
@Module
@InstallIn(ViewModelComponent::class)
class StaffApiModule {
    /**
     * Unscoped, so each injection creates a new service proxy.
     */
    @Provides
    fun provideStaffApi(retrofit: Retrofit): StaffApi = retrofit.create(StaffApi::class.java)

    companion object {
        /** The generated factory's static provide method: [module]'s binding over [retrofit]. */
        @JvmStatic
        fun provideStaffApi(module: StaffApiModule, retrofit: Retrofit): StaffApi =
            Preconditions.checkNotNullFromProvides(module.provideStaffApi(retrofit))
    }
}

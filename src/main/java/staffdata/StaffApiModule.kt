package staffdata

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import retrofit2.Retrofit

/**
 * Provides the staff directory service to the view models.
 */
@Module
@InstallIn(ViewModelComponent::class)
class StaffApiModule {
    @Provides
    fun provideStaffApi(retrofit: Retrofit): StaffApi = retrofit.create(StaffApi::class.java)
}

package app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.internal.Preconditions
import homeworkapi.HomeworkApi
import retrofit2.Retrofit

/**
 * Provides the homework service to the view models.
 */
@Module
@InstallIn(ViewModelComponent::class)
class HomeworkApiModule {
    /**
     * The binding is unscoped, so Retrofit creates a HomeworkApi implementation on every request.
     */
    @Provides
    fun provideHomeworkApi(retrofit: Retrofit): HomeworkApi = retrofit.create(HomeworkApi::class.java)

    /**
     * Dagger's provide contract: a null from the module method throws here instead of being
     * injected.
     */
    companion object {
        /** The generated factory's static provide method: [module]'s binding over [retrofit]. */
        @JvmStatic
        fun provideHomeworkApi(module: HomeworkApiModule, retrofit: Retrofit): HomeworkApi =
            Preconditions.checkNotNullFromProvides(module.provideHomeworkApi(retrofit))
    }
}

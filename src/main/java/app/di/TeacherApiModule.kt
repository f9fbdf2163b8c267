package app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.internal.Preconditions
import teacherremote.TeacherDataSource
import retrofit2.Retrofit

/**
 * Provides the teacher-notes service to the view models.
 */
@Module
@InstallIn(ViewModelComponent::class)
class TeacherApiModule {
    /**
     * Retrofit.create needs TeacherDataSource to be an interface and throws
     * IllegalArgumentException otherwise. The binding is unscoped.
     */
    @Provides
    fun provideTeacherApi(retrofit: Retrofit): TeacherDataSource = retrofit.create(TeacherDataSource::class.java)

    /**
     * Dagger's provide contract: a null from the binding throws here rather than reaching a view
     * model.
     */
    companion object {
        /** The generated factory's static provide method: [module]'s binding over [retrofit]. */
        @JvmStatic
        fun provideTeacherApi(module: TeacherApiModule, retrofit: Retrofit): TeacherDataSource =
            Preconditions.checkNotNullFromProvides(module.provideTeacherApi(retrofit))
    }
}

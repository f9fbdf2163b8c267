package app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import teacherremote.TeacherDataSource
import retrofit2.Retrofit

/**
 * Provides the teacher-notes service to the view models.
 */
@Module
@InstallIn(ViewModelComponent::class)
class TeacherApiModule {
    @Provides
    fun provideTeacherApi(retrofit: Retrofit): TeacherDataSource = retrofit.create(TeacherDataSource::class.java)
}

package app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.internal.Preconditions
import attachmentdata.AttachmentApi
import retrofit2.Retrofit

/**
 * Provides the attachments service to the view models.
 */
@Module
@InstallIn(ViewModelComponent::class)
class AttachmentApiModule {
    /**
     * Retrofit.create returns a new proxy on each call. The module holds no state, so a single
     * instance serves any number of components.
     */
    @Provides
    fun provideAttachmentApi(retrofit: Retrofit): AttachmentApi = retrofit.create(AttachmentApi::class.java)

    companion object {
        /** The generated factory's static provide method: [module]'s binding over [retrofit]. */
        @JvmStatic
        fun provideAttachmentApi(module: AttachmentApiModule, retrofit: Retrofit): AttachmentApi =
            Preconditions.checkNotNullFromProvides(module.provideAttachmentApi(retrofit))
    }
}

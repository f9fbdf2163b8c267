package com.branelor.media.formsv2.details;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Implemented by the fragment component: sets the @Inject fields of a FormV2DetailsFragment.
 */
@OriginatingElement(topLevelClass = FormV2DetailsFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FormV2DetailsFragment_GeneratedInjector {
    void injectFormV2DetailsFragment(FormV2DetailsFragment formV2DetailsFragment);
}

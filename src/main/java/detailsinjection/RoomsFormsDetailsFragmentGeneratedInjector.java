package detailsinjection;

import com.branelor.forms.ui.details.RoomsFormsDetailsFragment;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Implemented by the fragment component: sets the @Inject fields of a RoomsFormsDetailsFragment.
 */
@OriginatingElement(topLevelClass = RoomsFormsDetailsFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RoomsFormsDetailsFragmentGeneratedInjector {
    /**
     * Hilt finds this entry point on the fragment component by its annotations; the parameter must
     * stay the fragment's own class.
     */
    void injectRoomsFormsDetailsFragment(RoomsFormsDetailsFragment roomsFormsDetailsFragment);
}

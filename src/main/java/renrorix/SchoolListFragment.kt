package renrorix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R
import kotlinx.coroutines.launch

/**
 * The school list (the changeOrganization destination, which the rooms menu opens for the
 * organizations service): its title, the school shown, and the schools with their favourite checks;
 * a tapped check is saved on the server.
 */
class SchoolListFragment : Fragment() {

    /** Made by the activity's view-model factory, which knows the app's view models. */
    private val viewModel: RenroRixViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_school_list, container, false)

    /**
     * Everything is tied to viewLifecycleOwner, so observers and collectors end when the view is
     * destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new adapter for each view, since a recreated view brings a new RecyclerView.
        val adapter = SchoolListAdapter(viewModel)
        view.findViewById<RecyclerView>(R.id.rvSchoolList).adapter = adapter
        viewModel.schools.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // Two launches because collect never returns; one coroutine could not follow both flows.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.title.collect { view.findViewById<TextView>(R.id.tvSchoolListTitle).text = it }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.subtitle.collect { view.findViewById<TextView>(R.id.tvSchoolListSubtitle).text = it }
        }
    }
}

/*
 * Feeds a list of CountryCode rows to a RecyclerView. ListAdapter diffs each submitted list with
 * DIFF_CALLBACK, and every row gets a CountryCodeViewHolder that shares this adapter's view model,
 * coroutine scope and selection callback.
 */
package countrycode.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.auth.CountryCodeSelectorViewModel
import com.branelor.auth.login.ui.adapters.CountryCode
import databinding.ItemCountryCodeBinding

class CountryCodeAdapter(
    private val viewModel: CountryCodeSelectorViewModel,
    private val scope: LifecycleCoroutineScope,
    private val selectCountryCode: (CountryCode) -> Unit
) : ListAdapter<CountryCode, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val binding = ItemCountryCodeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CountryCodeViewHolder(binding, viewModel, scope, selectCountryCode)
    }

    /**
     * The cast holds because onCreateViewHolder only creates CountryCodeViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CountryCodeViewHolder).bind(getItem(position))
    }

    companion object {
        val DIFF_CALLBACK = AttachmentDiffCallback<CountryCode>(0)
    }
}

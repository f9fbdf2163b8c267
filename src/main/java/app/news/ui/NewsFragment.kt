package app.news.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.news.viewmodel.NewsViewModel
import com.branelor.app.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import newsmodel.News

/**
 * The news (the rooms menu's "news" feature): the articles of every source, paged; a tapped
 * article is selected by its id among the loaded ones and named above the list.
 */
@AndroidEntryPoint
class NewsFragment : Hilt_NewsFragment() {

    val viewModel: NewsViewModel by viewModels()
    /**
     * Kept as a fragment field, so the same adapter is set on every new RecyclerView after the
     * view is recreated. A tap selects by id, not by instance.
     */
    val adapter by lazy { NewsAdapter { viewModel.selectItemById(it.id) } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_news, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rvNews).adapter = adapter
        // The loaded articles are the ones an id is selected among.
        adapter.addOnPagesUpdatedListener { viewModel.items.value = adapter.snapshot().items.filterIsInstance<News>() }
        val selected = view.findViewById<TextView>(R.id.tvSelectedNews)
        // Observed with the view's lifecycle, so updates stop when the view is destroyed.
        viewModel.selectedItem.observe(viewLifecycleOwner) { news ->
            selected.isVisible = news != null
            selected.text = news?.let { getString(R.string.news_selected, it.id) }
        }
        // collectLatest cancels an unfinished submitData when new PagingData arrives. Collection
        // ends with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.pagingData.collectLatest(adapter::submitData) }
    }
}

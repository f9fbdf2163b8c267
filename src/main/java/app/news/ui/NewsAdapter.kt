/*
 * Shows paged items of any type as text rows, binding only News items; placeholders and other
 * items are left unbound. Rows are matched by news id and redrawn when the items are unequal.
 */
package app.news.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R
import newsmodel.News

/** The news list's rows: each article by its number; a tap hands the article to [onNewsClicked]. */
class NewsAdapter(private val onNewsClicked: (News) -> Unit) : PagingDataAdapter<Any, NewsAdapter.ViewHolder>(DIFF_CALLBACK) {

    class ViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_news, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Placeholders are left as they are until their page arrives.
        val news = getItem(position) as? News ?: return
        holder.title.text = holder.title.context.getString(R.string.news_article, news.id)
        /**
         * The listener captures the news bound at this moment and is replaced on every rebind.
         */
        holder.title.setOnClickListener { onNewsClicked(news) }
    }

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            // Two non-News items both give a null id, so they count as the same item.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = (oldItem as? News)?.id == (newItem as? News)?.id
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}

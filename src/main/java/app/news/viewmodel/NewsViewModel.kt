/*
 * Exposes the current school and section as LiveData, a paged news stream cached in the view model
 * scope, and a selected news item. Selection searches only the items list, not the paged stream,
 * so it finds nothing until items has been filled.
 */
package app.news.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import common.BaseViewModel2
import core.NewsItemDataSourceFactory
import formatting.TypeMapper
import organization.GetCurrentSchoolUseCase
import newsmodel.News
import usecase.GetCurrentSectionUseCase

class NewsViewModel(
    private val newsDataSourceFactory: NewsItemDataSourceFactory,
    private val mapper: TypeMapper,
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    getCurrentSectionUseCase: GetCurrentSectionUseCase,
) : BaseViewModel2() {

    val currentSchool = getCurrentSchoolUseCase.invoke().asLiveData()
    val currentSection = getCurrentSectionUseCase.invoke().asLiveData()

    private val selectedItemState = MutableLiveData<News?>()
    val selectedItem: MutableLiveData<News?> = selectedItemState

    val items: MutableLiveData<List<News>> = MutableLiveData()
    /**
     * The factory lambda builds a new source from the same mapper each time the pager asks for
     * one. The first load asks for 50 items.
     */
    val pagingData = Pager(
        config = PagingConfig(20, 20, initialLoadSize = 50),
        pagingSourceFactory = { newsDataSourceFactory.create(mapper) },
    ).flow.cachedIn(viewModelScope)

    /**
     * Picks the first item in items whose id equals the given id; a null items list or no match
     * clears the selection to null.
     */
    fun selectItemById(id: Long?) {
        selectedItemState.value = items.value?.find { it.id == id }
    }
}

package app.news.viewmodel

import U1.J0_2
import U1.n1_2
import androidx.lifecycle.X_2
import base.BaseViewModel
import bd.c
import com.bumptech.glide.o0
import com.bumptech.glide.z
import core.GetCurrentSchoolUseCase
import core.NewsItemDataSourceFactory
import mappers.NewsItemToNewsDomainMapper
import newsmodel.News
import usecase.GetCurrentSectionUseCase

class NewsViewModel(
    private val newsDataSourceFactory: NewsItemDataSourceFactory,
    private val mapper: NewsItemToNewsDomainMapper,
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    getCurrentSectionUseCase: GetCurrentSectionUseCase,
) : BaseViewModel() {

    val currentSchool = getCurrentSchoolUseCase.invoke().z()
    val currentSection = getCurrentSectionUseCase.invoke().z()

    private val selectedItemState = X_2<News?>()
    val selectedItem: X_2<News?> = selectedItemState

    val items: X_2<List<News>> = X_2()
    /**
     * The factory lambda builds a new source from the same mapper each time the pager asks for
     * one.
     */
    val pagingData = J0_2(
        config = n1_2(20, 20, 50),
        pagingSourceFactory = { newsDataSourceFactory.create(mapper) },
    ).f.c(this.o0())

    /**
     * A null id or one not in the current items selects null; if several items share the id, the
     * first one wins.
     */
    fun selectItemById(id: Long?) {
        selectedItemState.k(items.d()?.find { it.id == id })
    }
}

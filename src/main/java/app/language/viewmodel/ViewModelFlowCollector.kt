/*
 * Wraps a downstream collector and, depending on f, maps, filters or acts on each value before
 * passing it on. Branches 1 to 3 forward a value only when the current product or school matches,
 * and drop it otherwise. Branches 0, 4 and 5 transform values through the view model's mappers.
 * Any other f stores the sign-in flag in state and emits Unit.
 */
package app.language.viewmodel

import app.badge.SchoolBadge
import app.navigation.SectionTimeRange
import app.school.ClassState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Collector shared by several [MainViewModel] flows; [f] selects the branch.
 */
internal class ViewModelFlowCollector(
    private val collector: FlowCollector<Any?>,
    private val viewModel: app.language.viewmodel.MainViewModel,
    val f: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (f) {
            0 -> {
                val list = value as List<app.modulesdk.entity.FeatureJson?>
                // Each element, null included, goes through settingsMapper, so one incoming list
                // gives one mapped list.
                collector.emit((list.map { viewModel.settingsMapper.map(it) }))
            }
            1 -> {
                // Values pass through only while ClassesTab is the current product; otherwise
                // they are dropped, not buffered.
                if (viewModel.state.value.currentProduct == ClassesTab) {
                    collector.emit(value)
                }
            }
            2 -> {
                val state = value as SectionTimeRange
                if (viewModel.state.value.currentProduct == RoomsTab) {
                    collector.emit(state)
                }
            }
            3 -> {
                val badge = value as SchoolBadge
                // A badge passes only when its school id equals the id of the currently selected
                // school; badges for other schools are dropped.
                if (badge.schoolId == viewModel.setCurrentSchool.currentSchool.value.content.id) {
                    collector.emit(value)
                }
            }
            4 -> {
                val mappedValue = viewModel.sectionsMapper.mapSection(value as SectionTimeRange)
                collector.emit(mappedValue)
            }
            5 -> {
                val mapped = viewModel.sectionsMapper.mapClass(value as ClassState, null)
                collector.emit(mapped)
            }
            else -> {
                val isSignedIn = value as Boolean
                // State is updated before the emit, so downstream collectors already see the new
                // flag.
                viewModel.stateFlow.update {
                    it.copy(isTeamsSignedIn = isSignedIn)
                }
                collector.emit(Unit)
            }
        }
    }
}

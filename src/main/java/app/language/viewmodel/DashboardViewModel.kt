package app.language.viewmodel

import kotlinx.coroutines.flow.MutableSharedFlow

/** The main screen's view model, under the name its startup helpers use. */
typealias DashboardViewModel = MainViewModel

/** Shows the message [id] (a string resource) to the user. */
fun MutableSharedFlow<Int>.show(id: Int) = tryEmit(id)

package app.language.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.FlowCollector

/** Collects this live data's values, as a flow, into [collector] until the caller is cancelled. */
suspend fun <T> LiveData<T>.collect(collector: FlowCollector<T>) = asFlow().collect(collector)

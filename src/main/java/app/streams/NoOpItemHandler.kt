/*
 * A stream item callback that does nothing with any item it receives.
 */
package app.streams

import streamitems.StreamItem

object NoOpItemHandler : Function1<StreamItem, Unit> {
    override fun invoke(it: StreamItem) = Unit
}

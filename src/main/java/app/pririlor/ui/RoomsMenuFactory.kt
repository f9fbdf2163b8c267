package app.pririlor.ui

import com.branelor.pririlor.RoomsMenuFragment

class RoomsMenuFactory(private val fragment: RoomsMenuFragment, private val action: Int) :
    () -> Any {

    // 0 creates the class list adapter, anything else the ward selector adapter
    override fun invoke(): Any = when (action) {
        0 -> {
            with(fragment) {
                ClassAdapter(
                    viewModel.className,
                    RoomsMenuCallback(fragment, 0)
                )
            }
        }
        else -> {
            // WardAdapter is handed the whole view model, not just flows.
            with(fragment) { WardAdapter(viewModel) }
        }
    }
}

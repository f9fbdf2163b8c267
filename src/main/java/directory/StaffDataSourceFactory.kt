package directory

import app.notifications.preferences.ConstantHolder
import directorydomain.GetDirectoryUseCase
import directorydomain.SearchDirectoryUseCase

/**
 * Makes the staff directory's paging sources; each source reads the [staffId] set when it is made,
 * and the last one made is kept so it can be invalidated.
 */
class StaffDataSourceFactory(
    private val mapper: ConstantHolder,
    private val getDirectoryUseCase: GetDirectoryUseCase,
    private val searchDirectoryUseCase: SearchDirectoryUseCase
) {
    /**
     * Set before create(); a source already made keeps the id it was given.
     */
    var staffId: Long? = null
    /**
     * The latest source only; invalidate it to reload with a new staffId.
     */
    var staffDataSource: StaffDataSource? = null

    fun create(): StaffDataSource =
        StaffDataSource(getDirectoryUseCase, staffId).also { staffDataSource = it }
}

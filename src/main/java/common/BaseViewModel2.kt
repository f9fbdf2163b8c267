package common

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base of the app's view models.
 */
abstract class BaseViewModel2 : ViewModel() {

    /** Set once the screen's action is done; the screen then closes. */
    val actionCompleted = MutableLiveData<Boolean>()

    fun onActionCompleted() {
        // Sets the value directly, so it must be called on the main thread.
        actionCompleted.value = true
    }
}

package filtering

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The filter sheet's view model; the sheet observes its state and whether translations show.
 */
class FiltersViewModel : ViewModel() {
    /**
     * Holds no value until set, so observers get nothing before then.
     */
    val state: LiveData<Any?> = MutableLiveData()
    val showTranslations: LiveData<Boolean> = MutableLiveData(false)
}

package shared

import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import com.branelor.notification.center.ui.models.MessageUI
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * What the activity's screens share with the notification center: message lists handed to it
 * and whether another activity filter is selected.
 */
class NotificationCenterSharedViewModel : ViewModel() {
    /**
     * No replay: a list emitted while nothing collects is dropped, and emit waits for slow
     * collectors.
     */
    val messages = MutableSharedFlow<PagingData<MessageUI>>()
    val isSelectedActivity = MutableStateFlow(false)
}

package common

import androidx.lifecycle.ViewModel

/**
 * Base of the app's view models.
 */
abstract class BaseViewModel2 : ViewModel()

package formscache

import androidx.lifecycle.ViewModel

/**
 * Keeps the loaded forms for the screens of one navigation scope.
 */
class FormsCache : ViewModel()

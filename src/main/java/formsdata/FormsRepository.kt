package formsdata

import javax.inject.Inject

/**
 * The school's forms on the server.
 */
class FormsRepository @Inject constructor()

package reports

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The user's reports; the dependency graph hands it to the settings' pages repository.
 */
@Singleton
class ReportRepository @Inject constructor()

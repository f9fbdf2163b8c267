package insights

import app.classes.remote.ClassesRepository

/**
 * The insights (class information) of the current class, read from [repository].
 */
class InsightsRepository(
    val repository: ClassesRepository
)

package app.notifications.preferences

import app.classes.remote.ClassesRepository

/**
 * Drops the ward selection and shows the user's own classes; stands in until ClassesRepository
 * has a clearState of its own that forgets the loaded classes.
 */
fun ClassesRepository.clearState() = selectWard(null)

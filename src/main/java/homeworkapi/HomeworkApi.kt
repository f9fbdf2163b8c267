package homeworkapi

/**
 * The backend's homework endpoints.
 */
interface HomeworkApi

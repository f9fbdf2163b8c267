package models

import announcements.AnnouncementDetail

/** The stream's classwork item as the assignment card binds it. */
typealias Assignment = AnnouncementDetail

/** Where the student's work on an assignment stands; the card's status button reads its ordinal. */
enum class SubmissionStatus { NOT_SUBMITTED, SUBMITTED, RETURNED, GRADED }

/** The student's submission of an assignment. */
class Submission(val status: SubmissionStatus)

/** What the card shows of an assignment: its title and the avatar's image address. */
class AssignmentSummary(val title: String?, val subtitle: String?)

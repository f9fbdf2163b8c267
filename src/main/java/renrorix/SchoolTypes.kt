package renrorix

import com.branelor.media.settings.provider.repository.SettingsRepository
import model.School

/** A school of the list: the app's school with its logo and whether it is a favourite. */
typealias ItemWithId = School

/** Saves a school's favourite state on the server: the schools' repository. */
typealias ItemRepository = SettingsRepository

/** The list's differ: equal schools are the same row. */
typealias ItemDiffCallback = diff.ItemDiffCallback<School>

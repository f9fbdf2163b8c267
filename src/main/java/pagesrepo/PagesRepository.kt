package pagesrepo

import app.notifications.preferences.ConstantHolder
import com.branelor.media.settings.provider.repository.remote.retrofit.models.DeviceDataDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import notifications.NotificationsRepository
import pagesremote.PagesDataSource
import reports.ReportRepository
import result.ResultSuccess
import result.ResultWrapper

/**
 * One class for several page sources (the shrinker merged them): each constructor takes the source
 * of one kind; the pages of a school section load through [pageSource].
 */
class PagesRepository private constructor(
    private val mapper: ConstantHolder?,
    private val notificationsRepository: NotificationsRepository?,
    private val source: PagesDataSource?,
    private val reportRepository: ReportRepository?
) {
    /**
     * Each constructor fills exactly one source and leaves the rest null, so the constructor used
     * fixes the instance's kind.
     */
    constructor(mapper: ConstantHolder) : this(mapper, null, null, null)

    /**
     * Only this kind gives a non-empty invoke(); the starting null device is skipped, so nothing
     * emits until registration.
     */
    constructor(notificationsRepository: NotificationsRepository) : this(null, notificationsRepository, null, null)

    constructor(pageSource: PagesDataSource) : this(null, null, pageSource, null)

    constructor(reportRepository: ReportRepository) : this(null, null, null, reportRepository)

    /**
     * Throws IllegalStateException unless this instance was built from a PagesDataSource.
     */
    val pageSource: PagesDataSource
        get() = checkNotNull(source) { "not a section pages repository" }

    /**
     * The notifications kind gives the device's registration, each time it changes; the other
     * kinds hold no device and give nothing (the report kind keeps no data to clear yet).
     */
    operator fun invoke(): Flow<ResultWrapper<DeviceDataDTO>> =
        notificationsRepository?.device?.filterNotNull()?.map { ResultSuccess(it) } ?: emptyFlow()
}

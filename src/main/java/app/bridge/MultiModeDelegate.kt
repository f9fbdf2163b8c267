package app.bridge

import android.os.Looper
import android.os.ParcelFileDescriptor
import app.binding.layouts.ButtonCardBinding
import app.binding.layouts.CounterFieldBinding
import app.binding.layouts.FormCardBinding
import app.binding.layouts.FormModel
import app.binding.layouts.FormPageBinding
import app.binding.layouts.PageState
import app.binding.layouts.TextInputFormBinding
import app.chat.attachments.UploadContinuation
import app.chat.ui.ProgressListener
import app.di.ComponentBundle
import app.di.RuntimeContext
import app.notifications.preferences.ConstantHolder
import attachment.AttachmentMapper
import auth.AuthRepository
import auth.AuthService
import cache.FormsCache
import calendar.CalendarDataSource
import com.google.android.gms.internal.measurement.l1_2
import component.ComponentFactory
import counter.CounterSource
import data.DataSource
import helpers.CoroutineResults
import login.AuthRequest
import mime.MimeTypeHelper
import outcome.EmptyResult
import outcome.ResultSuccess
import profile.NameRecord
import remote.RemoteSource
import request.DefaultRequestHandler
import request.RequestHandler
import result.FailureResult
import result.NetworkError
import result.ResultWrapper
import result.SuccessResult
import service.RemoteFormService
import settings.SettingsRemote
import staff.StaffMapper
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

// Shared delegate: [mode] selects which behaviour the common methods take,
// and [target] holds the object that mode works on.
class MultiModeDelegate : t2.t_2, m.a_2,
    androidx.databinding.g_2 {
    val mode: Int
    var target: Any?

    constructor(remote: RemoteFormService) : super() {
        this.mode = 28
        this.target = remote
    }

    constructor(repository: l1_2) : super() {
        this.mode = 15
        this.target = repository
    }

    constructor(authRepository: AuthRepository) : super() {
        this.mode = 9
        this.target = authRepository
    }

    constructor(repository: MultiModeDelegate) : super() {
        this.mode = 16
        this.target = repository
    }

    constructor(brandRepository: MultiModeDelegate, i: Int) : super() {
        this.mode = 27
        this.target = brandRepository
    }

    constructor(formsCache: FormsCache) : super() {
        this.mode = 29
        this.target = formsCache
    }

    constructor(remote: RemoteSource) : super() {
        this.mode = 19
        this.target = remote
    }

    constructor(configuration: E1.g_2) : super() {
        this.mode = 7
        this.target = configuration
    }

    /**
     * Only the first element is read; a null or empty list yields null instead of throwing, and
     * any later elements are ignored.
     */
    override fun apply(input: Any?): Any? {
        val list = input as List<*>?
        return if (list != null && list.isNotEmpty()) (list[0] as E2.p_2).a() else null
    }

    constructor(remote: SettingsRemote) : super() {
        this.mode = 18
        this.target = remote
    }

    constructor(calendarRemoteDataSource: CalendarDataSource) : super() {
        this.mode = 10
        this.target = calendarRemoteDataSource
    }

    constructor(remoteDataSource: DataSource) : super() {
        this.mode = 17
        this.target = remoteDataSource
    }

    constructor(mode: Int, target: Any?) : super() {
        this.mode = mode
        this.target = target
    }

    /**
     * Modes without an explicit target build one here: mode 11 gets a value derived from the Glide
     * helper, every other mode gets one bound to the main looper.
     */
    constructor(mode: Int) : super() {
        this.mode = mode

        this.target = when (mode) {
            11 -> {
                ye.d0_2.a(com.bumptech.glide.d_2.h())
            }

            else -> {
                bd.g_2.g(Looper.getMainLooper())
            }
        }
    }

    /**
     * The three provider methods below assume target is a WebViewProviderFactoryBoundaryInterface;
     * any other target fails with ClassCastException at the cast.
     */
    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        val providerFactory = (target as WebViewProviderFactoryBoundaryInterface)
        // The factory hands back an untyped object, which is adapted to the boundary interface
        // before being returned.
        return CoroutineResults.castTo(
            WebkitToCompatConverterBoundaryInterface::class.java,
            providerFactory.webkitToCompatConverter
        ) as WebkitToCompatConverterBoundaryInterface
    }

    override fun a(): Array<String> {
        val providerFactory = (target as WebViewProviderFactoryBoundaryInterface)
        return providerFactory.supportedFeatures
    }

    override fun getStatics(): StaticsBoundaryInterface {
        val providerFactory = (target as WebViewProviderFactoryBoundaryInterface)
        return CoroutineResults.castTo(
            StaticsBoundaryInterface::class.java ,
            providerFactory.statics
        ) as StaticsBoundaryInterface
    }

    fun writeToDescriptor(url: String, descriptor: ParcelFileDescriptor?, listener: ProgressListener) {
        // The upload continuation receives this delegate along with the descriptor, listener and
        // url, so target must be the kg.C_2 that runs it.
        Zc.b_2.Y(target as kg.C_2, kg.L_2.b, null, UploadContinuation(descriptor, listener, url, this, null), 2)
    }

    /**
     * Each mapper, helper and holder is a new instance per call, so two built bundles never share
     * them; argument order must match the ComponentBundle constructor, since many parameters share
     * a type.
     */
    fun buildComponent(): Any {
        val factory = ComponentFactory((target as RuntimeContext))
        val binder = AttachmentMapper()
        val inviteTracker = MimeTypeHelper()
        val urlFetcher = AttachmentMapper()
        val attachmentBridge = AttachmentMapper()
        val friendLink = AttachmentMapper()
        val tokenStore = AttachmentMapper()
        val blockFetcher = AttachmentMapper()
        val carouselLink = AttachmentMapper()
        val flagHolder = MimeTypeHelper()
        val constantHolder = ConstantHolder(21)
        val vauRepository = StaffMapper()
        val accountBridge = AttachmentMapper()
        val swipeExecutor = MimeTypeHelper()
        val constantHolder2 = ConstantHolder(24)
        val videoConfig = StaffMapper()
        val eligibilityStore = StaffMapper()
        val sessionHolder = MimeTypeHelper()
        val constantHolder3 = ConstantHolder(29)
        val dismissTracker = CounterSource(0)
        val mmaStatsStore = AttachmentMapper()
        val repository = ConstantHolder(25)

        return ComponentBundle(
            binder,
            factory,
            inviteTracker,
            urlFetcher,
            attachmentBridge,
            friendLink,
            tokenStore,
            blockFetcher,
            carouselLink,
            flagHolder,
            constantHolder,
            vauRepository,
            accountBridge,
            swipeExecutor,
            constantHolder2,
            videoConfig,
            eligibilityStore,
            sessionHolder,
            constantHolder3,
            dismissTracker,
            mmaStatsStore,
            repository
        )
    }

    // Copies the edited text of the bound view back into the model for this mode.
    override fun i() {
        // The branch is chosen by mode alone, so target must be the binding type that branch casts
        // to, or the cast throws.
        when (mode) {
            20 -> {
                // The dirty bit is set under the model's lock so a concurrent flag update is not
                // lost; the refresh call runs after the lock is released.
                synchronized((target as FormModel)) {
                    (target as FormModel).dirtyFlags = ((target as FormModel).dirtyFlags or 2)
                }
                (target as FormModel).o()
            }

            25 -> {
                val holder = (target as TextInputFormBinding)
                val description = com.bumptech.glide.d_2.n0(holder.inputEditText)
                (target as TextInputFormBinding).inputState?.value = description
            }

            24 -> {
                val holder = (target as ButtonCardBinding)
                val description = com.bumptech.glide.d_2.n0(holder.buttonLabel)
                (target as ButtonCardBinding).dateField?.text = description
            }

            23 -> {
                val holder = (target as CounterFieldBinding)
                val description = com.bumptech.glide.d_2.n0(holder.titleInput )
                (target as CounterFieldBinding).choiceField?.value = description
            }

            22 -> {
                val holder = (target as FormCardBinding)
                val description = com.bumptech.glide.d_2.n0(holder.cardText)
                (target as FormCardBinding).cardSection?.hint = description
            }

            21 -> {
                val holder = (target as FormPageBinding)
                val description = com.bumptech.glide.d_2.n0(holder.titleInput)
                (target as FormPageBinding).sectionItem?.value = description
            }

            14 -> {
                updateName()
            }

            else -> {
                val holder = (target as PageState)
                val description = com.bumptech.glide.d_2.n0(holder.titleInput )
                (target as PageState).genericField?.value = description
            }
        }
    }

    /**
     * The text is read with a hard cast, so a target that is not a NameRecord throws before any of
     * the safe casts below are reached.
     */
    private fun updateName() {
        val name = com.bumptech.glide.d_2.n0((target as NameRecord).rawName)
        val prev = (target as? NameRecord)?.displayName

        (target as? NameRecord)?.also { user ->
            user.displayName = name
            // Flag 8 is set under the record's lock so concurrent flag updates are not lost; the
            // display name itself is assigned outside it.
            synchronized(user) {
                user.changeFlags = user.changeFlags or 8L
            }
            user.d(29)
            user.o()
        }
    }

    suspend fun fetchWithParams(offset: Long, limit: Long?, page: Int?, pageSize: Int?): ResultWrapper {
        val fetch = (target as RemoteSource).fetch(offset, limit, page, pageSize)
        // Any non-success result is replaced by a single network failure, so the caller loses the
        // original error detail.
        if (!CoroutineResults.isSuccess(fetch)) {
            return FailureResult(NetworkError)
        }
        return fetch
    }

    suspend fun runRequest(): Any? {
        val response = (((target as l1_2).A as RequestHandler) as DefaultRequestHandler).handle()
        return CoroutineResults.unwrap(response)
    }

    suspend fun submitAuth(request: AuthRequest): Any {
        val authRepository = ((target as AuthRepository) as AuthService).submit(request)
        return if (!CoroutineResults.isSuccess(authRepository)) { EmptyResult() } else { ResultSuccess(Unit) }
    }

    /**
     * Both branches unwrap the inner delegate's target: mode 16 expects it to hold a DataSource,
     * every other mode a RemoteFormService.
     */
    suspend fun resolveValue(key: String): Any {
        return when (mode) {
            16 -> {
                val fetch = ((target as MultiModeDelegate).target as DataSource).fetch(key)
                // Only a non-failure result is cast to SuccessResult; a result that is neither
                // would throw here.
                if (CoroutineResults.isFailure(fetch)) { EmptyResult() } else { ResultSuccess((fetch as SuccessResult).value) }
            }
            else -> {
                val formService = ((target as MultiModeDelegate).target as RemoteFormService).load(key)
                if (!CoroutineResults.isSuccess(formService)) { EmptyResult() } else { ResultSuccess((formService as SuccessResult).value) }
            }
        }
    }

    @Throws(IOException::class)
    fun openUploadConnection(): W2.t_2 {
        val clientConfiguration = (target as E1.g_2) as K2.g_2
        val str = clientConfiguration.N
        var endpoint: String
        // A null or empty server URL selects the built-in endpoint by region and by the L flag;
        // otherwise the configured URL is used unchanged.
        if (str.isNullOrEmpty()) {
            endpoint = if (clientConfiguration.M == R2.e_2.EU) {
                if (clientConfiguration.L) {
                    "https://api.eu.amplitude.com/batch"
                } else {
                    "https://api.eu.amplitude.com/2/httpapi"
                }
            }
            else {
                if (clientConfiguration.L) {
                    "https://api2.amplitude.com/batch"
                } else {
                    "https://api2.amplitude.com/2/httpapi"
                }
            }
        }
        else {
            val serverUrl = clientConfiguration.N
            endpoint = serverUrl!!
        }
        val urlStr = endpoint

        // A malformed URL is rethrown as IOException so callers only have to handle the one
        // exception type declared by this method.
        val url = try {
            URL(urlStr)
        }
        catch (malformedURLException: MalformedURLException) {
            throw IOException("Attempted to use malformed url: $urlStr", malformedURLException)
        }
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        connection.setRequestProperty("Accept", "application/json")
        connection.doOutput = true
        connection.doInput = true
        // Connecting may take at most 15000 ms (15 s), while reading the response is allowed
        // 201000 ms (about 201 s).
        connection.connectTimeout = 15000
        connection.readTimeout = 201000
        // Reading outputStream opens the connection, so all request properties above must be set
        // before this line.
        val outputStream = connection.outputStream
        return W2.t_2(this, connection, outputStream)
    }

    companion object {
        // Falls back to the error stream when the server answered with an error status.
        @JvmStatic
        fun readResponse(connection: HttpURLConnection): InputStream {
            try {
                return connection.inputStream
            }
            catch (e: IOException) {
                // The error stream may be null when the server sent no body, so this method can
                // return null despite its declared type.
                return connection.errorStream
            }
        }
    }
}

package app.bridge

import android.os.Looper
import androidx.core.os.HandlerCompat
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import app.binding.layouts.ButtonCardBinding
import app.binding.layouts.CounterFieldBinding
import app.binding.layouts.FormCardBinding
import app.binding.layouts.FormPageBinding
import app.binding.layouts.SectionBinding
import app.binding.layouts.TextInputFormBinding
import androidx.work.impl.model.WorkSpec
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import request.ClientInfoUseCase
import request.DefaultRequestHandler
import request.SupportedLocale

// Shared delegate: [mode] selects which behaviour the common methods take,
// and [target] holds the object that mode works on. The modes over the remote sources, the
// component bundle and the other bindings' two-way text are in MultiModeDelegate.kt.
class MultiModeDelegate : androidx.arch.core.util.Function<Any?, Any?>, InverseBindingListener {
    /**
     * mode fixes the branch that apply, invoke and onChange take. target must be the type that
     * branch casts to, or a ClassCastException follows.
     */
    val mode: Int
    var target: Any?

    constructor(repository: ClientInfoUseCase) : super() {
        // Mode 15 is the locales mode that invoke() serves.
        this.mode = 15
        this.target = repository
    }

    /**
     * Only the first element is read; a null or empty list yields null instead of throwing, and
     * any later elements are ignored.
     */
    override fun apply(input: Any?): Any? {
        // Throws ClassCastException unless input is a List whose first element is a
        // WorkSpec.WorkInfoPojo. For example, [a, b] yields a.toWorkInfo().
        val list = input as List<*>?
        return if (list != null && list.isNotEmpty()) (list[0] as WorkSpec.WorkInfoPojo).toWorkInfo() else null
    }

    constructor(mode: Int, target: Any?) : super() {
        this.mode = mode
        this.target = target
    }

    /**
     * Modes without an explicit target build one here: mode 11 gets a coroutine scope on a
     * supervisor job, every other mode gets a handler bound to the main looper.
     */
    constructor(mode: Int) : super() {
        this.mode = mode

        this.target = when (mode) {
            11 -> {
                CoroutineScope(SupervisorJob())
            }

            else -> {
                HandlerCompat.createAsync(Looper.getMainLooper())
            }
        }
    }

    // Loads the supported locales (mode 15): the view models call it as getSupportedLocales().
    suspend operator fun invoke(): Result<List<SupportedLocale>> {
        // Valid only when target is a ClientInfoUseCase whose requestHandler is a
        // DefaultRequestHandler. Any other target throws ClassCastException here.
        val response = (((target as ClientInfoUseCase).requestHandler) as DefaultRequestHandler).handle()
        return response
    }

    // The form bindings' two-way text (modes 21-26): copies the edited text of the bound view back
    // into the binding's model.
    override fun onChange() {
        // Each mode casts target to one binding type, and a mismatch throws on the first edit.
        // When the binding has no model, the edit is dropped.
        when (mode) {
            26 -> {
                val holder = (target as SectionBinding)
                holder.section?.value = TextViewBindingAdapter.getTextString(holder.editStartTime)
            }

            25 -> {
                val holder = (target as TextInputFormBinding)
                val description = TextViewBindingAdapter.getTextString(holder.inputEditText)
                (target as TextInputFormBinding).mViewModel?.text = description
            }

            24 -> {
                val holder = (target as ButtonCardBinding)
                val description = TextViewBindingAdapter.getTextString(holder.valueInput)
                (target as ButtonCardBinding).model?.value = description
            }

            23 -> {
                val holder = (target as CounterFieldBinding)
                val description = TextViewBindingAdapter.getTextString(holder.valueInput)
                (target as CounterFieldBinding).model?.value = description
            }

            22 -> {
                val holder = (target as FormCardBinding)
                val description = TextViewBindingAdapter.getTextString(holder.valueInput)
                (target as FormCardBinding).model?.secondValue = description
            }

            21 -> {
                val holder = (target as FormPageBinding)
                val description = TextViewBindingAdapter.getTextString(holder.valueInput)
                (target as FormPageBinding).model?.value = description
            }

            // The other bindings' two-way text (modes 14, 20 and the page title) in MultiModeDelegate.kt.
            else -> copyBoundText()
        }
    }

    companion object {
        // Falls back to the error stream when the server answered with an error status.
        @JvmStatic
        fun readResponse(connection: HttpURLConnection): InputStream? {
            try {
                // For error status codes, inputStream throws IOException, so the catch is the
                // normal path for those responses. A failed connection also lands here, and then
                // errorStream is null.
                return connection.inputStream
            }
            catch (e: IOException) {
                // The error stream may be null when the server sent no body, so callers must
                // handle a null result.
                return connection.errorStream
            }
        }
    }
}

package classinfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A named entry of the class information: the class itself or one of its teachers.
 */
@Keep
data class ClassInfoData(
    @SerializedName("name")
    val name: String? = null
)

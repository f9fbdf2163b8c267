package rooms

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The signed-in user's profile. [id] is a URN ("urn:branelor:global:sso:user:<name>").
 */
@Keep
data class RoomsUser(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("time_zone")
    val timeZone: String = "",
    @SerializedName("services")
    val services: List<String> = emptyList(),
    @SerializedName("organization_id")
    val organizationId: String? = null,
    @SerializedName("segment")
    val segment: String? = null,
    @SerializedName("current_class_id")
    val currentClassId: String? = null,
    @SerializedName("current_announcement_group_id")
    val currentAnnouncementGroupId: String? = null,
    @SerializedName("current_yearbook_id")
    val currentYearbookId: String? = null,
    @SerializedName("name")
    val name: String? = null,
    /**
     * True when the profile stands for the current ward (a guardian's), whose name is then the
     * ward's.
     */
    @SerializedName("is_current")
    val isCurrent: Boolean = false,
    /** "student", "guardian" or "staff". */
    @SerializedName("role")
    val role: String? = null
)

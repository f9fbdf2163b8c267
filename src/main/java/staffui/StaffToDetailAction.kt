/*
 * Navigation directions from the staff list to the staff detail destination, carrying the tapped
 * staff member and its list position. The arguments bundle is built fresh on every read. Equality
 * and hashing use both fields, so two actions with an equal member and the same position compare
 * equal.
 */
package staffui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.staff.ui.model.StaffMemberUI
import com.branelor.app.R
import java.io.Serializable

class StaffToDetailAction(
    public val staffMember: StaffMemberUI,
    public val position: Int,
) : NavDirections {

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putInt("position", this.position)
            // The check runs on the class at runtime. Parcelable wins if StaffMemberUI implements
            // both. Serializable is the fallback. Otherwise reading arguments throws.
            if (Parcelable::class.java.isAssignableFrom(StaffMemberUI::class.java)) {
                result.putParcelable("staffMember", this.staffMember as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(StaffMemberUI::class.java)) {
                result.putSerializable("staffMember", this.staffMember as Serializable)
            } else {
                throw UnsupportedOperationException("${StaffMemberUI::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    public override val actionId: Int = R.id.action_staff_fragment_to_staff_detail_fragment

    public override fun hashCode(): Int {
        var result = staffMember.hashCode()
        // Combines the two hashes with the multiplier 31; a member hash of 7 and position 2 give
        // 31*7+2 = 219.
        result = 31 * result + position.hashCode()
        return result
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StaffToDetailAction) return false
        if (this.staffMember != other.staffMember) return false
        if (this.position != other.position) return false
        return true
    }

    public override fun toString(): String {
        return "ActionStaffFragmentToStaffDetailFragment(" +
                "staffMember=" + staffMember +
                ", position=" + position +
                ")"
    }
}

package media

import android.widget.CompoundButton
import com.branelor.attachments.ui.models.AttachmentUI

/** Which audio attachment plays and its play toggle; none until one is played. */
class AudioStatusHolder {
    /**
     * Both stay null until a caller sets them; this class never clears them.
     */
    var activeAttachment: AttachmentUI? = null
    var activeToggle: CompoundButton? = null
}

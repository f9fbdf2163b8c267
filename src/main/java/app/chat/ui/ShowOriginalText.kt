/*
 * Carries a translated message whose original text should be shown again.
 */
package app.chat.ui

import com.branelor.chat.ui.models.MessageUI

data class ShowOriginalText(val message: MessageUI) : ChatAction()

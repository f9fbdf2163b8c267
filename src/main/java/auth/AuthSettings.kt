package auth

import androidx.databinding.ObservableBoolean

/**
 * Sign-in settings; [keepWebData] keeps the sign-in web view's cookies and storage between
 * sign-ins.
 */
class AuthSettings(val keepWebData: ObservableBoolean = ObservableBoolean(false))

package ui

/** The signed-in user's session, the callback the stream's rows are bound with. */
typealias UiState = auth.AuthState

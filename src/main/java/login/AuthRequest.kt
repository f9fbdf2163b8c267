package login

/** The sign-in request an [auth.AuthService] sends: the e-mail and password of auth.SignInRequest. */
typealias AuthRequest = auth.SignInRequest

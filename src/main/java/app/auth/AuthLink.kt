// Written from its caller (app/navigation/DeepLinkHandler kind 0): what a deep link carries for sign-in.
package app.auth

/** The sign-in key of an `exampleapp://callback?key=…` link. */
data class AuthKey(val key: String) : AuthLink {
    override fun toString(): String = "AuthKey(key=<redacted>)"
}

/** The auth callback without a usable key. */
object AuthNone : AuthLink

/** A link that is not the auth callback. */
object AuthUnknown : AuthLink

sealed interface AuthLink

// Written from its caller (AuthRepository's token key): the hex digits a nibble indexes.
package app.auth

internal val HEX_DIGITS = "0123456789abcdef".toCharArray()

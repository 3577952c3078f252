package failures

/**
 * A library edit refused because the encryption key it needs ([keyName]) is not on this device.
 * Written from its users (the file-sync edit lambdas), which hand it back as a Result failure.
 */
class FileError(val keyName: String) : Exception("fileSync: encryption key '$keyName' is not available on this device")

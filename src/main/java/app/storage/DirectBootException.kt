// Written from its caller (CommonUtils.diagnoseFileNotFound, DataStore's direct-boot check): the file could not be
// written because the device is in direct boot and credential-encrypted storage is locked; [cause] is the original error.
package app.storage

import java.io.IOException

class DirectBootException(cause: Throwable) : IOException(
    "Credential-encrypted storage is not available (direct boot): the file can't be written before the user unlocks the device",
    cause,
)

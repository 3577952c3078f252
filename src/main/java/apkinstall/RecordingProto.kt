package apkinstall

/**
 * Written from its implementers (Committed, Rejected): the outcome of handing a verified APK to
 * the package installer (ApkInstallJob's run). The name is the one the implementers give it.
 */
interface RecordingProto

// Written from its callers (app/di ProviderFactory builds it from "android <SDK_INT>"; AuthRepository reads os).
package device

/** The platform string the recorder reports to the server. */
class DeviceInfo(@JvmField val os: String)

// device.DeviceInfo, missing from the tree: app/di builds it as DeviceInfo("android <SDK_INT>"); AuthRepository reads
// its `os`. UploadCoordinator takes it in the slot it names `logger` and reads nothing of it.
package device

class DeviceInfo(val os: String)

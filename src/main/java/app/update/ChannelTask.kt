package app.update

/**
 * The state of an in-app update (idle, downloading, failed, ...). Downloading and Failed are Java
 * classes, so the interface is not sealed. app/update2 names the same type UpdateState and
 * updateui imports it as update.ChannelTask.
 */
interface ChannelTask

package app.update

/*
 * Written from its callers (the tree lacks it): the states of an update in progress. app/update2
 * names the type UpdateState, updateui names it ChannelTask; Downloading and Failed are its Java
 * states.
 */

/** The name RuStoreUpdater gives the state type. */
typealias UpdateState = ChannelTask

/** No update is under way. */
object Idle : ChannelTask {
    override fun toString(): String = "Idle"
}

/** A store flow was asked for and has not answered yet. */
object Starting : ChannelTask {
    override fun toString(): String = "Starting"
}

/** The store has the update downloaded and ready to complete. */
object Ready : ChannelTask {
    override fun toString(): String = "Ready"
}

/** The manifest is being read before the download starts. */
object Preparing : ChannelTask {
    override fun toString(): String = "Preparing"
}

/** The verified package was handed to the installer. */
object Installing : ChannelTask {
    override fun toString(): String = "Installing"
}

package app.chat

/** The failure NotesRepository gives for an encrypted note this device holds no key for. */
class PropertyChainCollector(message: String) : IllegalStateException(message)

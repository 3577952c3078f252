package events

import app.chat.ToolsRepository
import app.chat.loadTemplates
import kotlinx.coroutines.CoroutineScope

/**
 * Written from its caller, ToolsRepository.refreshTools (the tree lacks this merged lambda class;
 * kind 12, the templates load, is the only one built).
 */
object Node {
    class Terminal(
        private val kind: Int,
        @Suppress("UNUSED_PARAMETER") completion: Any?,
        private val owner: Any,
    ) : suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
            else -> loadTemplates(owner as ToolsRepository)
        }
    }
}

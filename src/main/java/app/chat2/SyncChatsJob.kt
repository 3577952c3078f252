package app.chat2

class SyncChatsJob(
    private val variant: Int,
    private val source: ChatListViewModel
) {
    /**
     * Each run delegates straight to the repository held by the view model.
     */
    suspend fun run() {
        source.repository.refresh()
    }
}

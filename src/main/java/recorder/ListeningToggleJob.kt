package recorder

class ListeningToggleJob(
    private val kind: Int,
    private val viewModel: HomeViewModel,
    private val enabled: Boolean
) {
    /**
     * Kind 0 sets listening; every other kind sets recognizing to the same flag.
     */
    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                viewModel.speechEngine.setListening(this.enabled)
            }

            else -> {
                viewModel.speechEngine.setRecognizing(this.enabled)
            }
        }
    }
}

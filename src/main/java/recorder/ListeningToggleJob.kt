package recorder

internal class ListeningToggleJob(
    private val kind: Int,
    private val viewModel: HomeViewModel,
    private val enabled: Boolean
) {
    /**
     * Kind 0 sets record-device-sounds; every other kind sets headset mode to the same flag.
     */
    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                viewModel.speechEngine.setRecordDeviceSounds(this.enabled)
            }

            else -> {
                viewModel.speechEngine.setHeadsetMode(this.enabled)
            }
        }
    }
}

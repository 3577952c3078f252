/*
 * Builds a new UsbStereoFrameProducer on each invocation. The device is looked up at call time
 * through usbAudioDeviceLocator and may be null. The source spec, sample rate and channel count
 * pass through unchanged.
 */
package app.audio

import android.media.AudioDeviceInfo
import ru.valvitro.recorder.audio.RecorderService

internal class UsbAudioSourceFactory(
    private val sourceSpec: AudioSourceFactory,
    private val service: RecorderService,
    private val sampleRate: Int,
    private val channelCount: Int
) : () -> UsbStereoFrameProducer {
    override fun invoke(): UsbStereoFrameProducer {
        val device: AudioDeviceInfo? = service.usbAudioDeviceLocator.findWiredMic()
        return UsbStereoFrameProducer(
            sourceSpec,
            device,
            sampleRate,
            channelCount
        )
    }
}

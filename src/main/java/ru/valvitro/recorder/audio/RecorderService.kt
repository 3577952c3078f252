// ru.valvitro.recorder.audio.RecorderService, missing from the tree (written from its callers in app/audio,
// recorder/ and app/upload): the foreground service that records. It takes the actions of RecorderServiceCompanion,
// shows the recording notification (id 17153) with pause/resume, stop and cancel actions that come back to it,
// runs the record loop (CreatePendingRecordingAction, StartRecordingAction, runRecordLoop, RecordLoop) into
// recordingsDir/ms/rec_ms.ogg, tells RecorderController each state the loop publishes, and tells the upload
// coordinator when a recording starts, stops or is cancelled.
package ru.valvitro.recorder.audio

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.IBinder
import android.util.Log
import app.audio.AudioSourceFactory
import app.audio.CancellingState
import app.audio.CaptureMode
import app.audio.CreatePendingRecordingAction
import app.audio.FixedChannelSource
import app.audio.FrameProducer
import app.audio.IdleState
import app.audio.OpusWriter
import app.audio.ProgressHeartbeat
import app.audio.ProgressLauncher
import app.audio.ProjectionSourceFactory
import app.audio.RecordState
import app.audio.ServiceFlowCollector
import app.audio.RecorderController
import app.audio.RecorderEventBus
import app.audio.RecorderLambda
import app.audio.RecorderServiceCompanion
import app.audio.RecorderServiceCompanion.ACTION_START
import app.audio.RecorderServiceCompanion.ACTION_STOP
import app.audio.RecorderServiceCompanion.ACTION_PAUSE
import app.audio.RecorderServiceCompanion.ACTION_RESUME
import app.audio.RecorderServiceCompanion.ACTION_CANCEL
import app.audio.RecorderServiceCompanion.ACTION_START_UPLOAD_ONLY
import app.audio.RecorderServiceCompanion.EXTRA_CAPTURE_MODE
import app.audio.RecorderServiceCompanion.EXTRA_MP_RESULT_CODE
import app.audio.RecorderServiceCompanion.EXTRA_MP_DATA
import app.audio.RecorderServiceCompanion.NOTIFICATION_ID
import app.audio.RecorderServiceCompanion.CHANNEL_ID
import app.audio.RecorderServiceCompanion.LOOP_BUFFER_BYTES
import app.audio.RecorderServiceCompanion.SOURCE_BUFFER_BYTES
import app.audio.RecorderServiceCompanion.fileNameFor
import app.audio.RecordingNotifier
import app.audio.StoppingState
import app.audio.UsbAudioSourceFactory
import app.audio.WiredMicFinder
import app.recorder.RecorderClient
import app.upload.UploadClosureState
import app.upload.UploadCoordinator
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import recording.FailedStatus
import recording.RecognitionModeKind
import recording.UploadState
import recording.RecordingStore
import ru.valvitro.recorder.R
import session.SessionExpiry
import java.io.File
import java.time.Clock
import java.util.concurrent.atomic.AtomicBoolean

class RecorderService : Service() {

    companion object : RecorderServiceCompanion()

    /** Hilt's members injector for this service; the app's singleton component implements it. */
    interface GeneratedInjector {
        fun injectRecorderService(service: RecorderService)
    }

    /** Set once the members below were injected; onCreate injects only while it is false. */
    @JvmField
    var injected: Boolean = false

    // Injected members.
    lateinit var recordingStore: RecordingStore
    lateinit var sessionStore: SessionExpiry
    lateinit var clock: Clock
    lateinit var recordingsDir: File
    internal lateinit var recorderController: RecorderController
    lateinit var audioSourceFactory: AudioSourceFactory
    lateinit var usbAudioDeviceLocator: WiredMicFinder
    lateinit var recorderClient: RecorderClient

    /** The upload coordinator (app.upload.UploadCoordinator); the helpers cast it where they call it. */
    lateinit var uploadCoordinator: Any

    /** What the record loop publishes; each event becomes RecorderController's state. */
    val events = RecorderEventBus()

    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** True while paused: the record loop closes its producer and waits until it is false again. */
    val recorderState = MutableStateFlow(false)

    /** Set by cancel: the loop's end then deletes the recording instead of keeping it. */
    val stopFlag = AtomicBoolean(false)

    /** The running capture (StartRecordingAction), kept so stop, cancel and teardown reach it. */
    @Volatile
    var recordingJob: Job? = null

    /** The current recording's start time, which is also its id (ms). */
    @Volatile
    var startTime: Long = 0L

    @Volatile
    var recordingState: RecordState = RecordState.IDLE

    private var projection: MediaProjection? = null
    private val trackingJobs = mutableListOf<Job>()
    private val progressSends = java.util.Collections.synchronizedSet(mutableSetOf<Job>())

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        if (!injected) {
            injected = true
            val component = (application as GeneratedComponentManager<*>).generatedComponent()
            (component as GeneratedInjector).injectRecorderService(this)
        }
        // Every state the loop publishes goes to the controller the screens read.
        scope.launch {
            events.events.collect { recorderController.onRecordingState(it) }
        }
        events.sampleListener = { samples, frames, frameSize, sampleRate ->
            recorderController.appendFrames(samples, frames, frameSize, sampleRate)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action
        Log.i("RecorderService", "action=$action state=$recordingState")
        when (action) {
            ACTION_START -> startRecording(intent)
            ACTION_STOP -> stopRecording()
            ACTION_PAUSE -> pauseRecording()
            ACTION_RESUME -> resumeRecording()
            ACTION_CANCEL -> cancelRecording()
            ACTION_START_UPLOAD_ONLY -> startUploadOnly()
            else -> Log.w("RecorderService", "unknown action $action")
        }
        return START_NOT_STICKY
    }

    private fun startRecording(intent: Intent) {
        if (recordingJob?.isActive == true) {
            Log.i("RecorderService", "start ignored: already recording ms=$startTime")
            return
        }
        val mode = intent.getStringExtra(EXTRA_CAPTURE_MODE)?.let { CaptureMode.valueOf(it) } ?: CaptureMode.SINGLE_SOURCE
        val ms = clock.millis()
        startTime = ms
        recordingState = RecordState.RECORDING
        stopFlag.set(false)
        recorderState.value = false
        var type = ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
        if (mode == CaptureMode.LOOPBACK) {
            type = type or ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
        }
        startInForeground(R.string.recording_notification_title, type)
        if (mode == CaptureMode.LOOPBACK) {
            val resultCode = intent.getIntExtra(EXTRA_MP_RESULT_CODE, 0)
            @Suppress("DEPRECATION")
            val data = intent.getParcelableExtra<Intent>(EXTRA_MP_DATA)
            val manager = getSystemService(MediaProjectionManager::class.java)
            projection = if (data != null && manager != null) manager.getMediaProjection(resultCode, data) else null
        }
        val dir = File(recordingsDir, ms.toString())
        dir.mkdirs()
        val fileName = fileNameFor(ms)
        val producerFactory: () -> FrameProducer
        val recognitionMode: RecognitionModeKind
        val currentProjection = projection
        when {
            mode == CaptureMode.LOOPBACK && currentProjection != null -> {
                // Mic in ch0, the device's playback in ch1.
                @Suppress("UNCHECKED_CAST")
                producerFactory = RecorderLambda(audioSourceFactory, ProjectionSourceFactory(currentProjection), SOURCE_BUFFER_BYTES) as () -> FrameProducer
                recognitionMode = RecognitionModeKind.INDEPENDENT_CHANNELS
            }
            mode == CaptureMode.HEADSET -> {
                producerFactory = UsbAudioSourceFactory(audioSourceFactory, this, SOURCE_BUFFER_BYTES, SOURCE_BUFFER_BYTES)
                recognitionMode = RecognitionModeKind.INDEPENDENT_CHANNELS
            }
            else -> {
                producerFactory = { FixedChannelSource(audioSourceFactory, 1, SOURCE_BUFFER_BYTES) }
                recognitionMode = RecognitionModeKind.SINGLE_SOURCE
            }
        }
        // Two-channel producers interleave two shorts a frame; the writer encodes what they give.
        val channels = if (recognitionMode == RecognitionModeKind.INDEPENDENT_CHANNELS) 2 else 1
        val writer = OpusWriter(File(dir, fileName), channels, LOOP_BUFFER_BYTES)
        scope.launch {
            CreatePendingRecordingAction(
                this@RecorderService, ms, fileName, recognitionMode, mode, producerFactory, LOOP_BUFFER_BYTES, writer, dir,
            ).run()
        }
    }

    private fun pauseRecording() {
        if (recordingJob?.isActive != true || recorderState.value) {
            Log.i("RecorderService", "pause ignored")
            return
        }
        recorderState.value = true
        notifyProgress(R.string.recording_notification_paused)
    }

    private fun resumeRecording() {
        if (recordingJob?.isActive != true || !recorderState.value) {
            Log.i("RecorderService", "resume ignored")
            return
        }
        recorderState.value = false
        notifyProgress(R.string.recording_notification_title)
    }

    /** Ends the capture; the loop's end keeps the file, updates the store and tells the upload coordinator. */
    fun stopRecording() {
        val job = recordingJob
        if (job == null || !job.isActive) {
            Log.i("RecorderService", "stop: nothing recording")
            onFinalizeTransition(startTime)
            return
        }
        events.publish(StoppingState)
        scope.launch { job.cancelAndJoin() }
    }

    private fun cancelRecording() {
        val job = recordingJob
        if (job == null || !job.isActive) {
            Log.i("RecorderService", "cancel: nothing recording")
            return
        }
        stopFlag.set(true)
        events.publish(CancellingState(startTime))
        scope.launch { job.cancelAndJoin() }
    }

    private fun startUploadOnly() {
        if (recordingState == RecordState.IDLE) {
            recordingState = RecordState.UPLOAD_ONLY
            startInForeground(R.string.recording_notification_uploading, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
            // Watches the upload coordinator's pending work; with none left and no recording, StateCollector kind 3
            // tears the service down.
            scope.launch { ServiceFlowCollector(this@RecorderService, 0).invoke(this) }
        }
    }

    /** Starts the recording's companions: the notification refresh every 15 s and the progress sync every 10 s. */
    fun trackRecording(recordingId: Long) {
        synchronized(trackingJobs) {
            trackingJobs += scope.launch { RecordingNotifier(this@RecorderService, recordingId, 0).invoke(this) }
            trackingJobs += scope.launch { RecordingNotifier(this@RecorderService, recordingId, 4).invoke(this) }
        }
    }

    /**
     * Reports the progress of every recording the server knows and that is not settled yet: the live one (startTime)
     * without a stop time, the others with theirs. A closure the server reports is handed to the upload coordinator.
     */
    suspend fun syncAllRecordings(startTime: Long) {
        val now = clock.millis()
        val live = recordingJob?.isActive == true
        for (record in recordingStore.recordings.first()) {
            if (record.serverRecordingId == 0L) continue
            val state = record.uploadState
            if (state is UploadState.COMPLETED || state is FailedStatus) continue
            val stopTime = if (record.onDeviceStartTimeMs == startTime && live) 0L else record.endedAtMs
            val job = scope.launch {
                onServerTerminal(
                    record.serverRecordingId, record.onDeviceStartTimeMs, stopTime, now,
                    fileOf(record.onDeviceStartTimeMs, record.filename).length(), record.bytesUploaded, "periodic",
                )
            }
            progressSends += job
            job.invokeOnCompletion { progressSends -= job }
            job.join()
        }
    }

    /** The last progress report of a stopped recording, with its stop time; null when the server does not know it. */
    suspend fun syncFinalRecording(startTime: Long): UploadClosureState? {
        val record = recordingStore.getRecording(startTime) ?: return null
        if (record.serverRecordingId == 0L) return null
        return onServerTerminal(
            record.serverRecordingId, record.onDeviceStartTimeMs, record.endedAtMs, clock.millis(),
            fileOf(startTime, record.filename).length(), record.bytesUploaded, "final",
        )
    }

    /** Sends one progress report; a closed or gone recording is settled by the upload coordinator. */
    suspend fun onServerTerminal(
        recordingId: Long, startMs: Long, stopTimeMs: Long, endMs: Long, fileSize: Long, uploadedSize: Long, tag: String?,
    ): UploadClosureState? {
        val closure = ProgressHeartbeat(this, recordingId, startMs, stopTimeMs, endMs, fileSize, uploadedSize, tag ?: "")()
            ?: return null
        Log.i("RecorderService", "heartbeat $tag ms=$startMs: server closed ($closure)")
        (uploadCoordinator as UploadCoordinator).onServerTerminal(startMs, closure)
        return closure
    }

    /** Waits for the progress reports still being sent, so the final one goes after them. */
    suspend fun awaitInflightProgressSendsBeforeFinalize() {
        val sends = synchronized(progressSends) { progressSends.toList() }
        sends.joinAll()
    }

    private fun fileOf(ms: Long, fileName: String): File = File(File(recordingsDir, ms.toString()), fileName)

    /** After the loop kept or cancelled the recording: companions stop and the service leaves the foreground. */
    fun onFinalizeTransition(startTime: Long) {
        Log.i("RecorderService", "finalize ms=$startTime")
        synchronized(trackingJobs) {
            trackingJobs.forEach { it.cancel() }
            trackingJobs.clear()
        }
        projection?.stop()
        projection = null
        recordingState = RecordState.IDLE
        stopForeground(STOP_FOREGROUND_REMOVE)
        // The final progress report (bounded to 2 s) goes out before the service stops.
        scope.launch {
            runCatching { ProgressLauncher(this@RecorderService, startTime, 2).invoke(this) }
            stopSelf()
        }
    }

    /** startForeground with the recording notification; the service type is passed from API 29 on. */
    private fun startInForeground(titleRes: Int, type: Int) {
        val notification = buildNotification(titleRes, 0L)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, type)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
    }

    fun buildNotification(titleRes: Int, elapsedSeconds: Long): Notification {
        val manager = getSystemService(NotificationManager::class.java)
        manager?.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, getString(R.string.recording_notification_channel), NotificationManager.IMPORTANCE_LOW),
        )
        val paused = recorderState.value
        val builder = Notification.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_btn_speak_now)
            .setContentTitle(getString(titleRes))
            .setContentText(String.format("%d:%02d", elapsedSeconds / 60, elapsedSeconds % 60))
            .setOngoing(true)
            .setOnlyAlertOnce(true)
        if (paused) {
            builder.addAction(action(ACTION_RESUME, R.string.recording_resume, 1))
        } else {
            builder.addAction(action(ACTION_PAUSE, R.string.recording_pause, 2))
        }
        builder.addAction(action(ACTION_STOP, R.string.home_stop, 3))
        builder.addAction(action(ACTION_CANCEL, R.string.cancel_dialog_confirm, 4))
        return builder.build()
    }

    private fun action(name: String, labelRes: Int, requestCode: Int): Notification.Action {
        val intent = Intent(this, RecorderService::class.java).setAction(name)
        val pending = PendingIntent.getService(this, requestCode, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        return Notification.Action.Builder(null, getString(labelRes), pending).build()
    }

    private fun notifyProgress(titleRes: Int) {
        val elapsed = (clock.millis() - startTime) / 1000L
        runCatching { getSystemService(NotificationManager::class.java)?.notify(NOTIFICATION_ID, buildNotification(titleRes, elapsed)) }
    }

    fun tearDown() {
        Log.i("RecorderService", "tearDown")
        recordingState = RecordState.IDLE
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    override fun onDestroy() {
        events.sampleListener = null
        scope.cancel()
        super.onDestroy()
    }
}

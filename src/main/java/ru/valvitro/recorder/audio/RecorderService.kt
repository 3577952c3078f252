// ru.valvitro.recorder.audio.RecorderService, missing from the tree and owned by the recorder work: only what the
// upload code needs to name it (the foreground service that ServiceStarterCoroutine starts for uploads).
package ru.valvitro.recorder.audio

import android.app.Service
import android.content.Intent
import android.os.IBinder

class RecorderService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}

/*
 * Tests SettingsRepository over a DataStore file in a temporary directory. Each test checks values
 * read back after reopening, headset mode and device sounds excluding each other, and how
 * dismissal and prompt stamps update the build fields. open gives every store its own IO scope and
 * records it, so reopen and close can end each one. reopen must end every earlier scope before a
 * second store opens the same file.
 */
package app.settings

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** SettingsRepository over the settings.pb DataStore file, built as app/di builds it. */
@RunWith(RobolectricTestRunner::class)
// A plain Application (RecorderApp, the manifest's application, would launch its start-up jobs).
@Config(application = android.app.Application::class)
class SettingsRepositoryTest {
    /**
     * One temporary directory per test instance, deleted in close.
     */
    private val dir: File = Files.createTempDirectory("settings").toFile()
    /**
     * Every scope open() created, for reopen and close to cancel.
     */
    private val scopes = mutableListOf<CoroutineScope>()

    private fun open(): SettingsRepository {
        // The SupervisorJob keeps one failed child from cancelling the store's scope.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        scopes += scope
        // An unreadable file is replaced with defaultSettings, and no migrations run.
        @Suppress("UNCHECKED_CAST")
        val store = DataStoreFactory.create(
            SettingsSerializer.INSTANCE as androidx.datastore.core.Serializer<SettingsMessage>,
            ReplaceFileCorruptionHandler { SettingsSerializer.defaultSettings },
            emptyList(),
            scope,
        ) { File(dir, "settings.pb") }
        return SettingsRepository(store as DataStore<SettingsMessage>)
    }

    @After
    fun close() {
        // Cancels without waiting, then deletes the directory and the settings.pb file in it.
        scopes.forEach { it.cancel() }
        dir.deleteRecursively()
    }

    private suspend fun reopen(): SettingsRecord {
        // A store instance owns its file until its scope ends.
        scopes.forEach { it.coroutineContext[Job]!!.cancelAndJoin() }
        // Reads the first value a new store loads from the file on disk.
        return open().settings.first()
    }

    @Test
    fun switchesAndStampsAreReadBackFromTheFile() = runBlocking {
        val repository = open()
        // A fresh file reads as the all-default record.
        assertEquals(SettingsRecord(false, false, 0L, 0L, 0L), repository.settings.first())
        repository.setHeadsetMode(true)
        repository.dismissUpdate(1_700_000_000_000L, 480L)
        // dismissUpdate(1_700_000_000_000, 480) sets the prompt time to 1_700_000_000_000 and the
        // prompted build to 480, leaving the dismissed build at 0. The headset flag reads true
        // after the reopen.
        assertEquals(SettingsRecord(false, true, 1_700_000_000_000L, 0L, 480L), reopen())
    }

    @Test
    fun headsetModeAndDeviceSoundsExcludeEachOther() = runBlocking {
        val repository = open()
        repository.setHeadsetMode(true)
        repository.setRecordDeviceSounds(true)
        // Switching device sounds on turned headset mode off.
        assertEquals(true to false, repository.settings.first().let { it.recordDeviceSounds to it.headsetMode })
        repository.setHeadsetMode(true)
        // Switching headset mode back on turned device sounds off.
        assertEquals(false to true, repository.settings.first().let { it.recordDeviceSounds to it.headsetMode })
        // Turning one off leaves the other as it is.
        repository.setRecordDeviceSounds(false)
        assertEquals(false to true, repository.settings.first().let { it.recordDeviceSounds to it.headsetMode })
    }

    @Test
    fun aDismissedBuildIsStoredAndThePromptedBuildNeverGoesBack() = runBlocking {
        val repository = open()
        repository.dismissUpdate(1000L, 120L)
        // The prompted build given here (100) is lower than the 120 already stored, so it is
        // ignored. The dismissed build is set to 110.
        repository.setPromptState(110L, 100L, null)
        val record = repository.settings.first()
        assertEquals(110L, record.updateDismissedBuild)
        assertEquals(120L, record.updatePromptedBuild)
        // A null stamp leaves the prompt time as it was.
        assertEquals(1000L, record.updatePromptShownAtMs)
    }

    @Test
    fun thePromptStampNeverLowersThePromptedBuild() = runBlocking {
        val repository = open()
        repository.dismissUpdate(1000L, 120L)
        // The second dismissal moves the prompt time to 2000, but its build (100) is below 120, so
        // the prompted build stays 120.
        repository.dismissUpdate(2000L, 100L)
        val record = repository.settings.first()
        assertEquals(2000L, record.updatePromptShownAtMs)
        assertEquals(120L, record.updatePromptedBuild)
    }
}

/*
 * Checks that a file-backed op queue keeps its pending ops, their order and payloads across a
 * second OpQueueLoader.load of the same folder. It also checks that the load deletes payload files
 * that have no op record, and that ids keep counting after the highest stored one. An ops.json
 * that cannot be parsed gives an empty queue.
 */
package ru.valvitro.recorder.core.filesync

import app.filesync.store.OpType
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class OpQueueTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own empty temporary
     * folder.
     */
    private val folder: File = Files.createTempDirectory("sync").toFile()

    @Test
    fun pendingOpsAndTheirPayloadSurviveARestart() {
        val queue = OpQueueLoader.load(folder)
        val upload = queue.append("audio".toByteArray()) { id -> PendingOp(id as Long, OpType.values().first(), relPath = "a.txt") }
        // This op is appended with no payload, so its id is the one right after the upload's.
        queue.append(null) { id -> PendingOp(id as Long, OpType.FOLDER_CREATE, folderPath = "Notes") }
        // an orphan payload left by a crash between the payload write and the op record
        File(folder, ".cognisync/ops/99.bin").writeBytes(byteArrayOf(1))

        // Loading the same folder again plays the part of a restart.
        val reloaded = OpQueueLoader.load(folder)
        assertEquals(listOf(upload.opId, upload.opId + 1), reloaded.pendingOps().map { it.opId })
        assertEquals("Notes", reloaded.pendingOps()[1].folderPath)
        assertArrayEquals("audio".toByteArray(), reloaded.opFile(upload.opId).readBytes())
        assertFalse(File(folder, ".cognisync/ops/99.bin").exists())
        // new ids never reuse a stored one
        assertEquals(upload.opId + 2, reloaded.append(null) { id -> PendingOp(id as Long, OpType.FOLDER_DELETE) }.opId)
    }

    @Test
    fun unreadableQueueFileStartsAnEmptyQueue() {
        File(folder, ".cognisync").mkdirs()
        File(folder, ".cognisync/ops.json").writeText("{not json")
        val queue = OpQueueLoader.load(folder)
        assertEquals(emptyList<PendingOp>(), queue.pendingOps())
        // An empty queue starts its ids at 1.
        assertEquals(1L, queue.nextId)
    }
}

/*
 * Checks that SessionDataSerializer writes a session to a stream and reads the same fields back.
 * It also checks that bytes it cannot parse surface as a DataStore CorruptionException with a
 * fixed message.
 */
package session

import androidx.datastore.core.CorruptionException
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class SessionDataSerializerTest {
    @Test
    fun sessionWrittenToTheFileIsReadBack() = runBlocking {
        // The builder and the built message come back untyped, so both are cast.
        // setPermissionsScreenSeen takes no argument and reads back as true.
        val builder = SessionData.getDefaultInstance().toBuilder() as SessionBuilder
        builder.setKey("k1")
        builder.setSignedInAtMs(123L)
        builder.setSelectedAccountId(77L)
        builder.setPermissionsScreenSeen()
        val session = builder.build() as SessionData
        val out = ByteArrayOutputStream()
        SessionDataSerializer.INSTANCE.writeTo(session, out)
        // Reading the exact bytes just written checks the round trip without any file.
        val read = SessionDataSerializer.INSTANCE.readFrom(ByteArrayInputStream(out.toByteArray())) as SessionData
        assertEquals("k1", read.key)
        assertEquals(123L, read.signedInAtMs)
        assertEquals(77L, read.selectedAccountId)
        assertEquals(true, read.permissionsScreenSeen)
    }

    @Test
    fun unreadableFileIsReportedAsCorrupt() {
        val e = assertThrows(CorruptionException::class.java) {
            runBlocking { SessionDataSerializer.INSTANCE.readFrom(ByteArrayInputStream(byteArrayOf(0x0a, 0x7f, 0x01))) }
        }
        assertEquals("session.pb is corrupted", e.message)
    }
}

package galsaria

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CcRecorderTest {
    @Test
    fun messageBuiltWithTheDslRoundTripsThroughItsBytes() {
        val info = clientInfoProto {
            instanceName = "pixel"
            version = CcRecorder.VersionInfoProto.newBuilder().setBuildNumber("42").setOs("android").build()
        }
        val parsed = CcRecorder.ClientInfoProto.parseFrom(info.toByteArray())
        assertEquals(info, parsed)
        assertEquals("42", parsed.versionOrNull?.buildNumber)
        // a message field that was never set reads as null, not as the default instance
        assertNull(clientInfoProto { instanceName = "x" }.versionOrNull)
    }
}

/*
 * Checks the JSON names the DTOs use on the wire. ACL enums are read and written by the server's
 * upper-case values, not their Kotlin constant names, and a missing subject id decodes as 0. The
 * Java-written paging DTO reads snake_case keys and fails when a field is absent.
 */
package ru.valvitro.recorder.core.network.rest.dto

import app.dto.AclPermission
import app.dto.AclSubject
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class WireNamesTest {
    /**
     * Unknown keys are ignored, so decoding fails only on missing or unmatched values.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun enumsReadAndWriteTheServersValues() {
        val entry = json.decodeFromString(AclEntryData.serializer(), """{"subject_type":"USER","permission":"READ"}""")
        assertEquals(AclPermission.rEAD, entry.permission)
        assertEquals(0L, entry.subjectId)
        val written = json.encodeToString(AclEntryData.serializer(), entry.copy(permission = AclPermission.aDMIN))
        assertEquals(true, written.contains("\"permission\":\"ADMIN\""))
        // The subject type is written as its value property, not its constant name.
        assertEquals(true, written.contains("\"subject_type\":\"${entry.subjectType.value}\""))
        // the Java constant name is not a wire value
        assertThrows(SerializationException::class.java) {
            json.decodeFromString(AclEntryData.serializer(), """{"subject_type":"USER","permission":"rEAD"}""")
        }
    }

    @Test
    fun pagingWrittenOutInJavaUsesSnakeCaseAndNeedsEveryField() {
        val records = json.decodeFromString(
            RecordingsResponseData.serializer(),
            """{"filter":{},"sort":{},"paging":{"page":2,"page_size":20,"total_count":41},"records":[]}""",
        )
        assertEquals(PagingResponseData(7, 2L, 20L, 41L), records.paging)
        val e = assertThrows(SerializationException::class.java) {
            // This goes through the Java serializer's INSTANCE directly. Input with page and
            // page_size but no total_count must throw, and the message must name the missing key.
            json.decodeFromString(PagingResponseData.`$serializer`.INSTANCE, """{"page":1,"page_size":20}""")
        }
        assertEquals(true, e.message!!.contains("total_count"))
    }
}

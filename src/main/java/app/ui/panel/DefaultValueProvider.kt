/*
 * Returns, on each call, a value chosen by the integer kind fixed at construction, so one class
 * can serve as many different zero-argument default lambdas. Kinds 8, 9 and 11 throw an
 * IllegalStateException naming a missing CompositionLocal. Kind 2 gives a fresh random UUID string
 * on every call, and kind 0 gives a new PanelState each time. Most kinds from 12 upward build
 * objects from the dto types and their serializer() methods. Any kind outside 0 to 28, including a
 * negative one, falls to the else branch.
 */
package app.ui.panel

import layout.text.a0_2
import dto.AclPermissionType
import dto.AclSubjectType
import dto.BillingTypeDataType
import dto.FavoriteType
import dto.RoleType
import dto.SuggestionType
import java.util.UUID
import kotlinx.serialization.KSerializer
import serializers.e0_2
import serializers.e1_2
import serializers.g0_2
import serializers.k0_2
import serializers.r0_2
import ru.valvitro.recorder.core.network.rest.dto.DocumentSummary
import ru.valvitro.recorder.core.network.rest.dto.FolderSummary
import ru.valvitro.recorder.core.network.rest.dto.RecordingSummary
import ru.valvitro.recorder.core.network.rest.dto.SpeakersCount

class DefaultValueProvider(
    @JvmField val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        val kind = this.kind
        return when (kind) {
            0 -> PanelState(t.c_2(0.0f, t.d_2.k, null))
            // Kinds 1, 4 and 5 evaluate a static field and discard it. Only the constant after it
            // (Unit or null) is returned.
            1 -> {
                be.r_2.a
                Unit
            }
            2 -> UUID.randomUUID().toString()
            3 -> Unit
            4 -> {
                c.j.a
                null
            }
            5 -> {
                c.k_2.a
                null
            }
            6 -> a0_2(0, 0)
            7 -> d1.m_2.b("Unexpected call to default provider")
            8 -> throw IllegalStateException("CompositionLocal LocalHostDefaultProvider not present")
            9 -> throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
            // nextInt(2147418112) lies in 0..2147418111, so adding 65536 gives 65536 at the least
            // and 2147483647 (Int.MAX_VALUE) at the most, and the sum never overflows.
            10 -> ra.e_2.l.e().nextInt(2147418112) + 65536
            11 -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            12 -> mb.d_2(e0_2.a, 0)
            13 -> g0_2(e1_2.a, nb.o_2.a_3)
            // Kinds 14 and 22 make the same call with the same arguments for RoleType.
            14 -> ib.a_2(RoleType::class, yb.l_2.d0(RoleType.serializer()), arrayOf<KSerializer<*>>())
            15 -> ib.a_2(AclSubjectType::class, AclSubjectType.serializer(), arrayOf<KSerializer<*>>())
            16 -> ib.a_2(AclPermissionType::class, AclPermissionType.serializer(), arrayOf<KSerializer<*>>())
            // The names array has one entry per slot of AclPermissionType.values(), four here, and
            // the annotations array matches that length with nulls. Slot 2 is named
            // "__client_unknown__", so the names must keep lining up with the enum's declaration
            // order.
            17 -> r0_2.e(
                "ru.valvitro.recorder.core.network.rest.dto.AclPermissionType",
                AclPermissionType.values(),
                arrayOf("READ", "WRITE", "__client_unknown__", "ADMIN"),
                arrayOf<Array<Annotation>?>(null, null, null, null)
            )
            // Same shape as kind 17, with four AclSubjectType names where slot 2 is again
            // "__client_unknown__".
            18 -> r0_2.e(
                "ru.valvitro.recorder.core.network.rest.dto.AclSubjectType",
                AclSubjectType.values(),
                arrayOf("USER", "ALL", "__client_unknown__", "USERGROUP"),
                arrayOf<Array<Annotation>?>(null, null, null, null)
            )
            19 -> mb.d_2(k0_2.a, 0)
            20 -> ib.a_2(FavoriteType::class, FavoriteType.serializer(), arrayOf<KSerializer<*>>())
            21 -> mb.d_2(SpeakersCount.serializer(), 0)
            22 -> ib.a_2(RoleType::class, yb.l_2.d0(RoleType.serializer()), arrayOf<KSerializer<*>>())
            // Only two names and two annotation slots are given, matching a two-constant
            // BillingTypeDataType.
            23 -> r0_2.e(
                "ru.valvitro.recorder.core.network.rest.dto.BillingTypeDataType",
                BillingTypeDataType.values(),
                arrayOf("total", "monthly"),
                arrayOf<Array<Annotation>?>(null, null)
            )
            24 -> mb.d_2(e1_2.a, 0)
            25 -> ib.a_2(Double::class, yb.l_2.d0(mb.r_2.a), arrayOf<KSerializer<*>>())
            26 -> mb.d_2(RecordingSummary.serializer(), 0)
            27 -> mb.d_2(DocumentSummary.serializer(), 0)
            28 -> mb.d_2(FolderSummary.serializer(), 0)
            else -> ib.a_2(SuggestionType::class, SuggestionType.serializer(), arrayOf<KSerializer<*>>())
        }
    }
}

// The DTO-serializer kinds of an R8-merged lambda class, as the enums AclPermission, AclSubject and BillingType and
// the DTO AddFavoriteData name it. The same merged class stands in the tree as app/ui/panel/DefaultValueProvider.kt
// (same kind numbers, bodies 17, 18, 20 and 23 as here), whose other kinds are UI defaults; this class holds only the
// kinds those callers use, so the DTOs build without the UI.
package app.payment

import app.dto.AclPermission
import app.dto.AclSubject
import app.dto.BillingType
import app.dto.FavoriteResourceType
import kotlinx.serialization.KSerializer
import serializers.r0_2

/** Lazily built serializers of the REST DTOs, picked by [kind]. */
class PaymentSerializers(
    @JvmField val kind: Int
) : () -> Any {

    override fun invoke(): Any =
        when (kind) {
            // The names array follows the order of values(), and the annotation array has one entry per constant.
            17 -> r0_2.e(
                "ru.valvitro.recorder.core.network.rest.dto.AclPermissionType",
                AclPermission.values(),
                arrayOf("READ", "WRITE", "__client_unknown__", "ADMIN"),
                arrayOf<Array<Annotation>?>(null, null, null, null)
            )
            18 -> r0_2.e(
                "ru.valvitro.recorder.core.network.rest.dto.AclSubjectType",
                AclSubject.values(),
                arrayOf("USER", "ALL", "__client_unknown__", "USERGROUP"),
                arrayOf<Array<Annotation>?>(null, null, null, null)
            )
            // AddFavoriteData.resource_type.
            20 -> ib.a_2(FavoriteResourceType::class, FavoriteResourceType.serializer(), arrayOf<KSerializer<*>>())
            23 -> r0_2.e(
                "ru.valvitro.recorder.core.network.rest.dto.BillingTypeDataType",
                BillingType.values(),
                arrayOf("total", "monthly"),
                arrayOf<Array<Annotation>?>(null, null)
            )
            else -> throw IllegalArgumentException("No serializer of kind $kind here")
        }
}

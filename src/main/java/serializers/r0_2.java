// Hand-on for R8's merged static class of kotlinx-serialization's plugin helpers (EnumsKt + ...): each member calls the
// real library.
package serializers;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.EnumsKt;

public final class r0_2 {
    private r0_2() {
    }

    /**
     * EnumsKt.createAnnotatedEnumSerializer(serialName, values, names, entryAnnotations, null): the plugin's serializer
     * of an enum whose entries carry @SerialName (R8 dropped the always-null class annotations).
     */
    public static <T extends Enum<T>> KSerializer<T> e(String serialName, T[] values, String[] names, Annotation[][] entryAnnotations) {
        return EnumsKt.createAnnotatedEnumSerializer(serialName, values, names, entryAnnotations, null);
    }
}

// Hand-on for R8's merged static class of kotlinx-serialization's plugin helpers (EnumsKt, PluginHelperInterfacesKt,
// PluginExceptionsKt): each member calls the real library.
package serializers;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class r0_2 {
    public static final KSerializer[] EMPTY_SERIALIZER_ARRAY = PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;

    private r0_2() {
    }

    /**
     * EnumsKt.createAnnotatedEnumSerializer(serialName, values, names, entryAnnotations, null): the plugin's serializer
     * of an enum whose entries carry @SerialName (R8 dropped the always-null class annotations).
     */
    public static <T extends Enum<T>> KSerializer<T> e(String serialName, T[] values, String[] names, Annotation[][] entryAnnotations) {
        return EnumsKt.createAnnotatedEnumSerializer(serialName, values, names, entryAnnotations, null);
    }

    public static void throwMissingFieldException(int seen, int goldenMask, SerialDescriptor descriptor) {
        PluginExceptionsKt.throwMissingFieldException(seen, goldenMask, descriptor);
    }
}

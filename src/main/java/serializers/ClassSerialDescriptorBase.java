// Hand-on for an invented name of kotlinx.serialization.internal.PluginGeneratedSerialDescriptor: the real class, unchanged.
package serializers;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public class ClassSerialDescriptorBase extends PluginGeneratedSerialDescriptor {
    public ClassSerialDescriptorBase(String serialName, GeneratedSerializer<?> generatedSerializer, int elementsCount) {
        super(serialName, generatedSerializer, elementsCount);
    }
}

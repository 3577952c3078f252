package app.filesync.store;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonBuilder;

/** A set of single-argument lambdas; {@link #kind} selects which one runs. */
public final class ConfigInitializer implements Function1 {
    /**
     * Valid kinds run from 0 to 17; any other value falls to the default branch.
     */
    public final int kind;

    public ConfigInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            // Kinds 0 and 3 differ only in field a: 0 sets it true, 3 sets it false.
            case 0:
                {
                    JsonBuilder builder = (JsonBuilder) p;
                    builder.setPrettyPrint(true);
                    builder.setPrettyPrintIndent(" ");
                    builder.setIgnoreUnknownKeys(true);
                    builder.setEncodeDefaults(true);
                    return unit;
                }
            case 1:
                {
                    JsonBuilder builder = (JsonBuilder) p;
                    builder.setIgnoreUnknownKeys(true);
                    return unit;
                }
            case 2:
                {
                    JsonBuilder builder = (JsonBuilder) p;
                    builder.setPrettyPrint(false);
                    builder.setIgnoreUnknownKeys(true);
                    return unit;
                }
            case 3:
                {
                    JsonBuilder builder = (JsonBuilder) p;
                    builder.setPrettyPrint(true);
                    builder.setPrettyPrintIndent(" ");
                    builder.setIgnoreUnknownKeys(true);
                    builder.setEncodeDefaults(false);
                    return unit;
                }
            // Kinds 4-17 and the default branch were cut: library bodies (material3, semantics, keyframes,
            // coroutines) or unidentified types that nothing built reaches. Restore them from the first
            // commit when their callers come in.
            default:
                return unit;
        }
    }
}

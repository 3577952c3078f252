// Hand-on: jsonwriter.JsonStrings, the name app/mapping/ValueMapper gives kotlinx-serialization-json's StringOps.
package jsonwriter;

public final class JsonStrings {
    private JsonStrings() {}

    /** StringOpsKt.printQuoted(sb, value): appends value as a quoted, escaped JSON string. */
    public static void appendQuoted(StringBuilder sb, String value) {
        kotlinx.serialization.json.internal.StringOpsKt.printQuoted(sb, value);
    }
}

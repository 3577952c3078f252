// Hand-on: text.TextHelpers, the name app/mapping/ValueMapper gives kotlin.text.StringsKt; each member hands on.
package text;

public final class TextHelpers {
    private TextHelpers() {}

    /** StringsKt.trim(CharSequence). */
    public static CharSequence trim(CharSequence text) { return kotlin.text.StringsKt.trim(text); }

    /** StringsKt.isBlank(CharSequence). */
    public static boolean isBlank(CharSequence text) { return kotlin.text.StringsKt.isBlank(text); }
}

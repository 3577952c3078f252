/*
 * Wraps a one-argument callback as a no-argument function that reads the slug from a document
 * section's meta and passes it on. The kind field picks how careful the read is. Kinds 0 and 1
 * read and call with no null checks. Any other kind calls the callback only when both the section
 * and its slug are non-null. invoke always returns Unit.
 */
package app.library.detail;

import kotlin.Unit;

import app.document2.DocumentSectionState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionCallback implements Function0 {
    // Selects which callback variant runs
    public final int kind;
    public final Function1 callback;
    public final DocumentSectionState source;

    /**
     * Fixes kind at 2, so invoke always takes the null-checked default branch.
     */
    public ActionCallback(DocumentSectionState source, Function1 callback) {
        this.kind = 2;
        this.source = source;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 and 1 dereference source and pass the slug even if it is null, so callers
            // using them must supply a non-null section.
            case 0: {
                String metaValue = this.source.meta.getSlug();
                callback.invoke(metaValue);
                break;
            }
            case 1: {
                String metaValue = this.source.meta.getSlug();
                callback.invoke(metaValue);
                break;
            }
            // Any kind other than 0 and 1 lands here: a null section or a null slug means the
            // callback is simply not called.
            default: {
                DocumentSectionState source = this.source;
                if (source != null) {
                    String metaValue = source.meta.getSlug();
                    if (metaValue != null) {
                        callback.invoke(metaValue);
                    }
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Lets the caller choose kind; any value outside 0 and 1 behaves like the two-argument
     * constructor.
     */
    public ActionCallback(Function1 callback, DocumentSectionState source, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.source = source;
    }
}

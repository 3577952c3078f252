package app.document2;

/**
 * Renders the screen, forwarding every stored argument to showScreen.
 */
public final class ContentRendererWithModifier implements oa.p {
    public final z0.z4_2 callback;
    public final UiEvent2 owner;
    public final RecordingDetailCallbacks target;
    public final oa.a_2 modifier;
    public final int flags;
    public final int changed;

    public ContentRendererWithModifier(UiEvent2 uiEvent2, RecordingDetailCallbacks recordingDetailCallbacks,
                                       oa.a_2 modifier,
                                       z0.z4_2 callback, int flags, int changed) {
        this.owner = uiEvent2;
        this.target = recordingDetailCallbacks;
        this.modifier = modifier;
        this.callback = callback;
        this.flags = flags;
        this.changed = changed;
    }

    public final Object invoke(Object obj, Object obj2) {
        d1.k0_2 composer = (d1.k0_2) obj;
        // The lowest bit of flags is always set before the value is passed on, while changed goes
        // through unmodified.
        RecordingDetailContent.showScreen(this.owner, this.target, this.modifier,
                this.callback, composer, d1.r_2.B(this.flags | 1), this.changed);
        return ba.z_2.a;
    }
}

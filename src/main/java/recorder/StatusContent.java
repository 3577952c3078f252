package recorder;

/**
 * Holds the arguments of a RecordingScreens.SettingsToggleRow call and, when invoked with a
 * Composer, calls that row with them, then returns Unit.
 */
public final class StatusContent implements oa.p {
    public final String title;
    public final g2.f_2 icon;
    public final boolean enabled;
    public final boolean selected;
    public final oa.a_2 onClick;
    public final String description;
    public final float elevation;
    public final int flags;

    public StatusContent(String title, g2.f_2 icon, boolean enabled, boolean selected, oa.a_2 onClick, String description, float elevation, int flags) {
        this.title = title;
        this.icon = icon;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.description = description;
        this.elevation = elevation;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        
        // The Integer argument is only checked for null. The stored flags get the value-1 bit set
        // and pass through d1.r_2.B before being forwarded as the row's last argument.
        int updated = d1.r_2.B(flags | 1);
        
        RecordingScreens.SettingsToggleRow(title, icon, enabled, this.selected, onClick, description, elevation, composer, updated);
        return ba.z_2.a;
    }
}

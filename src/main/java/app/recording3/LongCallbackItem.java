/*
 * Sends one of the in-flight row's ids to onSelect. Kind 0 sends the server recording id, and
 * every other kind sends the on-device start time.
 */
package app.recording3;

public final class LongCallbackItem implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final InFlightRowItem item;

    public LongCallbackItem(kotlin.jvm.functions.Function1 onSelect, InFlightRowItem item, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Long serverId = this.item.getServerRecordingId();
                this.onSelect.invoke(serverId);
                return ba.z_2.a;
            case 1:
                Long startTime = this.item.getOnDeviceStartTimeMs();
                this.onSelect.invoke(startTime);
                return ba.z_2.a;
            // For example, kind 2 matches no case and, like kind 1, passes getOnDeviceStartTimeMs
            // to onSelect.
            default:
                Long startTime2 = this.item.getOnDeviceStartTimeMs();
                this.onSelect.invoke(startTime2);
                return ba.z_2.a;
        }
    }
}

package app.recording3;

/**
 * Kind 0 passes the item's serverRecordingId. Every other kind passes onDeviceStartTimeMs. The
 * value is read from item when the callback runs, not when it is built.
 */
public final class LongCallbackItem implements oa.a_2 {

    public final int kind;
    public final oa.l_2 onSelect;
    public final InFlightRowItem item;

    public LongCallbackItem(oa.l_2 onSelect, InFlightRowItem item, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.item = item;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                Long serverId = this.item.serverRecordingId;
                this.onSelect.invoke(serverId);
                return ba.z_2.a;
            case 1:
                Long startTime = this.item.onDeviceStartTimeMs;
                this.onSelect.invoke(startTime);
                return ba.z_2.a;
            default:
                Long startTime2 = this.item.onDeviceStartTimeMs;
                this.onSelect.invoke(startTime2);
                return ba.z_2.a;
        }
    }
}

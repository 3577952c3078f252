/*
 * Saved state for a suspended MessageSyncer.scan call, with a timeout field, the latest resumed
 * result and a label; resuming stores the result and calls scan again with this object.
 */
package apkinstall;

public final class ScanContinuation extends ha.c_2 {
    public long timeout;
    public Object result;
    public int label;
    public final MessageSyncer owner;

    public ScanContinuation(MessageSyncer owner, ha.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as resumed before re-entering the suspended method.
        label |= 0x80000000;
        return owner.scan(0L, this);
    }
}

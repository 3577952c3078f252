/*
 * Holds the saved state of a suspended StateUpdateCollector.collectUpdates call; on resume it
 * stores the incoming value and hands itself back to that method.
 */
package app.document2;

public final class ActionContinuation extends ha.c_2 {
    public final StateUpdateCollector owner;
    public Object result;
    public int stateFlags;
    public Object value;

    public ActionContinuation(StateUpdateCollector stateUpdateCollector, fa.c_2 completion) {
        super(completion);
        this.owner = stateUpdateCollector;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORs in the top bit, which makes stateFlags negative, before control goes back to
        // collectUpdates.
        this.stateFlags |= 0x80000000;
        return this.owner.collectUpdates(this);
    }
}

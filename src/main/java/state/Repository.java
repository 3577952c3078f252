// Missing app class, not identified: only the shape recording/RecordingCoroutine's kind 2 calls (update(current, id, 1)).
package state;

public abstract class Repository {
    public Object current;

    public abstract void update(Object current, long id, int flags);
}

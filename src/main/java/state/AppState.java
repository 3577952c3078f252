// Missing app class, not identified: only the shape recording/RecordingCoroutine's kind 2 reads (nothing in the tree builds one).
package state;

public final class AppState {
    public final Repository repository;

    public AppState(Repository repository) {
        this.repository = repository;
    }
}

/*
 * Resumes the static LibraryViewModel.refreshRecordings: stores the result, sets label's sign bit
 * and calls it again with owner, null, false and itself. timestamp and flag hold values across the
 * suspension.
 */
package app.recording3;

public final class RecordingsContinuation extends ha.c_2 {

    public final LibraryViewModel owner;
    public Long timestamp;
    public Object result;
    public int label;
    public boolean flag;

    public RecordingsContinuation(LibraryViewModel libraryViewModel, ha.c_2 completion) {
        super(completion);
        this.owner = libraryViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return LibraryViewModel.refreshRecordings(this.owner, null, false, this);
    }
}

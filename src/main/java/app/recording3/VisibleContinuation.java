/*
 * Resumes the static LibraryViewModel.refreshFolders: stores the result, sets the sign bit of
 * label and calls refreshFolders again with owner and itself.
 */
package app.recording3;

public final class VisibleContinuation extends ha.c_2 {

    public final LibraryViewModel owner;
    public Object result;
    public int label;

    public VisibleContinuation(LibraryViewModel libraryViewModel, ha.c_2 completion) {
        super(completion);
        this.owner = libraryViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return LibraryViewModel.refreshFolders(this.owner, this);
    }
}

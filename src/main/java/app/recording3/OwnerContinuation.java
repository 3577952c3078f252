/*
 * Resumes LibraryViewModel.loadDocuments: keeps the resumed result, sets the sign bit of label and
 * re-enters loadDocuments with null, false and itself.
 */
package app.recording3;

public final class OwnerContinuation extends ha.c_2 {

    public final LibraryViewModel owner;
    public Object result;
    public int label;

    public OwnerContinuation(LibraryViewModel libraryViewModel, ha.c_2 completion) {
        super(completion);
        this.owner = libraryViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadDocuments(null, false, this);
    }
}

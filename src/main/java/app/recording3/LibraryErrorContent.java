/*
 * Renders one error row inside a lazy list for a failed library section: kind 0 for folders, kind
 * 1 for documents and any other kind for recordings. Each branch passes qb.m_2.a the section's
 * localized error text, the matching retry callback from state, the shared retry label, a modifier
 * paired with a per-section string and LoadState.STALLED. It skips the group when the composer
 * reports there is nothing to redo.
 */
package app.recording3;

import app.slider.LoadState;

import ru.valvitro.recorder.R;

public final class LibraryErrorContent implements kotlin.jvm.functions.Function3 {

    public final int kind;
    public final LibraryCallbacks state;

    public LibraryErrorContent(LibraryCallbacks state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                androidx.compose.foundation.lazy.LazyItemScope scope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int changedFlags = (Integer) obj3;
                // getClass on the scope fails fast with a NullPointerException if the lazy list
                // passes null.
                scope.getClass();
                // shouldExecute gets whether changedFlags & 17 differs from 16, plus the low bit.
                // For changedFlags = 16 that first argument is false. When shouldExecute answers
                // false, skipToGroupEnd keeps the row drawn last time.
                if (composer.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    qb.m_2.a(qb.m_2.q(R.string.library_error_folders, composer), this.state.getOnRetryFolders(),
                            qb.m_2.q(R.string.library_retry, composer),
                            t2.i0_2.s(b0.f_2.t(u1.n_2.a, 16, 6), "library-folders-error"), LoadState.STALLED, composer,
                            27648);
                } else {
                    composer.skipToGroupEnd();
                }
                return ba.z_2.a;
            case 1:
                androidx.compose.foundation.lazy.LazyItemScope scope2 = (androidx.compose.foundation.lazy.LazyItemScope) obj;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj2;
                int changedFlags2 = (Integer) obj3;
                scope2.getClass();
                if (composer2.shouldExecute((changedFlags2 & 17) != 16, changedFlags2 & 1)) {
                    qb.m_2.a(qb.m_2.q(R.string.library_error_documents, composer2), this.state.getOnRetryDocuments(),
                            qb.m_2.q(R.string.library_retry, composer2),
                            t2.i0_2.s(b0.f_2.t(u1.n_2.a, 16, 6), "library-documents-error"), LoadState.STALLED,
                            composer2, 27648);
                } else {
                    composer2.skipToGroupEnd();
                }
                return ba.z_2.a;
            // Any kind besides 0 and 1 lands here and shows the recordings error.
            default:
                androidx.compose.foundation.lazy.LazyItemScope scope3 = (androidx.compose.foundation.lazy.LazyItemScope) obj;
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj2;
                int changedFlags3 = (Integer) obj3;
                scope3.getClass();
                if (composer3.shouldExecute((changedFlags3 & 17) != 16, changedFlags3 & 1)) {
                    qb.m_2.a(qb.m_2.q(R.string.library_error_recordings, composer3), this.state.getOnRetryRecordings(),
                            qb.m_2.q(R.string.library_retry, composer3),
                            t2.i0_2.s(b0.f_2.t(u1.n_2.a, 16, 6), "library-recordings-error"), LoadState.STALLED,
                            composer3, 27648);
                } else {
                    composer3.skipToGroupEnd();
                }
                return ba.z_2.a;
        }
    }
}

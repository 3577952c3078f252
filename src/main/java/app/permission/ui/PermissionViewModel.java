/*
 * ViewModel holding one non-null SessionExpiry; getClass() throws on null, so a missing dependency
 * fails at construction.
 */
package app.permission.ui;

import androidx.lifecycle.ViewModel;

import session.SessionExpiry;

public final class PermissionViewModel extends ViewModel {
    public final SessionExpiry permissionHandler;

    public PermissionViewModel(SessionExpiry sessionExpiry) {
        super();
        sessionExpiry.getClass();
        this.permissionHandler = sessionExpiry;
    }
}

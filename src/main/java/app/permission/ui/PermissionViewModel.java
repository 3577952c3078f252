package app.permission.ui;

import androidx.lifecycle.ViewModel;

import session.SessionExpiry;

public final class PermissionViewModel extends ViewModel {
    public final SessionExpiry permissionHandler;

    public PermissionViewModel(SessionExpiry sessionExpiry) {
        super();
        // A null sessionExpiry fails here with NullPointerException.
        sessionExpiry.getClass();
        this.permissionHandler = sessionExpiry;
    }

    /**
     * Leaves the permissions screen: the account selection is dropped from the stored session
     * (SessionExpiry.expireSession(0)), so the root shows the account choice again.
     */
    public final void onExitClicked() {
        PermissionActions.exit(this);
    }
}

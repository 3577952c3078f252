package app.ui;

import app.filesync.store.ConfigInitializer;

/**
 * Modifier node carrying {@link #item}.
 */
public final class ChipNode extends u1.p implements s2.v1_2 {
    public ConfigInitializer item;

    @Override
    public final void H0() {
        // Both calls pass NoValue.INSTANCE as the first argument.
        s2.k_2.A(this, NoValue.INSTANCE, new DocumentListRepository(1));
    }

    @Override
    public final void I(a3.c0_2 toggleStore) {
        s2.k_2.A(this, NoValue.INSTANCE, new AutofillToggleLambda(toggleStore, 0));
        // Throws NullPointerException when item was never set.
        this.item.getClass();
    }
}

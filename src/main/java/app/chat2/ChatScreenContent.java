package app.chat2;

import app.chat.state.ChatConversationCallbacks;

import app.ui2.k0_2;

import oa.a_2;
import oa.p;

public final class ChatScreenContent implements p {
    public final ChatDrawerState state;
    public final ChatConversationCallbacks actions;
    public final a_2 onBack;
    public final a_2 onSave;
    public final a_2 onDelete;
    public final a_2 onRetry;
    /**
     * Captured when the lambda is created, so each invocation replays the same arguments and
     * flags.
     */
    public final int changed;
    public final int defaultsFlags;

    public ChatScreenContent(ChatDrawerState state, ChatConversationCallbacks actions, a_2 onBack, a_2 onSave, a_2 onDelete, a_2 onRetry, int changed, int defaultsFlags) {
        this.state = state;
        this.actions = actions;
        this.onBack = onBack;
        this.onSave = onSave;
        this.onDelete = onDelete;
        this.onRetry = onRetry;
        this.changed = changed;
        this.defaultsFlags = defaultsFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        k0_2 $composer = (k0_2) obj;
        // The low bit is forced on before d1.r_2.B; for example, changed 6 becomes 7.
        // defaultsFlags is forwarded unchanged.
        int B2 = d1.r_2.B(this.changed | 1);
        ChatScreensKt.ChatThreadScreen(this.state, this.actions, this.onBack, this.onSave, this.onDelete, this.onRetry, $composer, B2, this.defaultsFlags);
        return ba.z_2.a;
    }
}

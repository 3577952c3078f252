/*
 * Holds every argument of one ChatThreadScreen call so that the call can be run again later.
 * invoke takes the Composer from its first argument and ignores the second. It then repeats the
 * call with the stored state, callbacks and defaults flags.
 */
package app.chat2;

import app.chat.state.ChatConversationCallbacks;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChatScreenContent implements Function2 {
    public final ChatDrawerState state;
    public final ChatConversationCallbacks actions;
    public final Function0 onBack;
    public final Function0 onSave;
    public final Function0 onDelete;
    public final Function0 onRetry;
    public final int changed;
    public final int defaultsFlags;

    public ChatScreenContent(ChatDrawerState state, ChatConversationCallbacks actions, Function0 onBack, Function0 onSave, Function0 onDelete, Function0 onRetry, int changed, int defaultsFlags) {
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
        Composer $composer = (Composer) obj;
        // The stored changed mask is ORed with 1 before it goes through d1.r_2.B, so the rerun
        // never passes the original mask unchanged.
        int B2 = d1.r_2.B(this.changed | 1);
        ChatScreensKt.ChatThreadScreen(this.state, this.actions, this.onBack, this.onSave, this.onDelete, this.onRetry, $composer, B2, this.defaultsFlags);
        // This is the same Unit value that StateReducer returns; a Function2 must return an
        // object.
        return ba.z_2.a;
    }
}

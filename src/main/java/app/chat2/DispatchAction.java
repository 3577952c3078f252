/*
 * Zero-argument callback that forwards one chat row's chatId to a ChatDrawerCallbacks handler.
 * Kind 0 calls onChatClick and any other kind calls onDeleteClicked.
 */
package app.chat2;

import kotlin.jvm.functions.Function0;

public final class DispatchAction implements Function0 {
    public final int kind;
    public final ChatDrawerCallbacks owner;
    public final ChatRowItem event;

    public DispatchAction(ChatDrawerCallbacks chatDrawerCallbacks, ChatRowItem chatRowItem, int kind) {
        this.kind = kind;
        this.owner = chatDrawerCallbacks;
        this.event = chatRowItem;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.owner.onChatClick.invoke(this.event.chatId);
                return ba.z_2.a;
            // Any kind other than 0 is treated as a delete click, and both branches return Unit.
            default:
                this.owner.onDeleteClicked.invoke(this.event.chatId);
                return ba.z_2.a;
        }
    }
}

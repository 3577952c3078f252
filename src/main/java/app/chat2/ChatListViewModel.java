package app.chat2;

import androidx.lifecycle.m0_2;
import androidx.lifecycle.s0_2;

import app.chat.AccountChatRepository;

import sync.channels.e_2;

import app.flow.d_2;
import app.flow.h1_2;
import app.flow.k1_2;
import app.flow.n0_2;
import app.flow.y0_2;

/**
 * ViewModel for the chat list screen.
 *
 * @see ChatListUiState
 */
public final class ChatListViewModel extends s0_2 {
    public final AccountChatRepository repository;
    public final k1_2 localFlags;
    public final e_2 eventChannel;
    public final d_2 eventFlow;
    public final cb.s0_2 uiState;

    public ChatListViewModel(AccountChatRepository repository) {
        super();
        this.repository = repository;
        this.localFlags = y0_2.c(new LocalFlags(null, null));
        this.eventChannel = ne.l_2.c(-2, 6, null);
        this.eventFlow = y0_2.p(this.eventChannel);
        cb.s0_2 chatsState = repository.chatsState;
        ChannelTask task = new ChannelTask(3, 4, ChatListViewModel.class, this, "buildState", "buildState(Lru/valvitro/recorder/core/account/ChatsState;Lru/valvitro/recorder/ui/chat/ChatListViewModel$LocalFlags;)Lru/valvitro/recorder/ui/chat/ChatListUiState;");
        // uiState is derived from the repository's chatsState and localFlags through buildState.
        n0_2 combined = new n0_2(chatsState, this.localFlags, task);
        // Started in the view-model scope with a 5000 ms timeout argument. InitialState is the
        // value until the combined flow first emits.
        this.uiState = y0_2.r(combined, m0_2.h(this), new h1_2(5000L, Long.MAX_VALUE), InitialState.INSTANCE);
        // Sync starts once, at construction.
        za.u_2.u(m0_2.h(this), null, new SyncChatsJob(this, null, 0), 3);
    }
}

package app.chat2;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;

import app.chat.AccountChatRepository;

import kotlinx.coroutines.channels.Channel;

import kotlinx.coroutines.flow.Flow;
import app.flow.h1_2;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.flow.n0_2;
import app.flow.y0_2;

/**
 * ViewModel for the chat list screen.
 *
 * @see ChatListUiState
 */
public final class ChatListViewModel extends ViewModel {
    public final AccountChatRepository repository;
    public final MutableStateFlow localFlags;
    public final Channel eventChannel;
    public final Flow eventFlow;
    public final kotlinx.coroutines.flow.StateFlow uiState;

    public ChatListViewModel(AccountChatRepository repository) {
        super();
        this.repository = repository;
        this.localFlags = y0_2.c(new LocalFlags(null, null));
        this.eventChannel = ne.l_2.c(-2, 6, null);
        this.eventFlow = y0_2.p(this.eventChannel);
        Flow chatsState = repository.chatsState;
        ChannelTask task = new ChannelTask(3, 4, ChatListViewModel.class, this, "buildState", "buildState(Lru/valvitro/recorder/core/account/ChatsState;Lru/valvitro/recorder/ui/chat/ChatListViewModel$LocalFlags;)Lru/valvitro/recorder/ui/chat/ChatListUiState;");
        // uiState is derived from the repository's chatsState and localFlags through buildState.
        n0_2 combined = new n0_2(chatsState, this.localFlags, task);
        // Started in the view-model scope with a 5000 ms timeout argument. InitialState is the
        // value until the combined flow first emits.
        this.uiState = y0_2.r(combined, ViewModelKt.getViewModelScope(this), new h1_2(5000L, Long.MAX_VALUE), InitialState.INSTANCE);
        // Sync starts once, at construction.
        za.u_2.u(ViewModelKt.getViewModelScope(this), null, new SyncChatsJob(this, null, 0), 3);
    }

    // Written from the screens' calls (not in the tree).

    /** The list's state from the repository's chats and the local flags (LoadedStateBuilder's rules). */
    public final Object buildState(app.chat.ChatsState state, LocalFlags flags, kotlin.coroutines.Continuation continuation) {
        return LoadedStateBuilder.INSTANCE.buildLoadedState(state, flags, continuation);
    }

    /** Marks chat [chatId] as the open one. */
    public final void onChatOpened(Long chatId) {
        LocalFlags flags = (LocalFlags) this.localFlags.getValue();
        this.localFlags.setValue(new LocalFlags(chatId, flags.getConfirmDelete()));
    }

    /** Asks to confirm deleting chat [chatId]. */
    public final void onDeleteRequested(long chatId) {
        LocalFlags flags = (LocalFlags) this.localFlags.getValue();
        this.localFlags.setValue(new LocalFlags(flags.getOpenChatId(), chatId));
    }

    public final void onDeleteCancelled() {
        LocalFlags flags = (LocalFlags) this.localFlags.getValue();
        this.localFlags.setValue(new LocalFlags(flags.getOpenChatId(), null));
    }

    /** Deletes the chat awaiting confirmation; DeletedChat (or DeleteFailed) follows on eventFlow. */
    public final void onDeleteConfirmed() {
        LocalFlags flags = (LocalFlags) this.localFlags.getValue();
        Long chatId = flags.getConfirmDelete();
        this.localFlags.setValue(new LocalFlags(flags.getOpenChatId(), null));
        if (chatId != null) {
            za.u_2.u(ViewModelKt.getViewModelScope(this), null, new DeleteChatJob(this, chatId), 3);
        }
    }

    /** Loads the list again (retry). */
    public final void onRetry() {
        za.u_2.u(ViewModelKt.getViewModelScope(this), null, new SyncChatsJob(this, null, 0), 3);
    }

    /** The list's state as ChatScreens.kt reads it (`drawerViewModel.state`). */
    public final kotlinx.coroutines.flow.StateFlow getState() {
        return this.uiState;
    }
}

/*
 * Holds an upload worker and an account repository, a channel of events exposed as a flow, and a
 * mutable UI state that starts from a new SignInUiState and is also exposed read-only.
 * Construction ends by launching RecorderAuthJob in the view model's scope.
 */
package app.signin;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.auth.AccountRepository;
import app.auth.UploadWorker;

import kotlinx.coroutines.flow.MutableStateFlow;
import app.flow.y0_2;

import za.u_2;

public final class RecorderViewModel extends ViewModel {
   private static final EmptyHolder Companion = new EmptyHolder();

   public final kotlinx.coroutines.channels.Channel events;

   public final kotlinx.coroutines.flow.Flow eventFlow;
   public final UploadWorker source;
   public final AccountRepository sink;
   public final MutableStateFlow uiState;
   public final kotlinx.coroutines.flow.StateFlow uiStateFlow;

   public boolean paused;

   public RecorderViewModel(UploadWorker uploadWorker, AccountRepository accountRepository) {
      // getClass() throws NullPointerException for a null argument before any field is assigned.
      uploadWorker.getClass();
      accountRepository.getClass();
      this.source = uploadWorker;
      this.sink = accountRepository;

      kotlinx.coroutines.channels.Channel channel = ne.l_2.c(-2, 6, null);
      this.events = channel;
      this.eventFlow = y0_2.p(channel);
      this.uiState = y0_2.c(new SignInUiState());
      this.uiStateFlow = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.uiState);

      // Launched only after every field above is assigned, since this is handed to the job.
      u_2.u(ViewModelKt.getViewModelScope(this), null, new RecorderAuthJob(this, null, 0), 3);
   }
}

/*
 * Chooses one of three screen bodies by kind, which depends on the constructor used. Kind 0 calls
 * libraryScreenImpl, kind 1 builds the chat drawer layout, and kind 2 calls signInScreenImpl. The
 * seven Object slots are shared by all kinds and hold different types in each, so invoke casts
 * them back according to kind. None of the constructors keep their changed argument.
 */
package app.signin;

import app.auth.SignInScreenImplKt;
import app.chat.state.ChatConversationCallbacks;
import app.chat2.ChatDrawerState;
import app.chat2.ChatDrawerViewModel;
import app.chat2.ChatListViewModel;
import app.chat2.ChatScreensKt;
import app.encryption.CallbackAdapter;
import app.encryption.CallbackRouter;
import app.navigation.SignInStatus;
import app.ui.TapActionRunner;

import app.compose.h0_2;
import app.compose.v1_2;

import ba.z_2;

import app.ui2.h1_2;
import app.ui2.k0_2;
import app.ui2.r_2;
import app.ui2.w2;

import q2.q0_2;

import z0.e1_2;
import z0.z4_2;

import za.s_2;

public final class ChatScreenLambda implements oa.p {
    // Selects which composable body invoke runs
    public final int kind;
    /**
     * The type in each slot depends on which constructor ran, and every cast in invoke must match
     * that constructor's assignments. A mismatch fails with a ClassCastException when invoke runs.
     */
    public final Object owner;
    public final Object state;
    public final Object handler;
    public final Object action;
    /**
     * This slot keeps the same type in every kind. It holds onDismiss for kinds 0 and 1 and
     * onSettings for kind 2, and invoke always passes it in the same position.
     */
    public final oa.a_2 onDismiss;
    public final Object modifier;
    public final Object callbacks;

    /**
     * Builds kind 0. The changed argument is dropped, so invoke passes r_2.B(1) whatever value was
     * given here.
     */
    public ChatScreenLambda(final SignInStatus status, final SignInUiState params,
                            final oa.l_2 function, final oa.l_2 function3,
                            final oa.a_2 onDismiss, final oa.a_2 function6,
                            final oa.a_2 callback, int changed) {
        this.kind = 0;
        this.owner = status;
        this.state = params;
        this.handler = function;
        this.action = function3;
        this.onDismiss = onDismiss;
        this.modifier = function6;
        this.callbacks = callback;
    }

    /**
     * Builds kind 1. drawerState is stored rather than its value, so every invocation reads the
     * current ChatDrawerState through getValue.
     */
    public ChatScreenLambda(final ChatDrawerViewModel viewModel,
                            final ChatListViewModel listViewModel,
                            final s_2 scope, final e1_2 config,
                            final oa.a_2 onDismiss,
                            final z4_2 recRepo,
                            final h1_2 drawerState) {
        this.kind = 1;
        this.owner = viewModel;
        this.state = listViewModel;
        this.handler = scope;
        this.action = config;
        this.onDismiss = onDismiss;
        this.modifier = recRepo;
        this.callbacks = drawerState;
    }

    /**
     * Builds kind 2. The slot order differs from kind 0: onSignOut goes into owner and onSignIn
     * into state. The default branch reads them back from those same slots.
     */
    public ChatScreenLambda(final oa.l_2 onDrawerToggle, final oa.l_2 onLoadRecordings,
                            final oa.a_2 onSettings, final oa.l_2 onSignOut,
                            final oa.l_2 onSignIn,
                            final oa.a_2 onOpenFileExplorer,
                            final oa.a_2 onOpenAddProvider, final int changed) {
        this.kind = 2;
        this.handler = onDrawerToggle;
        this.action = onLoadRecordings;
        this.onDismiss = onSettings;
        this.owner = onSignOut;
        this.state = onSignIn;
        this.modifier = onOpenFileExplorer;
        this.callbacks = onOpenAddProvider;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        switch (kind) {
            case 0 -> {
                SignInStatus status = (SignInStatus) this.owner;
                SignInUiState params = (SignInUiState) this.state;
                oa.l_2 function = (oa.l_2) this.handler;
                oa.l_2 function3 = (oa.l_2) this.action;
                oa.a_2 function6 = (oa.a_2) this.modifier;
                oa.a_2 callback = (oa.a_2) this.callbacks;
                k0_2 composer = (k0_2) p1;
                ((Integer) p2).getClass();
                int changedFlags = r_2.B(1);
                ChatScreenImplKt.libraryScreenImpl(status, params, function, function3,
                        this.onDismiss, function6, callback, composer, changedFlags);
            }
            case 1 -> {
                ChatDrawerViewModel viewModel = (ChatDrawerViewModel) this.owner;
                ChatListViewModel listViewModel = (ChatListViewModel) this.state;
                s_2 scope = (s_2) this.handler;
                e1_2 config = (e1_2) this.action;
                z4_2 recRepo = (z4_2) this.modifier;
                w2 drawerState = (h1_2) this.callbacks;
                k0_2 composer = (k0_2) p1;
                int changed = (Integer) p2;
                // The body runs only when composer.R returns true. It receives bit 0 of changed
                // and whether bits 0 and 1 differ from 2. For changed 2 the second argument is
                // false, and for changed 3 it is true. When R returns false, composer.U is called
                // instead.
                if (composer.R(changed & 1, (changed & 3) != 2)) {
                    h0_2 fillModifier = v1_2.c;
                    q0_2 measurePolicy = b0.q_2.d(u1.b_2.l, false);
                    int compositeKeyHash = Long.hashCode(composer.T);
                    n1.j localMap = composer.l();
                    u1.q_2 materialized = u1.a_2.c(composer, fillModifier);
                    s2.g_2.k.getClass();
                    s2.e_2 nodeFactory = s2.f_2.b;
                    composer.d0();
                    // composer.S decides between passing nodeFactory to composer.k and calling
                    // composer.m0. The five r_2 calls then run in a fixed order, writing the
                    // measure policy, local map, hash and materialized modifier.
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.m0();
                    }
                    r_2.z(composer, measurePolicy, s2.f_2.f);
                    r_2.z(composer, localMap, s2.f_2.e);
                    r_2.z(composer, compositeKeyHash, s2.f_2.g);
                    r_2.v(composer, s2.f_2.h);
                    r_2.z(composer, materialized, s2.f_2.d);
                    ChatDrawerState uiState = (ChatDrawerState) drawerState.getValue();

                    // Method references into the view model are remembered until it changes
                    boolean inputChanged = composer.h(viewModel);
                    Object inputRef = composer.M();
                    d1.e_2 empty = d1.l_2.a;
                    // A new reference is built and stored with j0 when composer.h reports a
                    // changed view model or M returns the sentinel d1.l_2.a. Otherwise the value
                    // returned by M is reused.
                    if (inputChanged || inputRef == empty) {
                        CallbackAdapter reference = new CallbackAdapter(1, viewModel, ChatDrawerViewModel.class,
                                "onInputChanged", "onInputChanged(Ljava/lang/String;)V", 0, 9);
                        composer.j0(reference);
                        inputRef = reference;
                    }
                    oa.l_2 onInputChanged = (oa.l_2) (ua.d_2) inputRef;
                    // Each block calls M once and casts the result to its own callback type.
                    // Keeping the blocks in this order keeps every cast matched to the value
                    // stored for it.
                    boolean sendChanged = composer.h(viewModel);
                    Object sendRef = composer.M();
                    if (sendChanged || sendRef == empty) {
                        CallbackRouter reference = new CallbackRouter(0, viewModel, ChatDrawerViewModel.class,
                                "onSend", "onSend()V", 0, 8);
                        composer.j0(reference);
                        sendRef = reference;
                    }
                    oa.a_2 onSend = (oa.a_2) (ua.d_2) sendRef;
                    boolean retrySendChanged = composer.h(viewModel);
                    Object retrySendRef = composer.M();
                    if (retrySendChanged || retrySendRef == empty) {
                        CallbackRouter reference = new CallbackRouter(0, viewModel, ChatDrawerViewModel.class,
                                "onRetrySend", "onRetrySend()V", 0, 9);
                        composer.j0(reference);
                        retrySendRef = reference;
                    }
                    oa.a_2 onRetrySend = (oa.a_2) (ua.d_2) retrySendRef;
                    // The three view-model callbacks above are grouped into one object and passed
                    // to ChatScreen together.
                    ChatConversationCallbacks conversationCallbacks =
                            new ChatConversationCallbacks(onInputChanged, onSend, onRetrySend);
                    // The non-short-circuit | makes composer.h and composer.f run for all three
                    // inputs on every call. With || a true first result would skip the later
                    // checks.
                    boolean listInputsChanged = composer.h(listViewModel) | composer.h(scope) | composer.f(config);
                    Object tapRef = composer.M();
                    if (listInputsChanged || tapRef == empty) {
                        tapRef = new TapActionRunner(listViewModel, scope, config, 7);
                        composer.j0(tapRef);
                    }
                    // A fresh TapActionRunner is built only when listViewModel, scope or config
                    // changed or nothing is stored yet. Otherwise the instance returned by M is
                    // reused.
                    oa.a_2 onTap = (oa.a_2) tapRef;
                    boolean newChatChanged = composer.h(viewModel);
                    Object newChatRef = composer.M();
                    if (newChatChanged || newChatRef == empty) {
                        CallbackRouter reference = new CallbackRouter(0, viewModel, ChatDrawerViewModel.class,
                                "onNewChat", "onNewChat()V", 0, 10);
                        composer.j0(reference);
                        newChatRef = reference;
                    }
                    oa.a_2 onNewChat = (oa.a_2) (ua.d_2) newChatRef;
                    boolean retryLoadChanged = composer.h(viewModel);
                    Object retryLoadRef = composer.M();
                    if (retryLoadChanged || retryLoadRef == empty) {
                        CallbackRouter reference = new CallbackRouter(0, viewModel, ChatDrawerViewModel.class,
                                "onRetryLoad", "onRetryLoad()V", 0, 11);
                        composer.j0(reference);
                        retryLoadRef = reference;
                    }
                    // The retry-load reference is cast inline rather than held in a local. The two
                    // trailing zeros are fixed arguments that do not depend on this lambda's
                    // state.
                    ChatScreensKt.ChatScreen(uiState, conversationCallbacks, onTap, onNewChat,
                            (oa.a_2) (ua.d_2) retryLoadRef, this.onDismiss, composer, 0, 0);
                    u1.i_2 alignment = u1.b_2.s;
                    // recRepo is passed after ChatScreen with a modifier built from alignment
                    // u1.b_2.s. The call runs only in the branch where composer.R returned true.
                    z0.r_2.k(recRepo, b0.v_2.a.a(u1.n_2.a, alignment), null, composer, 6, 4);
                    // composer.q(true) follows the composer.d0 call made before the node setup, so
                    // both run in the same branch.
                    composer.q(true);
                } else {
                    composer.U();
                }
                // Kind 1 returns here. Kinds 0 and 2 leave the switch and reach the shared return
                // of z_2.a at the end.
                return z_2.a;
            }
            // The constructors only ever set kind to 0, 1 or 2, so this branch is reached only for
            // kind 2.
            default -> {
                oa.l_2 onDrawerToggle = (oa.l_2) this.handler;
                oa.l_2 onLoadRecordings = (oa.l_2) this.action;
                oa.l_2 onSignOut = (oa.l_2) this.owner;
                oa.l_2 onSignIn = (oa.l_2) this.state;
                oa.a_2 onOpenFileExplorer = (oa.a_2) this.modifier;
                oa.a_2 onOpenAddProvider = (oa.a_2) this.callbacks;
                k0_2 composer = (k0_2) p1;
                ((Integer) p2).getClass();
                // As in kind 0, the flags are always r_2.B(1), because the constructor's changed
                // argument was discarded.
                int changedFlags = r_2.B(1);
                SignInScreenImplKt.signInScreenImpl(onDrawerToggle, onLoadRecordings, this.onDismiss,
                        onSignOut, onSignIn, onOpenFileExplorer, onOpenAddProvider, composer, changedFlags);
            }
        }
        return z_2.a;
    }
}

/*
 * Collects library effects and acts on each one. A ShareUrl opens the system share chooser with
 * the URL as plain text. A ShowMessage picks one of four preset texts and hands a
 * MessageDisplayLambda for the snackbar host state to za.u_2.u with the stored scope. Any other
 * effect, or a message kind beyond the fourth, calls b0.d_2.c() and returns null instead of Unit.
 */
package app.recording3;

import android.content.Context;
import android.content.Intent;
import app.messages.MessageDisplayLambda;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class ShareEffectHandler implements FlowCollector {
    public final Context context;
    public final String copyText;
    public final String deleteText;
    public final String openText;
    public final androidx.compose.material3.SnackbarHostState hostState;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final String shareText;

    public ShareEffectHandler(Context context, String shareText, String copyText, String openText, String deleteText, kotlinx.coroutines.CoroutineScope coroutineScope, androidx.compose.material3.SnackbarHostState hostState) {
        this.context = context;
        this.shareText = shareText;
        this.copyText = copyText;
        this.openText = openText;
        this.deleteText = deleteText;
        this.scope = coroutineScope;
        this.hostState = hostState;
    }

    @Override // app.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        LibraryEffect effect = (LibraryEffect) obj;
        if (!(effect instanceof ShareUrl)) {
            if (!(effect instanceof ShowMessage)) {
                b0.d_2.c();
                return null;
            }
            // Pick the message text matching the failure kind
            int ordinal = ((ShowMessage) effect).kind.ordinal();
            String message;
            // Ordinals 0, 1, 2 and 3 map to shareText, copyText, openText and deleteText, so
            // reordering FileOperationFailure changes which text appears.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            b0.d_2.c();
                            return null;
                        }
                        message = this.deleteText;
                    } else {
                        message = this.openText;
                    }
                } else {
                    message = this.copyText;
                }
            } else {
                message = this.shareText;
            }
            // The block carries the host state and the chosen text, and it is handed to za.u_2.u
            // with the scope rather than shown directly inside emit.
            MessageDisplayLambda block = new MessageDisplayLambda(this.hostState, message, null, 1);
            za.u_2.u(this.scope, null, block, 3);
        } else {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", ((ShareUrl) effect).url);
            // startActivity uses the stored context, and the chooser is created with a null title.
            this.context.startActivity(Intent.createChooser(intent, null));
        }
        return Unit.INSTANCE;
    }
}

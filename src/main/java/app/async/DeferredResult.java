/*
 * Holds one outcome for a deferred operation, set once under the object's own lock, and hands it
 * to callbacks through a Handler. addListener either queues a PairHolder of success and failure
 * callbacks or, when an outcome is already stored, posts the matching callback at once.
 * setException stores the failure and then drains both lists, posting each failure listener and
 * each pending ValueHolder. The second constructor instead seeds value and a Pipeline with an
 * InstallState.
 */
package app.async;

import android.os.Handler;

import ba.k_2;
import ba.l_2;

import app.async2.JsonConstants;
import app.async2.LambdaRunner;
import app.async2.PairHolder;
import app.async2.ResumeWithException;
import app.async2.ResumeWithValue;
import app.async2.ValueHolder;

import gc.x_2;

import java.util.ArrayList;
import java.util.Iterator;

import pipeline.Pipeline;

import ru.rustore.sdk.appupdate.model.InstallState;

import app.tasks.Dispatcher;

public final class DeferredResult {
    public final Object listeners;
    public final Object pendingCallbacks;
    public volatile Object value;

    public DeferredResult() {
        this.listeners = new ArrayList();
        this.pendingCallbacks = new ArrayList();
    }

    public DeferredResult(InstallState initialValue) {
        this.listeners = new Object();
        Pipeline mFirstWorker = new Pipeline(2);
        this.pendingCallbacks = mFirstWorker;
        this.value = initialValue;
        mFirstWorker.setState(initialValue);
    }

    /**
     * Runs the action via a LambdaRunner posted to the Handler from JsonConstants.defaultFormat,
     * so callbacks never run on the caller's stack.
     */
    public static void postToMain(oa.a_2 action) {
        ((Handler) JsonConstants.defaultFormat.getValue()).post(new LambdaRunner(action, 0));
    }

    /** Queues the listeners, or delivers the stored outcome on the main thread if there is one. */
    public void addListener(x_2 onSuccess, x_2 onFailure) {
        Throwable exceptionOrNull;
        synchronized (this) {
            l_2 result = (l_2) this.value;
            // A null value means no outcome yet, so the pair waits for setException.
            if (result == null) {
                ((ArrayList) this.listeners).add(new PairHolder(onSuccess, onFailure));
                return;
            }
            Object outcome = result.l;
            // A k_2 outcome marks a failure; a success whose value is null posts nothing to
            // onSuccess.
            Object nonFailure = outcome instanceof k_2 ? null : outcome;
            exceptionOrNull = l_2.a(outcome);
            if (nonFailure != null && onSuccess != null) {
                postToMain(new ResumeWithValue(onSuccess, nonFailure, 0));
            }
            if (exceptionOrNull != null && onFailure != null) {
                postToMain(new ResumeWithException(onFailure, exceptionOrNull, 0));
            }
        }
    }

    public void setException(Throwable error) {
        synchronized (this) {
            // Only the first completion counts; later calls return without notifying anyone.
            if (((l_2) this.value) != null) {
                return;
            }
            // The value is stored before notifying, so a listener added afterwards is answered
            // directly instead of being queued.
            this.value = new l_2(ba.a_2.b(error));
            Iterator iterator = ((ArrayList) this.listeners).iterator();
            while (iterator.hasNext()) {
                PairHolder pairHolder = (PairHolder) iterator.next();
                x_2 failureListener = pairHolder.second;
                if (failureListener != null) {
                    postToMain(new ResumeWithException(failureListener, error, 1));
                }
                // Removing each entry empties the list, so every listener fires at most once.
                iterator.remove();
            }
            Iterator callbackIterator = ((ArrayList) this.pendingCallbacks).iterator();
            while (callbackIterator.hasNext()) {
                ValueHolder valueHolder = (ValueHolder) callbackIterator.next();
                postToMain(new Dispatcher(14, valueHolder, error));
                callbackIterator.remove();
            }
        }
    }
}

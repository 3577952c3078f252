/*
 * Resumption frame for FileSyncClient.scan: invokeSuspend records the resume value, sets the
 * label's top bit and returns whatever scan returns, unwrapped.
 */
package app.filesync.store;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanContinuation extends ContinuationImpl {
    public Object scanResult;
    public int scanLabel;
    public final FileSyncClient $scanner;

    public ScanContinuation(FileSyncClient scanner, ContinuationImpl completion) {
        super(completion);
        this.$scanner = scanner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.scanResult = result;
        scanLabel |= Integer.MIN_VALUE;
        return $scanner.scan(this);
    }
}

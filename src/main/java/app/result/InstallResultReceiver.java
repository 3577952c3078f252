/*
 * Turns an Android result code into a ResultCodeBase and settles the callback's emitter once:
 * failure-like codes fail it, OK and canceled succeed it. Codes -1, 0, 2, 9901 and 9902 map to
 * shared ResultCode instances and any other becomes a new CustomResultCode. The callback's mode
 * decides what a success carries and whether a plain failure becomes an InstallError.
 */
package app.result;

import android.os.Bundle;
import android.os.ResultReceiver;

import app.rx.SafeEmitter;
import app.ui.support.InstallCallback;

import errors.InstallError;

import runtime.UnitValue;

import ru.rustore.sdk.appupdate.errors.RuStoreInstallException;

public final class InstallResultReceiver extends ResultReceiver {
    public final InstallCallback callback;

    public InstallResultReceiver(InstallCallback callback) {
        // A null Handler makes ResultReceiver call onReceiveResult on whichever thread sends the
        // result.
        super(null);
        this.callback = callback;
    }

    @Override // android.os.ResultReceiver
    public final void onReceiveResult(int i, Bundle bundle) {
        ResultCodeBase customResultCode;
        super.onReceiveResult(i, bundle);
        // The later equals checks compare by reference, since neither ResultCode nor
        // ResultCodeBase overrides equals, so they match only because this switch hands out the
        // shared instances.
        switch (i) {
            case -1:
                customResultCode = ResultCode.resultOk;
                break;
            case 0:
                customResultCode = ResultCode.resultCanceled;
                break;
            case 2:
                customResultCode = ResultCode.resultFailure;
                break;
            case 9901:
                customResultCode = ResultCode.resultAborted;
                break;
            case 9902:
                customResultCode = ResultCode.resultRejected;
                break;
            default:
                customResultCode = new CustomResultCode(i);
                break;
        }
        InstallCallback installCallback = this.callback;
        switch (installCallback.mode) {
            case 0:
                SafeEmitter safeEmitter = installCallback.emitter;
                // Custom, aborted, rejected and failure codes fail with RuStoreInstallException
                // carrying the raw code; for example result 7 becomes CustomResultCode(7) and
                // fails with code 7.
                if (customResultCode instanceof CustomResultCode ? true : customResultCode.equals(ResultCode.resultAborted) ? true : customResultCode.equals(ResultCode.resultRejected) ? true : customResultCode.equals(ResultCode.resultFailure)) {
                    safeEmitter.fail(new RuStoreInstallException(customResultCode.getCode()));
                    break;
                } else if (!customResultCode.equals(ResultCode.resultCanceled) ? customResultCode.equals(ResultCode.resultOk) : true) {
                    safeEmitter.success(Integer.valueOf(customResultCode.getCode()));
                    break;
                }
                break;
            case 1:
                SafeEmitter safeEmitter2 = installCallback.emitter;
                boolean isFailure = customResultCode.equals(ResultCode.resultFailure);
                if (isFailure) {
                    // In mode 1 a failure alone becomes InstallError(3), and OK or canceled both
                    // succeed with Unit.
                    safeEmitter2.fail(new InstallError(3));
                    break;
                } else if (customResultCode instanceof CustomResultCode ? true : customResultCode.equals(ResultCode.resultAborted) ? true : customResultCode.equals(ResultCode.resultRejected)) {
                    safeEmitter2.fail(new RuStoreInstallException(customResultCode.getCode()));
                    break;
                } else if (!customResultCode.equals(ResultCode.resultOk) ? customResultCode.equals(ResultCode.resultCanceled) : true) {
                    safeEmitter2.success(UnitValue.INSTANCE);
                    break;
                }
                break;
            default:
                // Any mode other than 0 and 1 behaves exactly like mode 0.
                SafeEmitter safeEmitter3 = installCallback.emitter;
                if (customResultCode instanceof CustomResultCode ? true : customResultCode.equals(ResultCode.resultAborted) ? true : customResultCode.equals(ResultCode.resultRejected) ? true : customResultCode.equals(ResultCode.resultFailure)) {
                    safeEmitter3.fail(new RuStoreInstallException(customResultCode.getCode()));
                    break;
                } else if (!customResultCode.equals(ResultCode.resultCanceled) ? customResultCode.equals(ResultCode.resultOk) : true) {
                    safeEmitter3.success(Integer.valueOf(customResultCode.getCode()));
                    break;
                }
                break;
        }
    }
}

/*
 * Shared result codes for OK (-1), canceled (0), failure (2), aborted (9901) and rejected (9902),
 * all with kind 0; compare them by reference.
 */
package app.result;

public final class ResultCode extends ResultCodeBase {
    public static final ResultCode resultFailure = new ResultCode(2, 0);
    public static final ResultCode resultCanceled = new ResultCode(0, 0);
    public static final ResultCode resultOk = new ResultCode(-1, 0);
    public static final ResultCode resultAborted = new ResultCode(9901, 0);
    public static final ResultCode resultRejected = new ResultCode(9902, 0);

    public ResultCode(int i, int i2) {
        super(i, i2);
    }
}

/*
 * Carries an arbitrary integer result code with kind 0, keeping it in both the base value and
 * code.
 */
package app.result;

public final class CustomResultCode extends ResultCodeBase {
    public final int code;

    public CustomResultCode(int i) {
        super(i, 0);
        this.code = i;
    }

    @Override // app.result.ResultCodeBase
    public final int getCode() {
        return this.code;
    }
}

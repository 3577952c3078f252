/*
 * Holds an input source and a dispatcher in final fields set once by the constructor.
 */
package app.ui;

public final class InputContext {
    public final za.u0 dispatcher;
    public final v.e1_2 inputSource;

    public InputContext(v.e1_2 inputSource, za.u0 dispatcher) {
        this.inputSource = inputSource;
        this.dispatcher = dispatcher;
    }
}

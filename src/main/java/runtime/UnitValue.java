// Hand-on: runtime.UnitValue, the name app/mapping/ValueMapper and app/result/InstallResultReceiver give kotlin.Unit.
package runtime;

public final class UnitValue {
    private UnitValue() {}

    /** kotlin.Unit.INSTANCE. */
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}

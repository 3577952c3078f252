// Hand-on: app.base.Unit, the name decompiled Java callers give kotlin.Unit; they read it as Unit.instance or
// Unit.INSTANCE, both kotlin.Unit.INSTANCE.
package app.base;

public final class Unit {
    private Unit() {}

    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
    public static final kotlin.Unit instance = kotlin.Unit.INSTANCE;
}

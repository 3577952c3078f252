/*
 * Sets default menu spacing once, when the class initializes. DefaultPadding and DefaultOffset
 * both get 10, and DefaultModifier is built by chaining u1.n_2.a through q2.x_2.j with
 * DialogLambdas(1), then a3.r_2.a, then b0.f_2.u with DefaultOffset.
 */
package app.ui;

public abstract class MenuDefaults {
    public static final u1.q_2 DefaultModifier;
    public static final float DefaultOffset;
    public static final float DefaultPadding;

    static {
        float padding = 10;
        DefaultPadding = padding;
        DefaultOffset = padding;
        DialogLambdas firstLambda = new DialogLambdas(0);
        u1.n_2 modifier = u1.n_2.a;
        b0.f_2.u(a3.r_2.a(q2.x_2.j(modifier, firstLambda), true, new DocumentListRepository(0)), DefaultOffset, 0.0f, 2);
        DefaultModifier = b0.f_2.u(a3.r_2.a(q2.x_2.j(modifier, new DialogLambdas(1)), true, new DocumentListRepository(0)), 0.0f, DefaultOffset, 1);
    }
}

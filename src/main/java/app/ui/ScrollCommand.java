/*
 * Two-argument callback that repeats a style-providing call: kind 0 calls
 * Composables.provideStyle, any other kind GestureHandler.provideStyle, each with the stored
 * value, style, content and changed. The first argument must be the d1.k0_2 composer; the second
 * is cast to Integer only to fail fast on a wrong or null value.
 */
package app.ui;

public final class ScrollCommand implements oa.p {
  public final int kind;

  public final long value;

  public final d3.n0_2 style;

  public final oa.p content;

  public final int changed;

  public ScrollCommand(long value, d3.n0_2 style, oa.p content, int changed, int kind) {
    this.kind = kind;
    this.value = value;
    this.style = style;
    this.content = content;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    switch (this.kind) {
      case 0: {
        d1.k0_2 composer = (d1.k0_2) obj;
        ((Integer) obj2).intValue();
        // changed gets its lowest bit set before passing through d1.r_2.B.
        int flags = d1.r_2.B(this.changed | 1);
        Composables.provideStyle(this.value, this.style, this.content, composer, flags);
        break;
      }
      default: {
        d1.k0_2 composer = (d1.k0_2) obj;
        ((Integer) obj2).getClass();
        int flags = d1.r_2.B(this.changed | 1);
        GestureHandler.provideStyle(this.value, this.style, this.content, composer, flags);
        break;
      }
    }
    return ba.z_2.a;
  }
}

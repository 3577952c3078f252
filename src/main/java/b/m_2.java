// Hand-on for R8's outline class b.m_2 (string concatenations it outlined), as Java callers name it: only the
// members callers here use.
package b;

public final class m_2 {
    private m_2() {
    }

    /** a + id + b. */
    public static String h(String a, String b, long id) {
        return a + id + b;
    }

    /** a + i. */
    public static String e(int i, String a) {
        return a + i;
    }

    /** DoubleCheck.provider(new ProviderFactory(component, id)): binding id of the application component, built once. */
    public static z9.c_2 r(app.di.AppComponent component, int id) {
        return z9.a_2.a(new app.di.ProviderFactory(component, id));
    }
}

/*
 * Static table of seven n1.f_2 values created once when the class initializes, each from a fixed
 * int, its own content object and false. Keys A, B, E, F and G take od.m_2 instances with
 * arguments 10 to 14; keys C and D take a1.b_2 instances with 19 and 20.
 */
package recorder;

public abstract class RecorderKeys {
    public static final int version = 0;
    public static final int stable;
    public static final n1.f_2 keyA;
    public static final n1.f_2 keyB;
    public static final n1.f_2 keyC;
    public static final n1.f_2 keyD;
    public static final n1.f_2 keyE;
    public static final n1.f_2 keyF;
    public static final n1.f_2 keyG;

    static {
        stable = 0;
        od.m_2 content = new od.m_2(10);
        keyA = new n1.f_2(2100777782, content, false);
        content = new od.m_2(11);
        keyB = new n1.f_2(2064691322, content, false);
        a1.b_2 content2 = new a1.b_2(19);
        keyC = new n1.f_2(-2008593115, content2, false);
        content2 = new a1.b_2(20);
        keyD = new n1.f_2(1221598670, content2, false);
        content = new od.m_2(12);
        keyE = new n1.f_2(1941153116, content, false);
        content = new od.m_2(13);
        keyF = new n1.f_2(233957973, content, false);
        content = new od.m_2(14);
        keyG = new n1.f_2(-1849484494, content, false);
    }
}

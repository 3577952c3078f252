/*
 * Combines two booleans and a SectionTab into a kotlin.Triple inside a suspend lambda of arity 4.
 * invoke builds a fresh instance per call, copies the three values into its fields and runs
 * invokeSuspend at once. That step only builds and returns the Triple.
 */
package app.recording3;

public final class ToggleStateMapper extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    public boolean firstFlag;
    public boolean secondFlag;
    public SectionTab tab;

    public ToggleStateMapper(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The casts unbox the flags, so a null or non-Boolean input fails here before any instance
        // is built.
        boolean first = (Boolean) obj;
        boolean second = (Boolean) obj2;
        SectionTab sectionTab = (SectionTab) obj3;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) obj4;
        ToggleStateMapper mapper = new ToggleStateMapper(4, completion);
        mapper.firstFlag = first;
        mapper.secondFlag = second;
        mapper.tab = sectionTab;
        return mapper.invokeSuspend(ba.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean first = this.firstFlag;
        boolean second = this.secondFlag;
        SectionTab sectionTab = this.tab;
        ba.a_2.e(obj);
        return new kotlin.Triple(first, second, sectionTab);
    }
}

/*
 * close sends Unit.INSTANCE into the channel made by ne.l_2.c(0, 7, null).
 */
package texttoolbar;

import ba.Unit;

public final class ToolbarChannelHolder implements l0.g_2 {

    public final bb.e_2 channel = ne.l_2.c(0, 7, null);

    @Override
    public final void close() {
        this.channel.o(Unit.INSTANCE);
    }
}

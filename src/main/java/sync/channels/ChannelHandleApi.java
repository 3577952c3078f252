/*
 * The three operations ChannelHandle exposes and forwards to its owning channel.
 */
package sync.channels;

import fa.c_2;

public interface ChannelHandleApi {

    boolean completeExceptionally(Throwable th);

    Object sendItem(c_2 continuation, Object obj);

    Object offer(Object obj);
}

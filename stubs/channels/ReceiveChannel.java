// Stand-in for kotlinx.coroutines.channels.ReceiveChannel (kotlinx-coroutines).
package channels;

/**
 * The receiving side of a channel.
 */
public interface ReceiveChannel {
}

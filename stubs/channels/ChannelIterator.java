// Stand-in for kotlinx.coroutines.channels.ChannelIterator (kotlinx-coroutines).
package channels;

/**
 * The iterator over a receive channel.
 */
public interface ChannelIterator {
}

// Stand-in for kotlinx.coroutines.channels.ProducerScope (kotlinx-coroutines).
package channels;

/**
 * The scope of a coroutine that sends into a channel.
 */
public interface ProducerScope {
}

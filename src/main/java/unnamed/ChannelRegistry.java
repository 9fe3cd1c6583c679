/*
 * Hands out one logger per channel id, creating it on first request and caching it; all loggers it
 * creates share this registry's event queue.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public class ChannelRegistry implements StringResolver2
{
	volatile boolean closed = false;
	final Map<String, DelegatingLogger> channels = new ConcurrentHashMap<>();
	final LinkedBlockingQueue<QueuedEvent> eventQueue = new LinkedBlockingQueue<>();

	@Override
	public synchronized Channel resolve(String channelId)
	{

		DelegatingLogger attributedChannel = channels.get(channelId);
		if (attributedChannel == null)
		{
			// The closed flag is passed by value, so close() only affects loggers created after it
			// is called.
			attributedChannel = new DelegatingLogger(channelId, eventQueue, closed);
			channels.put(channelId, attributedChannel);
		}

		return attributedChannel;
	}

	public void clear()
	{
		channels.clear();
		eventQueue.clear();
	}

	public LinkedBlockingQueue<QueuedEvent> getEventQueue() {
		return eventQueue;
	}

	public List<DelegatingLogger> getChannels()
	{
		// Returns a copy, so channels added later do not change the list a caller already holds.
		return new ArrayList<>(channels.values());
	}

	public void close()
	{
		this.closed = true;
	}

}

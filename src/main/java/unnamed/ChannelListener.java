/*
 * Listener contract with a boolean canHandle test plus message and error callbacks that may throw
 * checked exceptions.
 */
package unnamed;

public interface ChannelListener {
	
	public boolean canHandle(PolicyRule messageType, EditResult channelIdentifier);
	
	public void onError(BaseSettingsView errorMsg, String channelIdentifier) throws CryptoException;
	
	public void onMessage(PolicyRule message, EditResult channelIdentifier) throws MessageException2;
	
	
}

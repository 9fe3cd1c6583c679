/*
 * No-op ChannelListener base: onMessage ignores its input and canHandle accepts every policy rule
 * and edit result.
 */
package unnamed;

public abstract class AbstractHandler implements ChannelListener {
    @Override
    public void onMessage(PolicyRule policyRule, EditResult editResult) throws MessageException2 {
    }

    @Override
    public boolean canHandle(PolicyRule policyRule, EditResult editResult) {
        return true;
    }
}

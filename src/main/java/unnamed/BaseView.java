package unnamed;

/**
 * Base of the screens' view contracts that presenters drive; each contract adds its own callbacks.
 */
public interface BaseView {
}

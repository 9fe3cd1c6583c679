package unnamed;

/**
 * The service container's configuration for the agent itself, as opposed to an app that embeds
 * the agent's components.
 */
public class DefaultComponentConfig {
}

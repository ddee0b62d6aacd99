package oceanic.properties;

/**
 * Properties of the agent's configuration.
 */
public enum AgentProperty {
	WARATEK_PROPERTIES
}

/*
 * Holds user-facing message text and the default properties file settings as static constants, so
 * text that changes per branding sits in one class with no instances.
 */
package oceanic;

import oceanic.properties.AgentProperty;

/**
 * Whitelabelable messages.
 */
public final class MessagesWhitelabel {

	/**
	 * Private, so code outside this class cannot create an instance.
	 */
	private MessagesWhitelabel() {
	}

	public static final String AGENT_NAME = "Acme Agent";
	public static final String PLEASE_CONTACT = "Please contact the Acme Support team for assistance.";
	public static final String ENABLE_SHOW_START = "Enable -Dcom.waratek.ShowStart=true for more details.";
	public static final String DEFAULT_PROPERTIES_FILENAME = "waratek.properties";
	/**
	 * The agent property that goes with the default properties filename above.
	 */
	public static final AgentProperty DEFAULT_FILENAME_PROPERTY = AgentProperty.WARATEK_PROPERTIES;
}

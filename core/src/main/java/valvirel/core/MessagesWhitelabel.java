/*
 * Constant branding text: an agent name, a support-contact sentence and an options table prefix.
 */
package valvirel.core;

public final class MessagesWhitelabel {

  public static final String AGENT_NAME = "Sentinel Agent";

  static final String PLEASE_CONTACT = "Please contact the Sentinel Support team for assistance.";

  static final String OPTIONS_TABLE_PREFIX = "Sentinel";

  /**
   * Private constructor blocks instantiation, so the constants are read statically.
   */
  private MessagesWhitelabel() {
  }
}

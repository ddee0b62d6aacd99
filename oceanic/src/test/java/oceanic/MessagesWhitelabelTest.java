/*
 * Checks that MessagesWhitelabel names the default properties-file property by this very enum
 * constant.
 */
package oceanic;

import static org.junit.Assert.assertSame;

import org.junit.Test;

import oceanic.properties.AgentProperty;

public class MessagesWhitelabelTest {

	@Test
	public void namesTheDefaultPropertiesFileProperty() {
		assertSame(AgentProperty.WARATEK_PROPERTIES, MessagesWhitelabel.DEFAULT_FILENAME_PROPERTY);
	}
}

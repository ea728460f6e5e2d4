/*
 * Serializable wrapper for a list of Apps that the no-argument constructor creates empty.
 */
package app.drararen;

import java.io.Serializable;
import java.util.ArrayList;

public class SerialRecentApp implements Serializable {
	private static final long serialVersionUID = 7568414868565370721L;

	public SerialRecentApp() {
		seRecentApp = new ArrayList<Apps>();
	}

	ArrayList<Apps> seRecentApp;

}

/*
 * Serializable wrapper around a list of Apps, initialized empty.
 */
package app.drararen;

import java.io.Serializable;
import java.util.ArrayList;

class SerialHomePage implements Serializable {
	private static final long serialVersionUID = -1486077555635448456L;
	ArrayList<Apps> seHomePageApp = new ArrayList<>();
}

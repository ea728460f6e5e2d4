/*
 * Serializable wrapper holding an ItemContainer list, created empty on construction.
 */
package app.drararen;

import java.io.Serializable;
import java.util.ArrayList;

class SerialDockApps implements Serializable {
	private static final long serialVersionUID = -4460880595367951294L;
	ArrayList<ItemContainer> seHomePageApp = new ArrayList<>();
}

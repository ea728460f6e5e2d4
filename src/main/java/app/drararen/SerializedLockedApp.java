/*
 * Serializable holder of an ItemContainer list, created empty on construction.
 */
package app.drararen;

import java.io.Serializable;
import java.util.ArrayList;

public class SerializedLockedApp implements Serializable {
	private static final long serialVersionUID = -5203440286148944205L;
	ArrayList<ItemContainer> selockApp = new ArrayList<>();
}

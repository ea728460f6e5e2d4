/*
 * Serializable holder of a public ItemContainer list, created empty on construction.
 */
package app.drararen;

import java.io.Serializable;
import java.util.ArrayList;

public class SerializeHideApp implements Serializable {
	private static final long serialVersionUID = -4854359261849642233L;

	public ArrayList<ItemContainer> sehideApp = new ArrayList<>();
}

/*
 * Serializable holder for a WidgetSetted list that the constructor initializes as empty.
 */
package app.drararen;

import java.io.Serializable;
import java.util.ArrayList;

class SerialWidget implements Serializable {
	private static final long serialVersionUID = 5463711138498836548L;
	public SerialWidget() {
		widgetSetteds = new ArrayList<WidgetSetted>();
	}
	ArrayList<WidgetSetted> widgetSetteds;
}

/*
 * Serializable holder for a WidgetSetted list that the constructor initializes as an empty
 * ArrayList.
 */
package app.drararen;

import java.io.Serializable;
import java.util.ArrayList;

public class SerialWidgetQuick implements Serializable {
	private static final long serialVersionUID = 6595093155453134281L;
	public SerialWidgetQuick() {
		widgetSetteds = new ArrayList<WidgetSetted>();
	}
	ArrayList<WidgetSetted> widgetSetteds;
}

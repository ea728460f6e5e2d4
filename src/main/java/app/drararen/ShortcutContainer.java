/*
 * Serializable record of a shortcut's URI, label, app id, identifier and icon location. The icon
 * Bitmap is transient, so serialization drops it and getIcon returns null after a round trip
 * unless icon is set again; only the strings survive.
 */
package app.drararen;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ShortcutContainer implements Serializable {
	private static final long serialVersionUID = -7622832339855120555L;
	String URI, label, appUID, UUIDIdentifyer, iconLocation;
	transient Bitmap icon;

	public ShortcutContainer(Bitmap icon, String URI, String label, String appUID) {

		this.icon = icon;
		this.URI = URI;
		this.label = label;
		// self-assignment: iconLocation keeps its current value
		this.iconLocation = iconLocation;
		this.appUID = appUID;
		// self-assignment: UUIDIdentifyer keeps its current value
		this.UUIDIdentifyer = UUIDIdentifyer;

	}

	public Bitmap getIcon() {
		return icon;

	}

	public String getLabel() {
		return label;
	}
}

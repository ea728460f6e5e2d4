/*
 * Serializable holder of an untyped ArrayList, created empty; no element type is enforced.
 */
package app.drararen;

import java.io.Serializable;
import java.util.ArrayList;

public class SerializedFavContact implements Serializable {
	private static final long serialVersionUID = -8233672558519951037L;
	ArrayList sefavcontact = new ArrayList();
}

/*
 * Serializable holder of an untyped ArrayList, created empty, so any element type is accepted.
 */
package app.drararen;

import java.io.Serializable;
import java.util.ArrayList;

public class SerializeFavApps implements Serializable {
	private static final long serialVersionUID = -836163245014820836L;
ArrayList sefavApp = new ArrayList();
}

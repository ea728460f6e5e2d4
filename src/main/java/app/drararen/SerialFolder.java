/*
 * Serializable wrapper holding a FolderSerData list, created empty on construction.
 */
package app.drararen;

import java.io.Serializable;
import java.util.ArrayList;

class SerialFolder implements Serializable {
	private static final long serialVersionUID = -1613413490224642562L;
	ArrayList<FolderSerData> seHomePagefolder = new ArrayList<>();	
}

/*
 * Serializable wrapper holding a FolderSerDock list, created empty on construction.
 */
package app.drararen;

import java.io.Serializable;
import java.util.ArrayList;

public class SerialFolderDock implements Serializable {
	private static final long serialVersionUID = -5703127914708116112L;
	ArrayList<FolderSerDock> seHomePagefolder = new ArrayList<>();	
}

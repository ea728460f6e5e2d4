/*
 * Serializable holder for a list of apps, starting as an empty list.
 */
package app.drararen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuickShortcutSerializableData implements Serializable {
    List apps = new ArrayList();
}

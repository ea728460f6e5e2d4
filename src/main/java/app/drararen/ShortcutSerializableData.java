/*
 * Serializable holder for a list of ShortcutPac, which the constructor sets to an empty ArrayList.
 */
package app.drararen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShortcutSerializableData implements Serializable {
    private static final long serialVersionUID = 2292680772212306903L;
    List<ShortcutPac> apps;

    public ShortcutSerializableData() {
        apps = new ArrayList<>();
    }
}

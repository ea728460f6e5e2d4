/*
 * Each public read/write pair ties one holder type to one fixed file name, and the private read
 * and write do the file work for all of them. The file names are distinct, so the holders never
 * overwrite each other. Nothing is cached, and no call order is needed: each read deserializes the
 * file afresh, and each write replaces it whole.
 */
package app.drararen;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps the launcher's state: each Serializable holder is written whole, with Java serialization,
 * to its own file in the app's private files directory. A read of a file that was never written
 * returns null, and callers then start from a new instance.
 */
public class LauncherDataStore {

    /**
     * Returns the deserialized object, or null when the file is missing or cannot be read back;
     * the stream is closed on every path.
     */
    private static Object read(Context context, String name) {
        FileInputStream fileIn = null;
        ObjectInputStream in = null;
        try {
            fileIn = context.openFileInput(name);
            in = new ObjectInputStream(fileIn);
            return in.readObject();
        } catch (FileNotFoundException e) {
            // A missing file is the normal first-run case, so it returns null without printing a
            // trace.
            return null;
        } catch (IOException | ClassNotFoundException e) {
            // An unreadable stream or a class that cannot be loaded also gives null, so callers
            // cannot tell it apart from a missing file.
            e.printStackTrace();
            return null;
        } finally {
            // Closing the ObjectInputStream also closes fileIn beneath it. When the
            // ObjectInputStream constructor threw while reading the header, in is still null, so
            // fileIn is closed directly.
            InputStream stream = in != null ? in : fileIn;
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Failures are only printed, so the caller is never told whether the state was saved.
     */
    private static void write(Serializable data, Context context, String name) {
        ObjectOutputStream out = null;
        try {
            // MODE_PRIVATE truncates any existing file, so each write replaces the whole previous
            // state rather than appending to it.
            out = new ObjectOutputStream(context.openFileOutput(name, Context.MODE_PRIVATE));
            out.writeObject(data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    // Closing flushes the buffered object data to the file, so the write is
                    // incomplete until this runs.
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static SerialHomePage readHomePage(Context context) {
        // A null from read passes the cast, but a file holding another type would throw
        // ClassCastException here in the caller.
        return (SerialHomePage) read(context, "home_page");
    }

    public static void writeHomePage(SerialHomePage data, Context context) {
        write(data, context, "home_page");
    }

    public static SerialFolder readFolder(Context context) {
        return (SerialFolder) read(context, "folder");
    }

    public static void writeFolder(SerialFolder data, Context context) {
        write(data, context, "folder");
    }

    public static SerialDockApps readDockApps(Context context) {
        return (SerialDockApps) read(context, "dock_apps");
    }

    public static void writeDockApps(SerialDockApps data, Context context) {
        write(data, context, "dock_apps");
    }

    public static SerialFolderDock readDockFolder(Context context) {
        return (SerialFolderDock) read(context, "dock_folder");
    }

    public static void writeDockFolder(SerialFolderDock data, Context context) {
        write(data, context, "dock_folder");
    }

    public static SerializeFavApps readFavApps(Context context) {
        return (SerializeFavApps) read(context, "fav_apps");
    }

    public static void writeFavApps(SerializeFavApps data, Context context) {
        write(data, context, "fav_apps");
    }

    public static SerializedFavContact readFavContact(Context context) {
        return (SerializedFavContact) read(context, "fav_contact");
    }

    public static void writeFavContact(SerializedFavContact data, Context context) {
        write(data, context, "fav_contact");
    }

    public static SerializeHideApp readHideApps(Context context) {
        return (SerializeHideApp) read(context, "hide_apps");
    }

    public static void writeHideApps(SerializeHideApp data, Context context) {
        write(data, context, "hide_apps");
    }

    public static SerializedLockedApp readLockedApps(Context context) {
        return (SerializedLockedApp) read(context, "locked_apps");
    }

    public static void writeLockedApps(SerializedLockedApp data, Context context) {
        write(data, context, "locked_apps");
    }

    public static SerializableCategories readCategories(Context context) {
        return (SerializableCategories) read(context, "categories");
    }

    public static void writeCategories(SerializableCategories data, Context context) {
        write(data, context, "categories");
    }

    public static QuickShortcutSerializableData readQuickShortcutData(Context context) {
        return (QuickShortcutSerializableData) read(context, "quick_shortcut");
    }

    public static void writeQuickShortcutData(QuickShortcutSerializableData data, Context context) {
        write(data, context, "quick_shortcut");
    }

    public static SerialWidgetQuick readQuickWidget(Context context) {
        return (SerialWidgetQuick) read(context, "quick_widget");
    }

    public static void writeQuickWidget(SerialWidgetQuick data, Context context) {
        write(data, context, "quick_widget");
    }

    public static SerialRecentApp readRecentApp(Context context) {
        return (SerialRecentApp) read(context, "recent_app");
    }

    public static void writeRecentApp(SerialRecentApp data, Context context) {
        write(data, context, "recent_app");
    }

    public static ShortcutSerializableData readShortcutData(Context context) {
        return (ShortcutSerializableData) read(context, "shortcut");
    }

    public static void writeShortcutData(ShortcutSerializableData data, Context context) {
        write(data, context, "shortcut");
    }

    public static SerialWidget readWidget(Context context) {
        return (SerialWidget) read(context, "widget");
    }

    public static void writeWidget(SerialWidget data, Context context) {
        write(data, context, "widget");
    }
}

/*
 * Serializable record of a folder on a home page: its page, row, column, pixel position, names and
 * item list. addFolderToLayout passes these, with the caller's layout, sizes, settings and
 * callbacks, to host.setupLayout; pageNum is given in two argument positions.
 */
package app.drararen;

import android.content.SharedPreferences;
import android.widget.RelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;

class FolderSerData implements Serializable {
    static final long serialVersionUID = 4144255086798034318L;
    int column;
    ArrayList foldarData;
    String folderName;
    String folderNameScreen;
    String id;
    int left;
    int pageNum;
    int row;
    int top;

    void addFolderToLayout(RelativeLayout parentLayout, int widthPixels, int heightPixels, SharedPreferences settings, PageLayoutCallback listener, IconLayoutHost host, PopupController popupController) {
        host.setupLayout(parentLayout, widthPixels, heightPixels, this.pageNum, settings, listener, host, popupController, this.foldarData, this.id, this.pageNum, this.row, this.column, this.folderName, this.folderNameScreen);
    }
}

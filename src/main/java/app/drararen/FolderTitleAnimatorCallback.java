/*
 * Reveals the folder popup's title once the popup's fade-in animation ends, so the title is not
 * shown while the popup fades in.
 */
package app.drararen;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

class FolderTitleAnimatorCallback implements YoYo.AnimatorCallback {
    final FolderView folder;

    FolderTitleAnimatorCallback(FolderView folder) {
        this.folder = folder;
    }

    public void call(Animator animator) {
        this.folder.folderPopup.findViewById(R.id.folder_title).setVisibility(View.VISIBLE);
    }
}

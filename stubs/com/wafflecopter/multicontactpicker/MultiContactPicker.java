/*
 * Collects the picker options into an Intent for MultiContactPickerActivity and starts it for a
 * result, so showPickerForResult must come after the setters: it sends the Intent as built so far.
 * The open animations are applied right after the start, while the close animations travel in the
 * Intent for the picker's finish to apply.
 */
package com.wafflecopter.multicontactpicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for MultiContactPicker's MultiContactPicker: a builder that opens
 * MultiContactPickerActivity for a result. The picker is a plain list: the colours of a
 * fast-scroll bubble and search icon have nothing to colour, and contacts are always read before
 * the list shows (as LOAD_SYNC asks).
 */
public final class MultiContactPicker {
    public static final int CHOICE_MODE_MULTIPLE = 0;
    public static final int LOAD_SYNC = 1;

    private MultiContactPicker() {
    }

    public static final class Builder {
        private final Activity activity;
        private final Intent intent;
        private Integer openEnterAnimation;
        private Integer openExitAnimation;

        public Builder(Activity activity) {
            this.activity = activity;
            this.intent = new Intent(activity, MultiContactPickerActivity.class);
        }

        public Builder hideScrollbar(boolean hide) {
            intent.putExtra(MultiContactPickerActivity.EXTRA_HIDE_SCROLLBAR, hide);
            return this;
        }

        public Builder showTrack(boolean show) {
            intent.putExtra(MultiContactPickerActivity.EXTRA_SHOW_TRACK, show);
            return this;
        }

        public Builder searchIconColor(Integer color) {
            return this;
        }

        public Builder setChoiceMode(int choiceMode) {
            intent.putExtra(MultiContactPickerActivity.EXTRA_CHOICE_MODE, choiceMode);
            return this;
        }

        public Builder handleColor(int color) {
            return this;
        }

        public Builder bubbleColor(int color) {
            return this;
        }

        public Builder bubbleTextColor(int color) {
            return this;
        }

        public Builder setTitleText(String title) {
            intent.putExtra(MultiContactPickerActivity.EXTRA_TITLE, title);
            return this;
        }

        /** The contacts (by contact ID) that start ticked. */
        public Builder setSelectedContacts(String... contactIds) {
            intent.putStringArrayListExtra(MultiContactPickerActivity.EXTRA_SELECTED, new ArrayList<>(Arrays.asList(contactIds)));
            return this;
        }

        public Builder setLoadingType(int loadingType) {
            return this;
        }

        public Builder limitToColumn(LimitColumn column) {
            intent.putExtra(MultiContactPickerActivity.EXTRA_LIMIT_COLUMN, column.name());
            return this;
        }

        public Builder setActivityAnimations(Integer openEnter, Integer openExit, Integer closeEnter, Integer closeExit) {
            openEnterAnimation = openEnter;
            openExitAnimation = openExit;
            intent.putExtra(MultiContactPickerActivity.EXTRA_CLOSE_ENTER, closeEnter);
            intent.putExtra(MultiContactPickerActivity.EXTRA_CLOSE_EXIT, closeExit);
            return this;
        }

        public void showPickerForResult(int requestCode) {
            activity.startActivityForResult(intent, requestCode);
            if (openEnterAnimation != null && openExitAnimation != null) {
                activity.overridePendingTransition(openEnterAnimation, openExitAnimation);
            }
        }
    }
}

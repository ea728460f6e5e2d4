/*
 * Builds the picker screen in code. onCreate loads the contacts on the main thread and shows their
 * names in a ListView, in single or multiple choice mode; with no choice-mode extra, the list is
 * multiple choice. Rows whose contact ID was passed in start ticked, and OK returns the ticked
 * contacts in list order.
 */
package com.wafflecopter.multicontactpicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Stand-in for MultiContactPicker's picker screen: lists the contacts, lets the user tick some and
 * returns them as ArrayList<ContactResult> under "extra_result_selection" with RESULT_OK. Back
 * returns RESULT_CANCELED. The caller must hold READ_CONTACTS.
 */
public class MultiContactPickerActivity extends Activity {
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_CHOICE_MODE = "choice_mode";
    static final String EXTRA_SELECTED = "selected_contacts";
    static final String EXTRA_LIMIT_COLUMN = "limit_column";
    static final String EXTRA_HIDE_SCROLLBAR = "hide_scrollbar";
    static final String EXTRA_SHOW_TRACK = "show_track";
    static final String EXTRA_CLOSE_ENTER = "close_enter";
    static final String EXTRA_CLOSE_EXIT = "close_exit";
    private static final String EXTRA_RESULT_SELECTION = "extra_result_selection";

    private ArrayList<ContactResult> contacts;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        contacts = RxContacts.load(getContentResolver(), LimitColumn.PHONE.name().equals(intent.getStringExtra(EXTRA_LIMIT_COLUMN)));
        boolean multiple = intent.getIntExtra(EXTRA_CHOICE_MODE, MultiContactPicker.CHOICE_MODE_MULTIPLE) == MultiContactPicker.CHOICE_MODE_MULTIPLE;

        ArrayList<String> names = new ArrayList<>();
        for (ContactResult contact : contacts) {
            names.add(contact.getDisplayName());
        }
        listView = new ListView(this);
        listView.setChoiceMode(multiple ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, multiple
                ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_single_choice, names));
        listView.setVerticalScrollBarEnabled(!intent.getBooleanExtra(EXTRA_HIDE_SCROLLBAR, false));
        listView.setFastScrollEnabled(intent.getBooleanExtra(EXTRA_SHOW_TRACK, false));
        ArrayList<String> selected = intent.getStringArrayListExtra(EXTRA_SELECTED);
        if (selected != null) {
            for (int i = 0; i < contacts.size(); i++) {
                if (selected.contains(contacts.get(i).getContactID())) {
                    listView.setItemChecked(i, true);
                }
            }
        }

        TextView title = new TextView(this);
        title.setText(intent.getStringExtra(EXTRA_TITLE));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelection();
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(done, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void returnSelection() {
        ArrayList<ContactResult> picked = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < contacts.size(); i++) {
            if (checked.get(i)) {
                picked.add(contacts.get(i));
            }
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, picked));
        finish();
    }

    /**
     * Overridden so that every way of closing, Back included, plays the close animations, but only
     * when both of them were given.
     */
    @Override
    public void finish() {
        super.finish();
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_CLOSE_ENTER) && intent.hasExtra(EXTRA_CLOSE_EXIT)) {
            overridePendingTransition(intent.getIntExtra(EXTRA_CLOSE_ENTER, 0), intent.getIntExtra(EXTRA_CLOSE_EXIT, 0));
        }
    }
}

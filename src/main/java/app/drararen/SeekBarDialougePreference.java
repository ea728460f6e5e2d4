/*
 * Implements an integer preference edited in a dialog with a SeekBar. The constructor reads
 * dialogMessage and the android text attribute (used as a unit suffix), and picks maxValue and
 * defaultValue from the key through GridMath.matchesKey. onCreateDialogView builds the title,
 * value label and bar and loads the stored value. onProgressChanged enforces per-key minimums and
 * shows the number with its suffix. The positive button, rewired in showDialog, saves the value
 * and sets ScreenUtils change flags. progress carries the value between onSetInitialValue, dialog
 * creation and saving.
 */
package app.drararen;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;


public class SeekBarDialougePreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
	private SeekBar seekBar;
	private TextView titleView;
	private String dialogMessage, unitSuffix;
	/**
	 * Both stay 0 when the key matches none of the constructor checks, which gives a bar with a
	 * maximum of 0.
	 */
	private int maxValue, defaultValue;
	/**
	 * Value the bar opens with; it is updated on save, not on every drag.
	 */
	private int progress = 0;
	private TextView valueView;
	private Context context;

	public SeekBarDialougePreference(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		// get attributes specified in XML

		int dialogMessageId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "dialogMessage", 0);
		// A resource reference wins; otherwise the raw attribute string is used, which is null
		// when the attribute is absent.
		if (dialogMessageId == 0)
			dialogMessage = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "dialogMessage");

		else
			dialogMessage = (this.context).getString(dialogMessageId);


		// The android:text attribute is reused as the suffix shown after the number, so value 100
		// with text "%" displays "100 %".
		int unitSuffix = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
		if (unitSuffix == 0)
			this.unitSuffix = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
		else
			this.unitSuffix = (this.context).getString(unitSuffix);

		// Each check is an independent if, so if several matched, the last one would win. Count
		// keys (rows, columns) get a maximum of 7, and size keys get 150.
		if (GridMath.matchesKey(this, R.string.drawer_row, getKey())) {
			maxValue = 7;
			defaultValue = 5;

		}
		if (	GridMath.matchesKey(this, R.string.drawer_column, getKey())) {
			maxValue = 7;
			defaultValue = 4;

		}
		if (GridMath.matchesKey(this, R.string.drawer_icon_size, getKey())) {
			maxValue = 150;
			defaultValue = 100;
		}
		if (GridMath.matchesKey(this, R.string.drawer_font_size, getKey())) {
			maxValue = 150;
			defaultValue = 100;
		}
		if (GridMath.matchesKey(this, R.string.folder_icon_size, getKey())) {
			maxValue = 150;
			defaultValue = 100;
		}
		if (
				GridMath.matchesKey(this, R.string.folder_fontSize_seekBar, getKey())) {
			maxValue = 150;
			defaultValue = 100;
		}
		if (
				GridMath.matchesKey(this, R.string.dock_icon_size, getKey())) {
			maxValue = 150;
			defaultValue = 100;
		}
		if (
				GridMath.matchesKey(this, R.string.dock_font_size, getKey())) {
			maxValue = 150;
			defaultValue = 100;
		}
		if (
				GridMath.matchesKey(this, R.string.dock_icon_size, getKey())) {
			maxValue = 150;
			defaultValue = 100;
		}
		if (
				GridMath.matchesKey(this, R.string.dock_font_size, getKey())) {
			maxValue = 150;
			defaultValue = 100;
		}
		if (
				GridMath.matchesKey(this, R.string.dock_column, getKey())) {
			maxValue = 7;
			defaultValue = 5;
		}
		if (
				GridMath.matchesKey(this, R.string.folder_column, getKey())) {
			maxValue = 7;
			defaultValue = 4;
		}
		if (
				GridMath.matchesKey(this, R.string.desktop_column, getKey())) {
			maxValue = 7;
			defaultValue = 5;
		}
		if (
				GridMath.matchesKey(this, R.string.desktop_row, getKey())) {
			maxValue = 7;
			defaultValue = 5;
		}
		if (
				GridMath.matchesKey(this, R.string.desktop_icon_size, getKey())) {
			maxValue = 150;
			defaultValue = 100;
		}
		if (
				GridMath.matchesKey(this, R.string.desktop_font_size, getKey())) {
			maxValue = 150;
			defaultValue = 100;
		}
		// Dot size shares the 150 maximum but starts at 40, and onProgressChanged sets no minimum
		// for it, so it can reach 0.
		if (
				GridMath.matchesKey(this, R.string.dot_size, getKey())) {
			maxValue = 150;
			defaultValue = 40;
		}

	}

	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);
		// Runs after onCreateDialogView and reapplies the range and value to the bar built there.
		seekBar.setMax(maxValue);
		seekBar.setProgress(progress);
	}

	@Override
	public void onClick(View view) {

		// When persistence is off, the tap only dismisses the dialog, so the chosen value is
		// dropped.
		if (shouldPersist()) {
			progress = seekBar.getProgress();
			// The value is stored before callChangeListener, so the listener's return value does
			// not stop the save.
			persistInt(seekBar.getProgress());
			callChangeListener(seekBar.getProgress());
			// getKey() must be non-null here. The dock column key sets itemsChanged, folder and
			// desktop grid keys set homeDataChanged, and drawer grid keys set appsChanged; size
			// keys set no flag.
			if (getKey().equalsIgnoreCase(
					getContext().getResources().getString(R.string.dock_column))) {
				ScreenUtils.itemsChanged = true;
			}

			if (getKey().equalsIgnoreCase(
					getContext().getResources().getString(R.string.folder_column))) {
				ScreenUtils.homeDataChanged = true;
			}
			if (getKey().equalsIgnoreCase(
					getContext().getResources().getString(R.string.desktop_row))
					|| getKey().equalsIgnoreCase(
					getContext().getResources().getString(R.string.desktop_column))

					) {
				ScreenUtils.homeDataChanged = true;
			}
			if (getKey().equalsIgnoreCase(
					getContext().getResources().getString(R.string.drawer_row))
					|| getKey().equalsIgnoreCase(
					getContext().getResources().getString(R.string.drawer_column))

					) {
				ScreenUtils.appsChanged = true;
			}
		}

		((AlertDialog) getDialog()).dismiss();

	}

	@Override
	protected View onCreateDialogView() {
		LinearLayout.LayoutParams params;
		// Padding values are raw pixels, not dp.
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(6, 6, 6, 6);

		titleView = new TextView(context);

		titleView.setPadding(30, 10, 30, 10);

		if (dialogMessage != null)
			titleView.setText(dialogMessage);
		layout.addView(titleView);

		valueView = new TextView(context);
		valueView.setGravity(Gravity.CENTER_HORIZONTAL);
		// The value label is shown at 32 sp.
		valueView.setTextSize(32);
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(valueView, params);

		seekBar = new SeekBar(context);
		seekBar.setOnSeekBarChangeListener(this);
		layout.addView(seekBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		// progress is overwritten with the stored value, and defaultValue is used when nothing has
		// been stored yet.
		if (shouldPersist())
			progress = getPersistedInt(defaultValue);

		// setProgress calls onProgressChanged only when the value differs from the bar's initial
		// 0, which is what fills valueView. A stored 0 therefore leaves the label empty.
		seekBar.setMax(maxValue);
		seekBar.setProgress(progress);
		return layout;
	}

	/**
	 * Enforces minimums by key: grid counts at least 2 and size keys at least 20. A drag to 1 on
	 * drawer_row snaps the bar to 2 and shows "2". The seek.setProgress call re-enters this method
	 * with the clamped value, which then passes the check.
	 */
	public void onProgressChanged(SeekBar seek, int newValue, boolean fromTouch) {
		if (GridMath.matchesKey(this, R.string.drawer_row, getKey())) {
			if (newValue < 2) {
				newValue = 2;
				seek.setProgress(2);
			}
		}
		if (GridMath.matchesKey(this, R.string.drawer_column, getKey())) {
			if (newValue < 2) {

				newValue = 2;
				seek.setProgress(2);
			}
		}
		if (GridMath.matchesKey(this, R.string.dock_column, getKey())) {
			if (newValue < 2) {
				newValue = 2;

				seek.setProgress(2);
			}
		}
		if (GridMath.matchesKey(this, R.string.drawer_icon_size, getKey())) {

			if (newValue < 20) {
				newValue = 20;

				seek.setProgress(20);
			}
		}
		if (GridMath.matchesKey(this, R.string.drawer_font_size, getKey())) {

			if (newValue < 20) {
				newValue = 20;

				seek.setProgress(20);
			}
		}
		if (GridMath.matchesKey(this, R.string.dock_font_size, getKey())) {

			if (newValue < 20) {
				newValue = 20;

				seek.setProgress(20);
			}
		}
		if (GridMath.matchesKey(this, R.string.dock_icon_size, getKey())) {

			if (newValue < 20) {
				newValue = 20;

				seek.setProgress(20);
			}
		}
		if (GridMath.matchesKey(this, R.string.desktop_column, getKey())) {
			if (newValue < 2) {

				newValue = 2;
				seek.setProgress(2);
			}
		}
		if (GridMath.matchesKey(this, R.string.folder_column, getKey())) {
			if (newValue < 2) {

				newValue = 2;
				seek.setProgress(2);
			}
		}


		if (GridMath.matchesKey(this, R.string.folder_fontSize_seekBar, getKey())) {
			if (newValue < 20) {

				newValue = 20;
				seek.setProgress(20);
			}
		}
		if (GridMath.matchesKey(this, R.string.folder_icon_size, getKey())) {
			if (newValue < 20) {

				newValue = 20;
				seek.setProgress(20);
			}
		}


		if (GridMath.matchesKey(this, R.string.desktop_row, getKey())) {


			if (newValue < 2) {
				newValue = 2;
				seek.setProgress(newValue);

			}
		}
		if (GridMath.matchesKey(this, R.string.desktop_icon_size, getKey())) {


			if (newValue < 20) {
				newValue = 20;

				seek.setProgress(20);


			}
		}
		if (GridMath.matchesKey(this, R.string.desktop_font_size, getKey())) {


			if (newValue < 20) {
				newValue = 20;

				seek.setProgress(20);


			}
		}
		// With a suffix, the label is the number, a space and the suffix; without one, it is just
		// the number.
		String t = String.valueOf(newValue);
		valueView.setText(unitSuffix != null ? t.concat(GridMath.newBuilder(" ").append(unitSuffix).toString()) : t);
	}

	/**
	 * When restore is true, the stored value is used (or this.defaultValue, or 0 if persistence is
	 * off); otherwise the supplied default is cast to Integer. The parameter shadows the field,
	 * which is why this.defaultValue is written out.
	 */
	protected void onSetInitialValue(boolean restore, Object defaultValue) {
		super.onSetInitialValue(restore, defaultValue);

		if (restore)
			progress = shouldPersist() ? getPersistedInt(this.defaultValue) : 0;
		else
			progress = (Integer) defaultValue;

	}

	public void onStartTrackingTouch(SeekBar seek) {
	}

	public void onStopTrackingTouch(SeekBar seek) {
	}

	/**
	 * getButton needs the dialog to be shown, so this runs after super.showDialog. Replacing the
	 * positive button's listener sends taps to onClick(View) above, which saves and then
	 * dismisses.
	 */
	public void showDialog(Bundle state) {
		super.showDialog(state);

		Button positiveButton = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
		positiveButton.setOnClickListener(this);

	}

}

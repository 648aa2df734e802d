/*
 * Handles the save button of the preset-name dialog. The typed text is first checked against
 * reserved names that open developer dialogs or just close the dialog. Any other name is written
 * to the eqpreset table through activity.dbHelper: a new row when no preset has that name, an
 * update of the existing row otherwise. Afterwards it reloads presets and the equalizer, hides the
 * keyboard and selects the saved preset in activity.presetSpinner.
 */
package app.equalizer.dialogs;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.frack.spotiq.MainActivity;
import com.frack.spotiq.R;

import logging.ExceptionLogger;

public final class PresetSaveListener
		implements DialogInterface.OnClickListener {

	public final MainActivity activity;
	/**
	 * The dialog's text field; its text is read again in every branch.
	 */
	public final EditText inputField;
	
		
	
	public PresetSaveListener (MainActivity mainActivity, EditText editText) {
		this.activity=mainActivity;
		this.inputField = editText;		
	}

	/**
	 * Branches are tested in order, and String.matches compares the whole text, so at most one
	 * branch runs.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// special names open developer dialogs instead of saving a preset
		if (inputField.getText().toString().matches("")) {
			// The first branch shows the empty-name alert and writes nothing to the database.
			Toast.makeText(this.activity ,
					activity.getString(R.string.eq_alert_empty_name),
					Toast.LENGTH_SHORT).show();
			
		} 
		else if (inputField.getText().toString().matches("dev@example")) {
			
			dialog.dismiss();
		
			// Each of the three buttons gets a listener bound to the same activity. The message
			// includes activity.getDebugInfo().
			new AlertDialog.Builder(this.activity)
	    	.setTitle("Developer Options")
	    	.setMessage("TestMessage: " + this.activity.getDebugInfo())
			
			.setPositiveButton("UnregisterReveiver", new UnregisterSpotifyReceiverClickListener(this.activity))
			.setNegativeButton("PrepareEqualizer", new ReapplyEqualizerClickListener(this.activity))
			.setNeutralButton("PrepareEqLocalCalls", new EffectsEnableClickListener(this.activity))
					
			.show();
		}
		else if (inputField.getText().toString().matches("dev@example_dev_bp")) {
			
			dialog.dismiss();
		
			// The positive button's listener is an EmptyClickListener, and the negative button's
			// only dismisses the dialog.
			new AlertDialog.Builder(this.activity)
	    	.setTitle("Developer Billing Option")
	    	.setMessage("Press only the button requested by the Support team")
			
			.setPositiveButton("Consume_Purchased_Products", new EmptyClickListener()) 
			.setNegativeButton("Restore_Purchases_Subscriptions", new DismissDialogClickListener())
					
			.show();
		}
		
		else if (inputField.getText().toString().matches("dev@example_consume")) {
			
			// This reserved name closes the dialog and saves nothing.
			dialog.dismiss();
			
		} else {
				
				// The toast echoes the raw text, before apostrophes are replaced below.
				Toast.makeText(this.activity,
						inputField.getText().toString(),
						Toast.LENGTH_SHORT).show();	
				
				this.activity.presetName = inputField.getText().toString();

				this.activity.refreshUi();
				Log.d("Devsliders", String.valueOf(this.activity.eqBands));
				this.activity.bassBoostSwitch.setChecked(this.activity.eqSettings.enabled);

				// Apostrophes become spaces before the lookup and the write, so "Rock'n" is looked
				// up and stored as "Rock n".
				activity.presetName = activity.presetName.replaceAll("'", " ");
				Integer presetId = activity.dbHelper.findPresetId(activity.presetName);
				// findPresetId returning -1 means no stored preset has this name, so a row is
				// inserted; otherwise the row with that id is overwritten.
				if (presetId == -1) {
						ContentValues values = new ContentValues();
						values.put("presetname", activity.presetName);
						values.put("eqenable", Boolean.toString(activity.eqEnabled));
						values.put("bbsenable", Boolean.toString(activity.bbsEnabled));
						values.put("bbsvalue", String.valueOf(activity.bassBoostSlider.getProgress()));
						values.put("bandsnumber", String.valueOf(activity.bandsNumber));
						// eqBands must hold at least five values, or get(4) throws. Booleans and
						// numbers are stored as their string forms.
						values.put("eq0", String.valueOf(this.activity.eqBands
												.get(0)));
						values.put("eq1", String.valueOf(this.activity.eqBands
												.get(1)));
						values.put("eq2", String.valueOf(this.activity.eqBands
												.get(2)));
						values.put("eq3", String.valueOf(this.activity.eqBands
												.get(3)));
						values.put("eq4", String.valueOf(this.activity.eqBands
												.get(4)));
						// The device column is always written as "0" by this listener, on both
						// insert and update.
						values.put("device", "0");
						(activity.dbHelper.getWritableDatabase()).insert(
								"eqpreset",
								null,
								values);
						
						Toast.makeText(activity,
								activity.getString(R.string.preset_new_saved),
								Toast.LENGTH_SHORT).show();

				} else {
						// Only the row whose id equals presetId is updated, and its name is
						// rewritten with the sanitized name.
						String selectionClause = "id = ? ";
						String[] selectionArgs = { Integer
								.toString(presetId) };

						ContentValues values = new ContentValues();
						values.put("presetname", activity.presetName);
						values.put("eqenable", Boolean.toString(activity.eqEnabled));
						values.put("bbsenable", Boolean.toString(activity.bbsEnabled));
						values.put("bbsvalue", String.valueOf(activity.bassBoostSlider.getProgress()));
						values.put("bandsnumber", String.valueOf(activity.bandsNumber));
						values.put("eq0", String.valueOf(activity.eqBands
												.get(0)));
						values.put("eq1", String.valueOf(activity.eqBands
												.get(1)));
						values.put("eq2", String.valueOf(activity.eqBands
												.get(2)));
						values.put("eq3", String.valueOf(activity.eqBands
												.get(3)));
						values.put("eq4", String.valueOf(activity.eqBands
												.get(4)));
						values.put("device", "0");
						(activity.dbHelper.getWritableDatabase()).update(
								"eqpreset",
								values,
								selectionClause, selectionArgs);
						
						Toast.makeText(activity,
								activity.getString(R.string.preset_saved),
								Toast.LENGTH_SHORT).show();

				}
				Log.d("Dev", "presetId from SQL:" + presetId);
				// The presets are reloaded before eqPreset is searched for the new name below.
				activity.reloadPresets();
				// Closes the soft keyboard opened for inputField by using that field's window
				// token.
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);

				dialog.dismiss();
			
				// The equalizer is reloaded after the dialog closes, so it reflects the row just
				// written.
				activity.reloadEqualizer();
			
				try{
					// Selects the preset just saved; saved names come last in the spinner, after the
					// built-in ones. Any exception here goes to ExceptionLogger instead of propagating.
					activity.presetSpinner.setSelection(activity.eqPreset.lastIndexOf(activity.presetName));
				} catch (Exception e) {
					ExceptionLogger.getInstance().record(e);
				}

				
			}
	}

}

package app.equalizer.dialogs;

import android.content.DialogInterface;

import com.frack.spotiq.MainActivity;

/**
 * Deletes the preset currently selected in the activity from the eqpreset table, then reloads the
 * equalizer.
 */
public final class DeletePresetListener
			implements DialogInterface.OnClickListener {
			
		public final MainActivity activity;
		
		public DeletePresetListener ( MainActivity mainActivity) {
			this.activity = mainActivity;
			
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {

			// The id is looked up by activity.selectedPresetName at click time, not when the
			// listener was created.
			Integer presetId = activity.dbHelper.findPresetId(activity.selectedPresetName);

			String selection = "id = ? ";
			// The id is passed as a bound argument, so the delete removes only rows whose id
			// column equals it.
			String[] selectionArgs = { Integer.toString(presetId) };
			(activity.dbHelper.getWritableDatabase()).delete("eqpreset", selection, selectionArgs);

			activity.reloadEqualizer();
			

		}
	}

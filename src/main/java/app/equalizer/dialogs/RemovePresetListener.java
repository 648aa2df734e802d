/*
 * Deletes the per-song equalizer setting that applies to the current track. A track entry wins
 * over an album entry, and an album entry over an artist entry. At most one entry is removed per
 * click, and a toast names which kind was deleted.
 */
package app.equalizer.dialogs;

import android.content.DialogInterface;
import android.widget.Toast;

import com.frack.spotiq.MainActivity;
import com.frack.spotiq.R;

public final class RemovePresetListener
implements DialogInterface.OnClickListener {
	
	public final MainActivity activity;
	
    public RemovePresetListener (MainActivity activity) {
    	this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {


		// Each find call runs twice, once to test and once to get the id to delete. -1 means no
		// entry for that name.
		if (this.activity.dbHelper.findTrackEqId(activity.trackName) != -1) {
			this.activity.dbHelper.deleteEq(
					this.activity.dbHelper.findTrackEqId(activity.trackName));
			Toast.makeText(this.activity,activity.getString(R.string.track_preset_deleted),Toast.LENGTH_SHORT).show();
	
		} else if (this.activity.dbHelper.findAlbumEqId(activity.albumName) != -1) {
			this.activity.dbHelper.deleteEq(
					this.activity.dbHelper.findAlbumEqId(activity.albumName));
			Toast.makeText(this.activity,activity.getString(R.string.album_preset_deleted),Toast.LENGTH_SHORT).show();
	
		} else if (this.activity.dbHelper.findArtistEqId(activity.artistName) != -1) {
			this.activity.dbHelper.deleteEq(
					this.activity.dbHelper.findArtistEqId(activity.artistName));
			Toast.makeText(this.activity,activity.getString(R.string.artist_preset_deleted),Toast.LENGTH_SHORT).show();
	
		}
		// The preset list is reloaded even when nothing matched and nothing was deleted.
		activity.reloadPresets();
	}
}

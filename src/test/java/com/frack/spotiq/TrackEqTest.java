/*
 * Tests the stored per-track, album and artist EQ rows through EqDatabaseHelper, both directly and
 * through MainActivity's remove button. Rows are told apart by their first field: a Spotify track
 * id, or the markers ALBUM_EQ and ARTIST_EQ. Removal tries the track first, then the album, then
 * the artist, and reports which row it removed with a toast.
 */
package com.frack.spotiq;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.frack.spotiq.Launch.clickLatest;
import static com.frack.spotiq.Launch.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import app.equalizer.dialogs.EqDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrackEqTest {
    /**
     * Every field is passed as a String. The album argument also holds the artist name for an
     * ARTIST_EQ row, and the last eight values fill the fields at indices 5 to 12 of getEqRow.
     */
    private static void insert(EqDatabaseHelper db, String trackId, String album) {
        db.insertEq(trackId, "Track", album, "Artist", "true", "false", "0", "5", "1", "2", "3", "4", "5");
    }

    @Test
    public void playingTracksEqIsRemovedFromTheMainScreen() {
        MainActivity activity = Launch.start();
        insert(activity.dbHelper, "spotify:track:7", "Album");
        activity.sendBroadcast(new Intent("com.spotify.music.metadatachanged")
                .putExtra("id", "spotify:track:7").putExtra("track", "Seven").putExtra("album", "Album").putExtra("artist", "Band"));
        idle();
        assertEquals("Album", activity.albumName);
        assertEquals("Band", activity.artistName);

        activity.findViewById(R.id.removeEqButton).performClick();
        clickLatest(BUTTON_POSITIVE);
        assertEquals("Track EQ removed", ShadowToast.getTextOfLatestToast());
        // findTrackEqId gives -1, not null, when no row matches.
        assertEquals(-1, (int) activity.dbHelper.findTrackEqId("spotify:track:7"));
    }

    @Test
    public void removalFallsBackFromTrackToAlbumToArtist() {
        MainActivity activity = Launch.start();
        EqDatabaseHelper db = activity.dbHelper;
        insert(db, "ALBUM_EQ", "The Best Of");
        insert(db, "ARTIST_EQ", "Band");
        // The fields are set directly instead of through the broadcast, so no track row matches.
        // "Best" then matches "The Best Of" only as a part, and "Band" matches the artist row
        // exactly.
        activity.trackName = "spotify:track:none";
        activity.albumName = "Best";
        activity.artistName = "Band";
        activity.findViewById(R.id.removeEqButton).performClick();
        clickLatest(BUTTON_POSITIVE);
        assertEquals("Album EQ removed", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.removeEqButton).performClick();
        clickLatest(BUTTON_POSITIVE);
        assertEquals("Artist EQ removed", ShadowToast.getTextOfLatestToast());
        // The reset clears the recorded toasts, so the null below proves the third removal showed
        // none.
        ShadowToast.reset();
        activity.findViewById(R.id.removeEqButton).performClick();
        clickLatest(BUTTON_POSITIVE);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void helperKeepsRowsAsText() {
        EqDatabaseHelper db = new EqDatabaseHelper(RuntimeEnvironment.getApplication());
        insert(db, "spotify:track:1", "Album");
        int id = db.findTrackEqId("spotify:track:1");
        // getEqRow lists values in insert-argument order, starting with the track id at index 0.
        // Index 12 is the last value insertEq stores, index 13 is null and index 18 is "0", so
        // those later fields are not filled from insertEq's arguments.
        assertEquals("Album", db.getEqRow(id).get(2));
        assertEquals("5", db.getEqRow(id).get(12));
        assertNull(db.getEqRow(id).get(13));
        assertEquals("0", db.getEqRow(id).get(18));

        db.updateEq(id, "spotify:track:1", "Track", "Other", "Artist", "false", "true", "9", "5", "0", "0", "0", "0", "0");
        assertEquals("Other", db.getEqRow(id).get(2));
        assertEquals("true", db.getEqRow(id).get(5));
        // An artist EQ keeps the artist in albumname and matches exactly; an album EQ matches a part.
        insert(db, "ARTIST_EQ", "Band");
        // "Ban" is only part of "Band", so no artist row matches. The album lookup misses "Band"
        // because that row is an ARTIST_EQ row.
        assertEquals(-1, (int) db.findArtistEqId("Ban"));
        assertEquals(-1, (int) db.findAlbumEqId("Band"));
        db.deleteEq(id);
        assertEquals(-1, (int) db.findTrackEqId("spotify:track:1"));
    }
}

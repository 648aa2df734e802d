/*
 * Keeps equalizer settings in SQLite, mainly in the eq table, whose trackid column holds either a
 * track id or the markers ALBUM_EQ and ARTIST_EQ. The find methods turn a name or track id into a
 * row id, or -1 when nothing matches. getEqRow reads a full row by that id, and insertEq, updateEq
 * and deleteEq change rows. Every eq column except id is declared text, so switches and band gains
 * travel as strings.
 */
package app.equalizer.dialogs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public final class EqDatabaseHelper extends SQLiteOpenHelper {
    
    /**
     * Version 2 tells SQLiteOpenHelper to run onCreate for a new file and onUpgrade for a file
     * stored at a lower version, on the first database request.
     */
    public EqDatabaseHelper(Context context) {
        super(context, "spotiq.db", null, 2);
    }
    
    /**
     * Deletes by primary key; an id with no row deletes nothing and raises no error.
     */
    public final void deleteEq(Integer id) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("eq", "id = ? ", new String[] {Integer.toString(id)});
    }
    
    /**
     * Returns 19 strings in a fixed order: trackid, trackname, albumname, artistname, eqenable,
     * bbsenable, bbsvalue and bandsnumber at 0 to 7, eq0 to eq9 at 8 to 17, and device at 18. The
     * id must exist: with no matching row the cursor sits on no row and the first getString
     * throws.
     */
    public final ArrayList<String> getEqRow(Integer id) {
        ArrayList<String> rowArrayList = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor result = getReadableDatabase().rawQuery("select * from eq where id=" + id.intValue(), null);
        result.moveToFirst();
        rowArrayList.add(result.getString(result.getColumnIndex("trackid")));
        rowArrayList.add(result.getString(result.getColumnIndex("trackname")));
        rowArrayList.add(result.getString(result.getColumnIndex("albumname")));
        rowArrayList.add(result.getString(result.getColumnIndex("artistname")));
        rowArrayList.add(result.getString(result.getColumnIndex("eqenable")));
        rowArrayList.add(result.getString(result.getColumnIndex("bbsenable")));
        rowArrayList.add(result.getString(result.getColumnIndex("bbsvalue")));
        rowArrayList.add(result.getString(result.getColumnIndex("bandsnumber")));

        // Rows made by insertEq never got eq5 to eq9, so those entries come back null.
        rowArrayList.add(result.getString(result.getColumnIndex("eq0")));
        rowArrayList.add(result.getString(result.getColumnIndex("eq1")));
        rowArrayList.add(result.getString(result.getColumnIndex("eq2")));
        rowArrayList.add(result.getString(result.getColumnIndex("eq3")));
        rowArrayList.add(result.getString(result.getColumnIndex("eq4")));
        rowArrayList.add(result.getString(result.getColumnIndex("eq5")));
        rowArrayList.add(result.getString(result.getColumnIndex("eq6")));
        rowArrayList.add(result.getString(result.getColumnIndex("eq7")));
        rowArrayList.add(result.getString(result.getColumnIndex("eq8")));
        rowArrayList.add(result.getString(result.getColumnIndex("eq9")));

        rowArrayList.add(result.getString(result.getColumnIndex("device")));
        result.close();
        db.close();
        return rowArrayList;
    }
    
    /**
     * albumName is wrapped in % signs, so any album containing it matches: 'Live' also finds
     * 'Alive'. SQLite LIKE ignores ASCII case, and a % or _ inside the name acts as a wildcard.
     * With several matches, the first row returned wins.
     */
    public final Integer findAlbumEqId(String albumName) {
        SQLiteDatabase db = getReadableDatabase();
        Integer id = -1;
        Cursor result = db.rawQuery("select * from eq where albumname like ? AND trackid = 'ALBUM_EQ'", new String[] {"%" + albumName + "%"});
        if(result.getCount() <= 0) {
            result.close();
        } else {
            result.moveToFirst();
            id = result.getInt(result.getColumnIndex("id"));
            result.close();
        }
        db.close();
        return id;
    }
    
    /**
     * Exact, case-sensitive match limited to ARTIST_EQ rows. String.valueOf turns a null name into
     * the text null instead of SQL NULL.
     */
    public final Integer findArtistEqId(String artistName) {
        SQLiteDatabase db = getReadableDatabase();
        Integer id = -1;
        Cursor result = db.rawQuery("select * from eq where albumname = ? AND trackid = 'ARTIST_EQ'", new String[] {String.valueOf(artistName)});
        if(result.getCount() <= 0) {
            result.close();
        } else {
            result.moveToFirst();
            id = result.getInt(result.getColumnIndex("id"));
            result.close();
        }
        db.close();
        return id;
    }
    
    /**
     * Searches eqpreset, not eq. LIKE without added % is a whole-name match that ignores ASCII
     * case, so 'rock' finds 'Rock'.
     */
    public final Integer findPresetId(String presetName) {
        SQLiteDatabase db = getReadableDatabase();
        Integer id = -1;
        Cursor result = db.rawQuery("select * from eqpreset where presetname like ?", new String[] {String.valueOf(presetName)});
        if(result.getCount() <= 0) {
            result.close();
        } else {
            result.moveToFirst();
            id = result.getInt(result.getColumnIndex("id"));
            result.close();
        }
        db.close();
        return id;
    }
    
    /**
     * Exact match on trackid; passing ALBUM_EQ or ARTIST_EQ returns the first album or artist row.
     */
    public final Integer findTrackEqId(String trackId) {
        SQLiteDatabase db = getReadableDatabase();
        Integer id = -1;
        Cursor result = db.rawQuery("select * from eq where trackid = ?", new String[] {String.valueOf(trackId)});
        if(result.getCount() <= 0) {
            result.close();
        } else {
            result.moveToFirst();
            id = result.getInt(result.getColumnIndex("id"));
            result.close();
        }
        db.close();
        return id;
    }
    
    /**
     * Sets only eq0 to eq4 and fixes device to "0"; other columns stay null. The id from insert is
     * discarded, so callers look the row up again with the find methods.
     */
    public final void insertEq(String trackid, String trackname, String albumname, String artistname, String eqenable, String bbsenable, String bbsvalue, String bandsnumber, String eq0, String eq1, String eq2, String eq3, String eq4) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("trackid", trackid);
        contentvalues.put("trackname", trackname);
        contentvalues.put("albumname", albumname);
        contentvalues.put("artistname", artistname);

        contentvalues.put("eqenable", eqenable);
        contentvalues.put("bbsenable", bbsenable);
        contentvalues.put("bbsvalue", bbsvalue);
        contentvalues.put("bandsnumber", bandsnumber);

        contentvalues.put("eq0", eq0);
        contentvalues.put("eq1", eq1);
        contentvalues.put("eq2", eq2);
        contentvalues.put("eq3", eq3);
        contentvalues.put("eq4", eq4);
        contentvalues.put("device", "0");
        db.insert("eq", null, contentvalues);
    }
    
    /**
     * Rewrites the same columns insertEq sets on the row with this id. Columns left out keep their
     * stored values, and an unknown id changes nothing.
     */
    public final void updateEq(Integer id, String trackid, String trackname, String albumname, String artistname, String eqenable, String bbsenable, String bbsvalue, String bandsnumber, String eq0, String eq1, String eq2, String eq3, String eq4) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("trackid", trackid);
        contentvalues.put("trackname", trackname);
        contentvalues.put("albumname", albumname);
        contentvalues.put("artistname", artistname);
        contentvalues.put("eqenable", eqenable);
        contentvalues.put("bbsenable", bbsenable);
        contentvalues.put("bbsvalue", bbsvalue);

        contentvalues.put("bandsnumber", bandsnumber);
        contentvalues.put("eq0", eq0);
        contentvalues.put("eq1", eq1);
        contentvalues.put("eq2", eq2);
        contentvalues.put("eq3", eq3);
        contentvalues.put("eq4", eq4);
        contentvalues.put("device", "0");
        db.update("eq", contentvalues, "id = ? ", new String[] {Integer.toString(id)});
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("create table eq " + "(id integer primary key, trackid text, trackname text, albumname text,artistname text, na1 text,na2 text, eqenable text, bbsenable text, bbsvalue text, bandsnumber text, eq0 text, eq1 text, eq2 text, eq3 text, eq4 text, eq5 text, eq6 text, eq7 text, eq8 text, eq9 text, device text, data1 text, data2 text)");
        db.execSQL("create table eqpreset " + "(id integer primary key, presetname text, na1 text,na2 text, eqenable text, bbsenable text, bbsvalue text, bandsnumber text, eq0 text, eq1 text, eq2 text, eq3 text, eq4 text, eq5 text, eq6 text, eq7 text, eq8 text, eq9 text, device text, data1 text, data2 text)");
        db.execSQL("create table sessionreceived " + "(id integer primary key, sessionname text, sessionid text,sessionenabled text, sessiontimestamp long, na1 text, na2 text)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper calls this only with a higher new version, so sessionreceived is always
        // dropped here while eq and eqpreset rows survive.
        if (newVersion > oldVersion) {
            db.execSQL("DROP TABLE IF EXISTS sessionreceived");
        }
    }
}

/*
 * Wraps a prepackaged SQLite database opened through SQLiteAssetHelper and exposes dictionary
 * lookups plus the user's favourite and recent lists. The search methods run prefix MATCH queries
 * on full-text columns of the Arabic-Uzbek and Uzbek-Arabic tables. Every query method returns an
 * open cursor already moved to its first row, and the caller must close it. Inserting a recent
 * lookup also prunes recent rows older than a cutoff computed by getCalculatedDate.
 */
package uz.arabic.dictionary.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyDatabase extends SQLiteAssetHelper {
    private static final String DATABASE_NAME = "javohir.db";
    private static final int DATABASE_VERSION = 1;
    private Context context;

    public MyDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Double quotes carry meaning in MATCH syntax, so they are replaced with single quotes. A
     * trailing * makes it a prefix search: "kitab" becomes "kitab*" and matches any indexed token
     * starting with kitab. An empty result leaves the cursor with count 0.
     */
    public Cursor getArabicWord(String keyword) {
        SQLiteDatabase db = getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String s = keyword.replaceAll("\"", "'");

        String[] sqlSelect = {"arab", "uzbek", "rus"};
        String sqlTables = "arabuzb";

        String selection  = "arabsearch MATCH ?";
        String[] selectionArgs = { s+"*" };

        qb.setTables(sqlTables);

        Cursor c = qb.query(db, sqlSelect, selection,
                selectionArgs, null, null, null);

        c.moveToFirst();
        return c;
    }
    /**
     * Same prefix search as getArabicWord, run against the uzbek column of the reverse table and
     * returning only uzbek and arab.
     */
    public Cursor getUzbekWord(String keyword) {
        SQLiteDatabase db = getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String s = keyword.replaceAll("\"", "'");

        String[] sqlSelect = {"uzbek", "arab"};
        String sqlTables = "uzbarab";

        String selection  = "uzbek MATCH ?";
        String[] selectionArgs = { s+"*" };

        qb.setTables(sqlTables);

        Cursor c = qb.query(db, sqlSelect, selection,
                selectionArgs, null, null, null);
        c.moveToFirst();

        return c;
    }

    /**
     * Grouped by word, so a word saved more than once appears once; rows with a higher id come
     * first.
     */
    public Cursor getFavourites() {
        SQLiteDatabase db = getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        String[] sqlSelect = {"word", "translate"};
        String sqlTables = "favourite";

        String[] selectionArgs = { };

        qb.setTables(sqlTables);

        Cursor c = qb.query(db, sqlSelect, null,
                selectionArgs, "word", null, "id DESC");

        c.moveToFirst();
        return c;
    }

    /**
     * No grouping here, so repeated lookups produce repeated rows, ordered by highest id first.
     */
    public Cursor getRecents() {
        SQLiteDatabase db = getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        String[] sqlSelect = {"word", "translate", "rdate"};
        String sqlTables = "recent";

        String[] selectionArgs = { };

        qb.setTables(sqlTables);

        Cursor c = qb.query(db, sqlSelect, null,
                selectionArgs, null, null, "id DESC");

        c.moveToFirst();
        return c;
    }

    public void insertFavourite(String word, String translate) {
        SQLiteDatabase db = getWritableDatabase();
        String sql = "INSERT INTO favourite (word,translate) VALUES (?, ?)";
        db.execSQL(sql, new String[]{word, translate});

    }

    public void deleteFavourite(String word, String translate) {
        SQLiteDatabase db = getWritableDatabase();
        String sql = "DELETE FROM favourite WHERE word=? AND translate=?";
        db.execSQL(sql, new String[]{word, translate});

    }

    /**
     * Exact match on both columns; any count above zero counts as a favourite.
     */
    public boolean isFavourite(String word, String translate) {

        String countQuery = "SELECT  * FROM favourite where word=? AND translate=?";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery,  new String[]{word, translate});
        int count = cursor.getCount();
        cursor.close();
        Log.d("count:", count+"");
        return count > 0;
    }

    /**
     * rdate holds only the day, so all lookups made on one day share the same rdate string.
     */
    public void insertRecent(String word, String translate) {
        SQLiteDatabase db = getWritableDatabase();
        Date cDate = new Date();
        String fDate = new SimpleDateFormat("yyyy-MM-dd").format(cDate);
        String sql = "INSERT INTO recent (word, translate, rdate) VALUES (?,?,?)";

        db.execSQL(sql, new String[]{word, translate, fDate });

        // to remove old records
        String beforeDate = MyDatabase.getCalculatedDate("yyyy-MM-dd HH:mm:ss", -10);

        // The comparison is textual and the cutoff carries a time part. A row dated exactly ten
        // days ago is a prefix of the cutoff, so it compares smaller and is deleted. Rows from
        // nine days ago through today remain.
        db.execSQL("DELETE FROM recent WHERE rdate<'" + beforeDate+ "'");
    }

    /**
     * Shifts the current time by the given number of days, where a negative value goes back, and
     * formats it with the given pattern in the default time zone. Calendar.add carries across
     * month and year ends.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }
}

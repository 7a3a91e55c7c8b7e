/*
 * Uses one MyDatabase on the application context and closes it after each test. Rows are inserted
 * directly with SQL so they can sit on chosen past days via getCalculatedDate. The words are then
 * read back in the order the query cursors return them.
 */
package uz.arabic.dictionary;

import android.database.Cursor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uz.arabic.dictionary.db.MyDatabase;

import static org.junit.Assert.assertEquals;

/** The rules that the recent and favourite screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class MyDatabaseTest {
    private final MyDatabase db = new MyDatabase(RuntimeEnvironment.getApplication());

    @After
    public void close() {
        db.close();
    }

    /**
     * The word is "day" plus the age; for example, 9 gives "day9", dated nine days before today in
     * yyyy-MM-dd.
     */
    private void recentOn(int daysAgo) {
        db.getWritableDatabase().execSQL("INSERT INTO recent (word, translate, rdate) VALUES (?, ?, ?)",
                new Object[]{"day" + daysAgo, "t", MyDatabase.getCalculatedDate("yyyy-MM-dd", -daysAgo)});
    }

    private String words(Cursor c) {
        StringBuilder words = new StringBuilder();
        for (boolean row = c.moveToFirst(); row; row = c.moveToNext()) {
            words.append(c.getString(0)).append(' ');
        }
        c.close();
        return words.toString().trim();
    }

    @Test
    public void insertRecentPurgesRowsFromTenDaysBackAndBefore() {
        recentOn(11);
        recentOn(10);
        recentOn(9);
        // The insert removes the rows 11 and 10 days old; the 9-day row survives, and the new row
        // comes first.
        db.insertRecent("kitob", "كِتَابٌ");
        assertEquals("kitob day9", words(db.getRecents()));
    }

    @Test
    public void favouritesAreGroupedByWordNewestFirst() {
        db.insertFavourite("kitob", "كِتَابٌ");
        db.insertFavourite("uy", "بَيْتٌ");
        // The two "uy" rows appear once, ahead of "kitob", because "uy" was added last.
        db.insertFavourite("uy", "دَارٌ");
        assertEquals("uy kitob", words(db.getFavourites()));
    }
}

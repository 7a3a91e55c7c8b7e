/*
 * Builds the adapter directly over a real activity, using one list for both words and
 * translations. It checks each of the six rows for the textLayout background, the visibility of
 * the date header and the shown date text.
 */
package uz.arabic.dictionary;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import uz.arabic.dictionary.activity.DictionaryActivity;
import uz.arabic.dictionary.adapter.RecentListAdapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Day grouping of recent lookups: backgrounds, headers and the shown date. */
@RunWith(RobolectricTestRunner.class)
public class RecentListAdapterTest {

    @Test
    public void rowsAreGroupedByAdjacentEqualDates() {
        DictionaryActivity activity = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
        // Three rows share a day, one row has the day before, and two unparsable "bad" dates still
        // group with each other.
        ArrayList<String> dates = new ArrayList<>(Arrays.asList(
                "2026-12-17", "2026-12-17", "2026-12-17", "2026-12-16", "bad", "bad"));
        ArrayList<String> words = new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e", "f"));
        RecentListAdapter adapter = new RecentListAdapter(activity, words, words, dates);
        // A group's first row gets list_back2, middle rows list_back, its last row list_back3, and
        // a lone row list_back4; the "bad" pair is therefore first, then last.
        int[] backgrounds = {R.drawable.list_back2, R.drawable.list_back, R.drawable.list_back3,
                R.drawable.list_back4, R.drawable.list_back2, R.drawable.list_back3};
        // A header shows only where the date differs from the row before, as at row 0 and at each
        // group start.
        int[] headers = {View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE};
        // Parsable dates are rewritten as dd/MM/yyyy; unparsable text is shown as stored.
        String[] shown = {"17/12/2026", "17/12/2026", "17/12/2026", "16/12/2026", "bad", "bad"};
        for (int i = 0; i < words.size(); i++) {
            View row = adapter.getView(i, null, new FrameLayout(activity));
            assertEquals("background " + i, backgrounds[i],
                    shadowOf(row.findViewById(R.id.textLayout).getBackground()).getCreatedFromResId());
            assertEquals("header " + i, headers[i], row.findViewById(R.id.dateLayout).getVisibility());
            assertEquals(shown[i], ((TextView) row.findViewById(R.id.date)).getText().toString());
        }
    }
}

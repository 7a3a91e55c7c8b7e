/*
 * Each test gets a fresh DictionaryActivity from start() and drives it only through its views and
 * DictionaryActivity.navigation. After every input it calls idle(), so queued main-looper work has
 * run before the asserts. Helpers read back TextView text, list rows built through the adapter's
 * getView, drawable resource ids through Robolectric shadows, and table row counts through
 * MyDatabase. The expected strings are the dictionary's stored entries, so a change to that data
 * changes these tests.
 */
package uz.arabic.dictionary;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import uz.arabic.dictionary.activity.DictionaryActivity;
import uz.arabic.dictionary.db.MyDatabase;
import uz.arabic.dictionary.fragment.AboutFragment;
import uz.arabic.dictionary.fragment.DetailFragment;
import uz.arabic.dictionary.fragment.DictionaryFragment;
import uz.arabic.dictionary.fragment.FavouriteFragment;
import uz.arabic.dictionary.fragment.HistoryFragment;
import uz.arabic.dictionary.fragment.RecentFragment;
import uz.arabic.dictionary.fragment.TranslateFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the app, each driven from the start through DictionaryActivity's views. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryActivityTest {
    private DictionaryActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
    }

    /**
     * Without this, work that setText, clicks or navigation post to the main looper would not yet
     * have run.
     */
    private void idle() {
        shadowOf(activity.getMainLooper()).idle();
    }

    /**
     * setText fires the field's text listeners; idle lets their effect reach the result list.
     */
    private void type(String text) {
        ((EditText) activity.findViewById(R.id.wordText)).setText(text);
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private ListView list(int id) {
        return (ListView) activity.findViewById(id);
    }

    /** The word and translation shown in each row, one "word=translation" a row. */
    private String rows(ListView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.append(((TextView) row.findViewById(R.id.word)).getText()).append('=')
                    .append(((TextView) row.findViewById(R.id.translate)).getText()).append('\n');
        }
        return rows.toString();
    }

    /**
     * Passes a freshly built row view and id 0 to performItemClick, which calls the list's item
     * click listener with that position.
     */
    private void open(int position) {
        ListView list = list(R.id.dict_list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * navigation is a static field, so selecting an item on it runs the activity's item-selected
     * handling.
     */
    private void nav(int id) {
        DictionaryActivity.navigation.setSelectedItemId(id);
        idle();
    }

    private Fragment content() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.flContent);
    }

    /**
     * Returns the resource id the ImageView's drawable was created from, which tells icon states
     * apart.
     */
    private int image(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Counts rows with a raw SELECT on a fresh MyDatabase; the table name is concatenated, and the
     * callers here pass only "favourite" and "recent".
     */
    private int count(String table) {
        MyDatabase db = new MyDatabase(activity);
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT * FROM " + table, null)) {
            return c.getCount();
        } finally {
            db.close();
        }
    }

    /**
     * The switches live on the settings screen, so this navigates there, toggles, and returns to
     * the dictionary so later steps start from the search list.
     */
    private void flip(int switchId) {
        nav(R.id.m_setting);
        ((Switch) activity.findViewById(switchId)).toggle();
        nav(R.id.m_dictionary);
    }

    @Test
    public void startShowsToolbarNavigationAndSearch() {
        assertEquals(activity.getString(R.string.app_name), text(R.id.toolbar_title));
        assertEquals(5, DictionaryActivity.navigation.getMenu().size());
        for (int i = 0; i < 5; i++) {
            assertTrue(DictionaryActivity.navigation.getMenu().getItem(i).getTitle().length() > 0);
        }
        // This is the label mode that BottomNavigationViewHelper.disableShiftMode sets.
        assertEquals(LabelVisibilityMode.LABEL_VISIBILITY_LABELED, DictionaryActivity.navigation.getLabelVisibilityMode());
        assertTrue(content() instanceof DictionaryFragment);
    }

    @Test
    public void arabicSearchListsPrefixMatchesWithUzbek() {
        // An Arabic prefix sets the Arabic-to-Uzbek direction; several meanings of one word stay
        // joined by ';' in the row.
        type("كت");
        assertEquals("كِتَابٌ=kitob;yozuv\nكَتَبَ=yozmoq\n", rows(list(R.id.dict_list)));
        assertEquals("Arabcha", text(R.id.from_l));
        assertEquals("O'zbekcha", text(R.id.to_l));
    }

    @Test
    public void uzbekSearchListsPrefixMatchesWithArabic() {
        type("kitobx");
        assertEquals("kitobxon=قَارِئٌ\nkitobxona=مَكْتَبَةٌ;دَارُ الْكُتُبِ\n", rows(list(R.id.dict_list)));
        assertEquals("O'zbekcha", text(R.id.from_l));
        assertEquals("Arabcha", text(R.id.to_l));
        // Uzbek input also switches the direction button to its second drawable.
        assertEquals(R.drawable.swich2, image(R.id.switch_button));
    }

    @Test
    public void quoteClearedFieldAndUnknownWordAreHarmless() {
        // A leading double quote still yields both matches, and clearing the field keeps the
        // previous results. An unknown prefix gives an empty adapter rather than no adapter.
        type("\"kitobx");
        assertEquals(2, list(R.id.dict_list).getAdapter().getCount());
        type("");
        assertEquals(2, list(R.id.dict_list).getAdapter().getCount());
        type("zzz");
        assertEquals(0, list(R.id.dict_list).getAdapter().getCount());
    }

    @Test
    public void switchFlipsLabelsAndEmptiesUntilNextLetterPicksDirection() {
        type("كت");
        click(R.id.switch_button);
        assertEquals("O'zbekcha", text(R.id.from_l));
        assertEquals(R.drawable.swich2, image(R.id.switch_button));
        assertEquals("", text(R.id.wordText));
        assertEquals(0, list(R.id.dict_list).getAdapter().getCount());
        type("ك");
        assertEquals("Arabcha", text(R.id.from_l));
        assertEquals(R.drawable.swich, image(R.id.switch_button));
    }

    @Test
    public void arabicEntryOpensUzbekAndRussianTabs() {
        type("كتا");
        open(0);
        assertTrue(content() instanceof TranslateFragment);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals("O'zbekcha", tabs.getTabAt(0).getText());
        assertEquals("Русский", tabs.getTabAt(1).getText());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        TextView russian = (TextView) pager.getChildAt(1).findViewById(R.id.detailText);
        assertEquals("книга; письмо", russian.getText().toString());
        assertEquals("كِتَابٌ", text(R.id.toolbar_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.back_arrow).getVisibility());
    }

    @Test
    public void uzbekEntryOpensDetailWithSpacedMeanings() {
        type("kitobxona");
        open(0);
        assertTrue(content() instanceof DetailFragment);
        assertEquals("مَكْتَبَةٌ; دَارُ الْكُتُبِ", text(R.id.detailText));
        assertEquals("kitobxona", text(R.id.toolbar_title));
    }

    @Test
    public void backArrowReturnsToSearchList() {
        type("kitobx");
        open(0);
        click(R.id.back_arrow);
        assertTrue(content() instanceof DictionaryFragment);
        assertEquals(activity.getString(R.string.app_name), text(R.id.toolbar_title));
        assertEquals(View.GONE, activity.findViewById(R.id.back_arrow).getVisibility());
        assertEquals(2, list(R.id.dict_list).getAdapter().getCount());
    }

    @Test
    public void copyPutsWordAndTranslationOnClipboard() {
        type("kitobxon");
        open(0);
        click(R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("kitobxon\n\nقَارِئٌ", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Nusxa olindi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsWordAndTranslationThroughChooser() {
        type("kitobxon");
        open(0);
        click(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("kitobxon\n\nقَارِئٌ", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favouriteTogglePersists() {
        type("kitobxon");
        open(0);
        assertEquals(R.drawable.fav2, image(R.id.fav));
        click(R.id.fav);
        click(R.id.back_arrow);
        open(0);
        assertEquals(R.drawable.fav_s, image(R.id.fav));
        assertEquals(1, count("favourite"));
        click(R.id.fav);
        assertEquals(R.drawable.fav2, image(R.id.fav));
        assertEquals(0, count("favourite"));
    }

    @Test
    public void openingEntriesWritesRecentRowsDatedToday() {
        type("kitobx");
        open(0);
        click(R.id.back_arrow);
        open(1);
        MyDatabase db = new MyDatabase(activity);
        try (Cursor c = db.getRecents()) {
            assertEquals(2, c.getCount());
            assertEquals("kitobxona", c.getString(0));
            assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), c.getString(2));
        } finally {
            db.close();
        }
    }

    @Test
    public void favouritesScreenListsFavouritesWhenRecentIsOff() {
        type("kitobxon");
        open(0);
        click(R.id.fav);
        flip(R.id.recent_switch);
        nav(R.id.m_favourite);
        assertTrue(content() instanceof FavouriteFragment);
        assertEquals("kitobxon=قَارِئٌ\n", rows(list(R.id.list)));
    }

    @Test
    public void historyScreenHasFavouriteAndRecentTabs() {
        nav(R.id.m_favourite);
        assertTrue(content() instanceof HistoryFragment);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
        assertTrue(pages.getItem(0) instanceof FavouriteFragment);
        assertTrue(pages.getItem(1) instanceof RecentFragment);
    }

    @Test
    public void recentScreenGroupsLookupsUnderTodaysDate() {
        type("kitobx");
        open(0);
        click(R.id.back_arrow);
        open(1);
        nav(R.id.m_recent);
        assertTrue(content() instanceof RecentFragment);
        ListView list = list(R.id.list);
        assertEquals("kitobxona=مَكْتَبَةٌ;دَارُ الْكُتُبِ\nkitobxon=قَارِئٌ\n", rows(list));
        View first = list.getAdapter().getView(0, null, list);
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()),
                ((TextView) first.findViewById(R.id.date)).getText().toString());
    }

    @Test
    public void settingsAreStoredAndChangeWhatOpens() {
        flip(R.id.russian_switch);
        flip(R.id.recent_switch);
        assertTrue(!activity.getSharedPreferences("setting", 0).getBoolean("russian", true));
        assertTrue(!activity.getSharedPreferences("setting", 0).getBoolean("recent", true));
        type("كتا");
        open(0);
        assertTrue(content() instanceof DetailFragment);
        assertEquals("kitob; yozuv", text(R.id.detailText));
        assertEquals(0, count("recent"));
    }

    @Test
    public void aboutScreenNamesTheApp() {
        nav(R.id.m_info);
        assertTrue(content() instanceof AboutFragment);
        TextView name = (TextView) ((ViewGroup) content().getView()).getChildAt(0);
        assertEquals(activity.getString(R.string.app_name), name.getText().toString());
    }
}

/*
 * Builds DictionaryActivity through its full create, start and resume cycle and may type a word
 * into the search field. It then drains the main looper, prints each row of dict_list and renders
 * the decor view into a PNG. NATIVE graphics mode makes the draw produce actual pixels.
 */
package uz.arabic.dictionary;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import uz.arabic.dictionary.activity.DictionaryActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here: types -Dword into the search field, prints
 * each row of the list and writes a screenshot of the window to -Dshot (target/screenshot.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        DictionaryActivity activity = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
        // With the empty default nothing is typed, so the list shows what the activity shows at
        // start.
        String word = System.getProperty("word", "");
        if (!word.isEmpty()) {
            ((EditText) activity.findViewById(R.id.wordText)).setText(word);
        }
        // Runs the work queued on the main looper by setText before the list is read.
        shadowOf(activity.getMainLooper()).idle();
        ListView list = (ListView) activity.findViewById(R.id.dict_list);
        // The null check makes a list without an adapter print nothing instead of failing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            System.out.println(((TextView) row.findViewById(R.id.word)).getText() + " - "
                    + ((TextView) row.findViewById(R.id.translate)).getText());
        }
        View window = activity.getWindow().getDecorView();
        // The bitmap takes the laid-out size of the decor view; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        String shot = System.getProperty("shot", "target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + shot);
    }
}

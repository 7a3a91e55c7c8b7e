/*
 * Lets the user search a word database in either direction between Arabic and Uzbek, and opens the
 * chosen entry. Each edit of the word field picks the direction from the first typed character and
 * queries MyDatabase. The query rows fill parallel lists of headwords and translations, and these
 * lists back both the list adapter and the later item click. A click reads the same index from
 * those lists and builds arguments for TranslateFragment or DetailFragment. It then replaces the
 * content area with that fragment and can save the pair as a recent entry. The flag firstArabic is
 * shared state: the swap button and the text watcher set it, and the click handler reads it.
 */
package uz.arabic.dictionary.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import uz.arabic.dictionary.R;
import uz.arabic.dictionary.adapter.CursorListAdapter;
import uz.arabic.dictionary.db.MyDatabase;

public class DictionaryFragment extends Fragment {

    private TextView fromLanguage;
    private ImageView switchButton;
    private TextView toLanguage;
    /**
     * True means Arabic headwords are searched and Uzbek (and Russian) translations are shown.
     * False means the reverse.
     */
    private boolean firstArabic = true;
    private EditText wordText;
    private MyDatabase myDatabase;

    /**
     * Per-row lists, rebuilt on each query, where index i in each list belongs to row i of the
     * list view. resultsUzbek and resultsRussian are filled only in Arabic mode and resultsArab
     * only in Uzbek mode. searched holds the shown headword in both modes.
     */
    private ArrayList<String> resultsUzbek;
    private ArrayList<String> resultsRussian;
    private ArrayList<String> resultsArab;
    private ArrayList<String> searched;
    private ListView dictionaryList;

    /**
     * Read once from the "setting" preferences (default true) when the fragment is created, so a
     * change made in settings applies only to a new instance.
     */
    private boolean isRecent;

    public DictionaryFragment() {
    }

    public static DictionaryFragment newInstance(String param1, String param2) {
        DictionaryFragment fragment = new DictionaryFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myDatabase = new MyDatabase(getActivity().getApplicationContext());

        SharedPreferences sharedPref = getActivity().getSharedPreferences("setting",Context.MODE_PRIVATE);
        isRecent = sharedPref.getBoolean("recent",true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_dictionary, container, false);

        fromLanguage = (TextView) view.findViewById(R.id.from_l);
        toLanguage = (TextView) view.findViewById(R.id.to_l);
        dictionaryList = (ListView) view.findViewById(R.id.dict_list);
        dictionaryList.requestFocus();
        switchButton = (ImageView) view.findViewById(R.id.switch_button);
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the labels and icon, then clears the text and sets an empty adapter, so no
                // rows from the old direction can be clicked under the new flag. Clearing the text
                // fires afterTextChanged with an empty string, which runs no query. The chosen
                // direction lasts only until the next character is typed, because the watcher sets
                // it again from that character.
                if (firstArabic) {
                    switchButton.setImageResource(R.drawable.swich2);
                    fromLanguage.setText("O'zbekcha");
                    toLanguage.setText("Arabcha");
                } else {
                    switchButton.setImageResource(R.drawable.swich);
                    fromLanguage.setText("Arabcha");
                    toLanguage.setText("O'zbekcha");
                    wordText.setText("");
                }
                wordText.setText("");
                dictionaryList.setAdapter(new CursorListAdapter(getActivity(), new ArrayList<String>(), new ArrayList<String>()));
                firstArabic = !firstArabic;
            }
        });
        wordText = (EditText) view.findViewById(R.id.wordText);
        wordText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text, as after clearing, skips everything and leaves the current adapter
                // in place.
                if(!editable.toString().isEmpty()) {
                    // Arabic script block decides the search direction
                    int unicode = Character.codePointAt(editable.toString(), 0);
                    // Only the first code point decides. "كتاب" starts at 1603, inside 1536..1760,
                    // so Arabic is searched. "kitob" starts with 'k' (107), so Uzbek is searched,
                    // whatever the swap button last showed.
                    if (unicode >= 1536 && unicode <= 1760) {
                        firstArabic = true;
                        switchButton.setImageResource(R.drawable.swich);
                        fromLanguage.setText("Arabcha");
                        toLanguage.setText("O'zbekcha");
                    } else {
                        firstArabic = false;
                        switchButton.setImageResource(R.drawable.swich2);
                        fromLanguage.setText("O'zbekcha");
                        toLanguage.setText("Arabcha");
                    }
                    Cursor cursor;
                    if (firstArabic) {
                        cursor = myDatabase.getArabicWord(editable.toString());
                    } else {
                        cursor = myDatabase.getUzbekWord(editable.toString());
                    }
                    // results holds the headwords shown as each row's first text. The four fields
                    // are replaced with fresh lists, so their indexes match the new rows and not
                    // the previous query.
                    ArrayList<String> results = new ArrayList<>();
                    resultsUzbek = new ArrayList<>();
                    resultsRussian = new ArrayList<>();
                    resultsArab = new ArrayList<>();
                    searched = new ArrayList<>();

                    // moveToFirst is false when there are no rows, which leaves every list empty
                    // and the list view blank.
                    if (cursor.moveToFirst()) {
                        do {
                            String res;
                            if (firstArabic) {
                                res = cursor.getString(cursor.getColumnIndex("arab"));
                                searched.add(res);
                                resultsUzbek.add(cursor.getString(cursor.getColumnIndex("uzbek")));
                                resultsRussian.add(cursor.getString(cursor.getColumnIndex("rus")));
                            } else {
                                res = cursor.getString(cursor.getColumnIndex("uzbek"));
                                searched.add(res);
                                resultsArab.add(cursor.getString(cursor.getColumnIndex("arab")));
                            }
                            results.add(res);
                        } while (cursor.moveToNext());
                    }
                    // All needed values are already copied into the lists, so the cursor can be
                    // closed before the adapter is built.
                    cursor.close();
                    if (firstArabic) {
                        dictionaryList.setAdapter(new CursorListAdapter(getActivity(), results, resultsUzbek));
                    } else {
                        dictionaryList.setAdapter(new CursorListAdapter(getActivity(), results, resultsArab));
                    }

                }
            }
        });

        SharedPreferences sharedPref = getActivity().getSharedPreferences("setting",Context.MODE_PRIVATE);
        // Captured once per view creation. A later settings change is seen only when this view is
        // created again.
        final boolean isRussian = sharedPref.getBoolean("russian",true);

        dictionaryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                Fragment fragment = null;
                Class fragmentClass;

                // TranslateFragment shows separate Uzbek and Russian tabs, so it is used only for
                // Arabic searches with Russian enabled. Every other case shows a single
                // translation in DetailFragment.
                if(firstArabic && isRussian == true) {
                    fragmentClass = TranslateFragment.class;
                }else{
                    fragmentClass = DetailFragment.class;
                }
                try {
                    fragment = (Fragment) fragmentClass.newInstance();
                    Bundle args = new Bundle();
                    // The keys must match what the receiving fragment reads. TranslateFragment
                    // reads "uzbek", "russian" and "searched", and DetailFragment receives
                    // "translate" and "searched".
                    if (firstArabic) {
                        if(isRussian) {
                            args.putString("uzbek", resultsUzbek.get(position));
                            args.putString("russian", resultsRussian.get(position));
                            args.putString("searched",searched.get(position));
                        }else{
                            args.putString("translate", resultsUzbek.get(position));
                            args.putString("searched",searched.get(position));
                        }
                    } else {
                        args.putString("translate", resultsArab.get(position));
                        args.putString("searched",searched.get(position));
                    }
                    fragment.setArguments(args);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Insert the fragment by replacing any existing fragment
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // Adding to the back stack lets the back action return to this list with its query
                // still typed.
                fragmentManager.beginTransaction().replace(R.id.flContent, fragment).addToBackStack("").commit();

                // The recent entry stores the headword with its Uzbek or Arabic translation and
                // never the Russian one.
                if (isRecent) {
                    if (firstArabic) {
                        myDatabase.insertRecent(searched.get(position), resultsUzbek.get(position));
                    } else {
                        myDatabase.insertRecent(searched.get(position), resultsArab.get(position));
                    }
                }
            }
        });

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}

/*
 * Displays one looked-up term's translation with share, copy and favourite actions. onCreate reads
 * the "translate" and "searched" arguments. onCreateView renders the translation as HTML and loads
 * the favourite state through MyDatabase. showToolbar runs from onCreate and onResume: it puts the
 * term in the activity's static toolbar title, shows the back arrow and shifts the title to the
 * arrow's right. onPause hides the arrow, re-centres the title and resets it to the app name. The
 * toolbar edits require DictionaryActivity.onCreate to have set its static fields first.
 */
package uz.arabic.dictionary.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import uz.arabic.dictionary.R;
import uz.arabic.dictionary.activity.DictionaryActivity;
import uz.arabic.dictionary.db.MyDatabase;

/**
 * Shows one translation: translate holds the translation text and searched holds the looked-up
 * term. While visible it edits the activity's shared toolbar, and onPause restores it.
 */
public class DetailFragment extends Fragment {
    /**
     * Both default to empty strings, so rendering, sharing and the favourite lookup still work
     * when no arguments were given.
     */
    String translate ="", searched="";
    /**
     * Loaded from the database in onCreateView and flipped on each tap of the favourite icon.
     */
    public boolean isFavourite=false;

    private ClipboardManager myClipboard;
    private ClipData myClip;
    /**
     * No arguments are attached here. Unless a Bundle with keys "translate" and "searched" is set
     * before onCreate, both fields stay empty.
     */
    public static DetailFragment newInstance() {
        DetailFragment fragment = new DetailFragment();
        return fragment;
    }

    @Override
    public void onPause() {
        DictionaryActivity.toolbar.findViewById(R.id.back_arrow).setVisibility(View.GONE);
        DictionaryActivity.toolbarTitle.setText(R.string.app_name);
        DictionaryActivity.toolbarTitle.setText(searched);

        ImageView arrowBack = (ImageView) DictionaryActivity.toolbar.findViewById(R.id.back_arrow);
        arrowBack.setVisibility(View.GONE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) DictionaryActivity.toolbarTitle.getLayoutParams();
        // RIGHT_OF with anchor 0 clears the rule that showToolbar added, and the zero margins drop
        // its 10 dp left margin.
        lp.addRule(RelativeLayout.RIGHT_OF, 0);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.setMargins(0, 0, 0, 0);
        DictionaryActivity.toolbarTitle.setLayoutParams(lp);

        // This is the last setText call, so the app name is what remains in the title after
        // leaving.
        DictionaryActivity.toolbarTitle.setText(R.string.app_name);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        showToolbar();
    }

    public void showToolbar(){
        DictionaryActivity.toolbarTitle.setText(searched);
        // setTextDirection exists only from API 17. On older devices the title keeps its default
        // direction instead of being forced right-to-left.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            DictionaryActivity.toolbarTitle.setTextDirection(View.TEXT_DIRECTION_RTL);
        }

        ImageView arrowBack = (ImageView) DictionaryActivity.toolbar.findViewById(R.id.back_arrow);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) DictionaryActivity.toolbarTitle.getLayoutParams();
        lp.addRule(RelativeLayout.RIGHT_OF, arrowBack.getId());
        // Converts 10 dp to pixels for the current display density, for example 20 px at density
        // 2.0.
        int margin= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,10, getResources().getDisplayMetrics());
        lp.setMargins(margin,0,0,0);

        DictionaryActivity.toolbarTitle.setLayoutParams(lp);

        arrowBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow behaves like the system back key and is handled by the hosting
                // activity.
                getActivity().onBackPressed();
            }
        });
        arrowBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            translate=getArguments().getString("translate");
            searched=getArguments().getString("searched");
        }
        // onResume calls showToolbar again, and repeating it only reapplies the same title, rule
        // and margin.
        showToolbar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail, container, false);
        TextView detailText = (TextView) view.findViewById(R.id.detailText);
        // Each ";" becomes "; " so that lists of meanings can wrap after separators. The result is
        // then parsed as HTML, so tags in the stored translation are rendered rather than shown.
        detailText.setText(Html.fromHtml(translate.replaceAll(";","; ")));

        ImageView shareText = (ImageView) view.findViewById(R.id.share);
        shareText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The shared text is the term, a blank line, then the raw translation string, not
                // the HTML-rendered form shown on screen.
                shareIntent.putExtra(Intent.EXTRA_TEXT, ""+searched+"\n\n"+translate);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, searched);
                startActivity(Intent.createChooser(shareIntent, "Matnni ulashing..."));
            }
        });
        ImageView copyText = (ImageView) view.findViewById(R.id.copy);
        copyText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myClipboard = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clipboard receives the same term-plus-translation text as the share action.
                myClip = ClipData.newPlainText("text", searched+"\n\n"+translate);
                myClipboard.setPrimaryClip(myClip);
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(getActivity().getApplicationContext(), "Nusxa olindi", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        final ImageView favourite = (ImageView) view.findViewById(R.id.fav);
        // Favourites are keyed on the (searched, translate) pair, stored as the word and translate
        // columns. isFavourite, insertFavourite and deleteFavourite must all receive them in this
        // order.
        final MyDatabase myDatabase = new MyDatabase(getActivity());
        // The database is opened for this single lookup and then closed. The same object is used
        // again inside the click listener below.
        isFavourite = myDatabase.isFavourite(searched, translate);
        myDatabase.close();
        if(isFavourite){
            favourite.setImageResource(R.drawable.fav_s);
        } else {
            favourite.setImageResource(R.drawable.fav2);
        }
        favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon and the stored row change together. Becoming a favourite shows fav_s
                // and inserts the pair. Leaving favourites shows fav2 and deletes it.
                isFavourite=!isFavourite;
                if(isFavourite){
                    favourite.setImageResource(R.drawable.fav_s);
                    myDatabase.insertFavourite(searched, translate);
                } else {
                    favourite.setImageResource(R.drawable.fav2);
                    myDatabase.deleteFavourite(searched, translate);
                }
                // The database is closed again after each insert or delete.
                myDatabase.close();

            }
        });
        return view;
    }
}

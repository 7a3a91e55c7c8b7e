/*
 * Renders recent-lookup rows from three parallel lists (word, translation, date string) that share
 * indexes. Rows whose date strings are equal to their neighbours form a group: only the first row
 * of a group shows its date header, and each row gets a background chosen by whether it starts or
 * ends its group. Dates arrive as yyyy-MM-dd text and are displayed as dd/MM/yyyy.
 */
package uz.arabic.dictionary.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import uz.arabic.dictionary.R;

public class RecentListAdapter extends BaseAdapter{
    /**
     * Index i of each list describes the same row; getCount uses words, so translates and rDates
     * must be at least as long.
     */
    private ArrayList<String> words, translates, rDates;

    private Activity context;
    public RecentListAdapter(Activity context,
                       ArrayList<String> words,
                      ArrayList<String> translates,
                      ArrayList<String> rDates) {
        this.context = context;
        this.words=words;
        this.translates=translates;
        this.rDates = rDates;
    }



    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView= inflater.inflate(R.layout.recent_list_item, null,true);

        TextView wordText = (TextView) rowView.findViewById(R.id.word);
        TextView dateText = (TextView) rowView.findViewById(R.id.date);
        TextView translateText = (TextView) rowView.findViewById(R.id.translate);
        LinearLayout dateLayout = (LinearLayout) rowView.findViewById(R.id.dateLayout);
        LinearLayout textLayout = (LinearLayout) rowView.findViewById(R.id.textLayout);


        // Grouping relies on equal dates being adjacent in the lists. Example with dates [A, A,
        // B]: row 0 starts a group of two and gets list_back2; row 1 hides its header and, as its
        // group's last row, gets list_back3; row 2 is both first and last of its group and gets
        // list_back4.
        if (i>0){
            if (rDates.get(i).equals(rDates.get(i-1))){
                dateLayout.setVisibility(View.GONE);
                // The last-row check comes first so rDates.get(i+1) is never read past the final
                // row.
                if (i == getCount()-1) {
                    textLayout.setBackgroundResource(R.drawable.list_back3);
                } else if (!rDates.get(i).equals(rDates.get(i+1))){
                    textLayout.setBackgroundResource(R.drawable.list_back3);

                } else {
                    textLayout.setBackgroundResource(R.drawable.list_back);
                }
            } else {
                dateLayout.setVisibility(View.VISIBLE);

                if (i == getCount()-1) {
                    textLayout.setBackgroundResource(R.drawable.list_back4);
                } else if (!rDates.get(i).equals(rDates.get(i+1))){
                    textLayout.setBackgroundResource(R.drawable.list_back4);
                } else {
                    textLayout.setBackgroundResource(R.drawable.list_back2);
                }

            }
        } else {
            // Row 0 always starts a group; its header visibility is left as the layout defines it.
            if (i == getCount()-1) {
                textLayout.setBackgroundResource(R.drawable.list_back4);
            } else if (!rDates.get(i).equals(rDates.get(i+1))){
                textLayout.setBackgroundResource(R.drawable.list_back4);
            } else {
                textLayout.setBackgroundResource(R.drawable.list_back2);
            }
        }


        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");


        // If a stored date does not parse as yyyy-MM-dd, the raw string is shown instead.
        try {
            Date date = inputFormat.parse(rDates.get(i));
            dateText.setText(outputFormat.format(date));

        } catch (ParseException e) {
            dateText.setText(rDates.get(i));
            e.printStackTrace();
        }

        wordText.setText(words.get(i));

        translateText.setText(translates.get(i));

        return rowView;
    }
}

/*
 * Lists Word items and supplies fast-scroll sections for them. A listType of 0 uses
 * SplashActivity's first alphabet tables, and any other value uses the second ones. Each row shows
 * title(subtitle) and stores the word's position in its tag. A click reads that tag, records
 * listType in MainActivity.initialTab and opens the results screen chosen by listType, passing the
 * position.
 */
package com.daldanor.ashtadhyayichandrika;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.Arrays;

class WordListAdapter extends ArrayAdapter<Word> implements SectionIndexer {
    /**
     * Chooses both the section tables (0 or other) and the results activity (0, 1 or 2).
     */
    int listType;
    private Context context;
    WordListAdapter(Context c,int textViewResourceId, Word[] objects,int type)
    {
        super(c, textViewResourceId, objects);
        context = c;
        listType = type;
    }

    @Override
    public int getPositionForSection(int section)
    {
        if(listType == 0)
        {
            // Clamps an out-of-range section: with 45 names, section 50 becomes 44 and -3 becomes
            // 0.
            if(section>= SplashActivity.alphabetNames.length) section = SplashActivity.alphabetNames.length-1;
            if(section <0) section = 0;
            return SplashActivity.alphabetPositions[section];
        } else
        {
            if(section>= SplashActivity.secondAlphabetNames.length) section = SplashActivity.secondAlphabetNames.length-1;
            if(section <0) section = 0;
            return SplashActivity.secondAlphabetPositions[section];
        }
    }

    @Override
    public int getSectionForPosition(int position) {
        // A miss yields -(insertion point)-1; map it to the section just before
        if(listType == 0)
        {
            int section = Arrays.binarySearch(SplashActivity.alphabetPositions,position);
            // The positions must be in ascending order. With {0,10,25} and position 12, the
            // search returns -3 and the method returns section 1.
            return (section<0)?-section-2:section;
        }
        else
        {
            // A position below the first entry makes the search return -1, so the method returns
            // -1.
            int section = Arrays.binarySearch(SplashActivity.secondAlphabetPositions,position);
            return (section<0)?-section-2:section;
        }
    }

    @Override
    public Object[] getSections() {
        // Returns the shared static array itself, so its names serve directly as the section
        // labels.
        if(listType == 0)
            return SplashActivity.alphabetNames;
        else return SplashActivity.secondAlphabetNames;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent)
    {
        // Recycled views are reused; only a null view is inflated.
        if(v == null) v = LayoutInflater.from(getContext()).inflate(R.layout.list_item, null);
        final Word w = getItem(position);
        // A null item, such as an unfilled array slot, skips binding, so the view keeps whatever
        // it showed before.
        if(w!= null)
        {
            TextView wordNameView = v.findViewById(R.id.wordName);
            wordNameView.setTag(w.position);
            wordNameView.setText(w.title + "(" + w.subtitle + ")");
            v.setTag(w.position);
        }
        v.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // v here is the clicked row, whose tag was set from w.position above.
                int position = (int) v.getTag();
                System.out.println(position);
                Intent intent = null;
                // Set before launching, so MainActivity can restore this tab when the user
                // returns.
                MainActivity.initialTab = listType;
                if(listType==0){intent = new Intent(context,ResultsActivity.class);}
                else if(listType==1){intent = new Intent(context,ResultsActivity1.class);}
                else if(listType==2){intent = new Intent(context,ResultsActivity2.class);}
                intent.putExtra("position",position);
                context.startActivity(intent);
            }
        });
        return v;
    }
}

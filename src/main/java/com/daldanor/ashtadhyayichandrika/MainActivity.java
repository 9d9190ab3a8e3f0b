/*
 * Shows three swipeable tabs. Each tab lists one of the arrays that SplashActivity holds
 * (wordsByAlpha, wordsBySutra, ganpathEntries), and the activity passes search text on to those
 * tabs. onCreate connects a ViewPager to SectionsPagerAdapter, which creates one of the three
 * static fragment classes per page and hands it the current query as an argument. Each fragment
 * registers with this activity in onAttach and unregisters in onDetach. onQueryTextChange then
 * calls onSearch on every registered fragment, which filters its WordListAdapter. The static
 * position fields and adsRemoved are shared with the result screens: those screens write the
 * positions, and the fragments read them to pick the row they open at.
 */
package com.daldanor.ashtadhyayichandrika;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import common.BaseActivity;
import common.SearchHost;
import common.SearchListener;

public class MainActivity extends BaseActivity implements SearchView.OnQueryTextListener, SearchHost {

  /**
   * The fragments select row position - 1, so the starting value 1 opens each list at row 0. The
   * result activities overwrite these values as the user steps through entries.
   */
  public static int alphabeticalPosition = 1;
  public static int numericalPosition = 1;
  public static int ganapathaPosition = 1;

  /**
   * A listener added twice is notified twice, and remove drops only one copy.
   */
  ArrayList<SearchListener> searchListeners = new ArrayList<>();
  /**
   * All three setters below write this one field, so it holds the array of whichever fragment ran
   * onCreateView most recently.
   */
  Word[] currentData = null;

  @Override
  public void removeSearchListener(SearchListener listener) {
    searchListeners.remove(listener);
  }

  /**
   * Read only once, at the end of onCreate, to choose the page the pager first shows.
   */
  public static int initialTab = 0;
  private SectionsPagerAdapter sectionsAdapter;
  private ViewPager viewPager;
  private TabLayout tabLayout;
  /**
   * This stays null until onQueryTextChange runs, so the adapter built in onCreate passes a null
   * term to its first fragments.
   */
  private String query;

  /**
   * Called from AlphabeticalFragment.onCreateView. It replaces currentData just as the two setters
   * below do.
   */
  public void setAlphabeticalData(Word[] data) {
    currentData = data;
  }

  public void setNumericalData(Word[] data) {
    currentData = data;
  }

  public void setGanapathaData(Word[] data) {
    currentData = data;
  }

  @Override
  public void addSearchListener(SearchListener listener) {
    searchListeners.add(listener);
  }

  public static boolean adsRemoved = false;

  protected void onCreate(Bundle state) {
    super.onCreate(state);
    setContentView(R.layout.activity_main);



    Toolbar toolbar = findViewById(R.id.toolbar);
    tabLayout = findViewById(R.id.tabs);
    setSupportActionBar(toolbar);
    // At this point query is still null, so fragments created before any typing get a null search
    // term, and their onResume skips filtering.
    sectionsAdapter =
            new SectionsPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), query);
    viewPager = findViewById(R.id.container);
    viewPager.setAdapter(sectionsAdapter);
    // setupWithViewPager builds the tabs from the adapter's getPageTitle values, so the titles
    // must be defined for every page index up to getCount.
    tabLayout.setupWithViewPager(viewPager);
    // When a tab is tapped, the pager moves to the page at the same index. The two empty callbacks
    // leave reselect and unselect without any effect.
    tabLayout.setOnTabSelectedListener(
            new TabLayout.OnTabSelectedListener() {
              public void onTabUnselected(TabLayout.Tab arg0) {

              }

              public void onTabReselected(TabLayout.Tab arg0) {

              }

              public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
              }
            });
    // Passing false jumps straight to initialTab without the swipe animation.
    viewPager.setCurrentItem(MainActivity.initialTab, false);
  }

  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_main, menu);
    // Any exception while setting up search is printed and then ignored, and true is still
    // returned, so the menu shows even if the search view is half configured.
    try {
      SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
      MenuItem searchItem = menu.findItem(R.id.search);
      SearchView searchView = (SearchView) searchItem.getActionView();
      if (searchManager != null) {
        List<SearchableInfo> searchables = searchManager.getSearchablesInGlobalSearch();
        // This starts as the searchable info for this activity. The loop then replaces it with any
        // global searchable whose suggest authority starts with "applications", and the last such
        // entry in the list wins.
        SearchableInfo info = searchManager.getSearchableInfo(new ComponentName(getApplicationContext(), MainActivity.class));
        for (SearchableInfo inf : searchables) {
          if (inf.getSuggestAuthority() !=null && inf.getSuggestAuthority().startsWith("applications")) {
            info = inf;
          }
        }
        // If the system returns no SearchManager, this step is skipped, but the submit button and
        // the text listener below are still set.
        searchView.setSearchableInfo(info);
      }
      searchView.setSubmitButtonEnabled(true);
      // Routes every keystroke to onQueryTextChange, which relays it to all registered fragments.
      searchView.setOnQueryTextListener(this);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return true;
  }


  /**
   * Shows wordsByAlpha with a side index of 45 tappable labels that jump the list. Search terms
   * arrive either as a fragment argument or through onSearch calls from the host.
   */
  public static class AlphabeticalFragment extends Fragment implements SearchListener {

    /**
     * The term is stored under "search_term" and read back in onCreateView. A null term is stored
     * as null and leads to no filtering in onResume.
     */
    public static AlphabeticalFragment newInstance(String searchTerm) {
      AlphabeticalFragment fragment = new AlphabeticalFragment();
      Bundle args = new Bundle();
      args.putString("search_term", searchTerm);
      fragment.setArguments(args);
      return fragment;
    }

    private ListView listView;
    private String searchTerm = null;
    private SearchHost listener = null;
    WordListAdapter adapter = null;

    /**
     * Reapplies the term that was read from the arguments each time the fragment resumes, because
     * the adapter is rebuilt whenever the view is recreated.
     */
    public void onResume() {
      super.onResume();
      if (searchTerm != null) {
        onSearch(searchTerm);
      }
    }

    @Override
    public void onSearch(String searchTerm) {
      // Set filter to search string
      adapter.getFilter().filter(searchTerm);
      adapter.notifyDataSetChanged();
    }

    /**
     * The host must implement SearchHost or the cast throws. This registration is undone in
     * onDetach.
     */
    @Override
    public void onAttach(Context context) {
      super.onAttach(context);
      listener = (SearchHost) context;
      listener.addSearchListener(this);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
      View rootView =
              inflater.inflate(R.layout.fragment_alphabetical, container, false);
      AdView mAdView = rootView.findViewById(R.id.adView);
      if (MainActivity.adsRemoved) {
        mAdView.setVisibility(View.GONE);
      } else {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
      }
      listView = rootView.findViewById(R.id.list);
      listView.setItemsCanFocus(false);
      listView.setTextFilterEnabled(true);
      listView.clearFocus();
      adapter = new WordListAdapter(rootView.getContext(),
              R.layout.list_item, SplashActivity.wordsByAlpha, 0);
      listView.setAdapter(adapter);
      // With alphabeticalPosition equal to 12, row 11 is selected and then scrolled into view.
      listView.setSelection(alphabeticalPosition - 1);
      listView.smoothScrollToPosition(alphabeticalPosition - 1);
      MainActivity ac = (MainActivity) getActivity();
      ac.setAlphabeticalData(SplashActivity.wordsByAlpha);
      if (getArguments() != null) {
        searchTerm = (String) getArguments().get("search_term");
      }
      LinearLayout indexLayout = rootView.findViewById(R.id.side_index);
      //add buttons to side index
      for (int i = 0; i < 45; i++) {
        TextView textView = new TextView(rootView.getContext());
        textView.setClickable(true);
        textView.setTextSize(20);
        textView.setTextColor(getResources().getColor(R.color.side_index_text));
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        textView.setText(SplashActivity.alphabetNames[i]);
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // The label's index is stored as a string tag, and the click handler parses it back. For
        // example, tag "7" jumps to the row held in alphabetPositions[7].
        textView.setTag(i + "");
        textView.setOnClickListener(new View.OnClickListener() {

          public void onClick(View view) {
            // scroll to word's position
            int position = SplashActivity.alphabetPositions[Integer.parseInt(view.getTag().toString())];
            listView.setSelection(position);
          }
        });

        // Inserting at index i keeps the labels in the same order as the arrays.
        indexLayout.addView(textView,i);
      }


      return rootView;
    }

    /**
     * Undoes the registration made in onAttach, so the host stops calling onSearch on a fragment
     * that has been detached.
     */
    public void onDetach() {
      super.onDetach();
      if (listener != null) {
        listener.removeSearchListener(this);
      }
    }
  }

  /**
   * Works like AlphabeticalFragment, but over wordsBySutra, with 32 side-index labels taken from
   * secondAlphabetNames and secondAlphabetPositions.
   */
  public static class NumericalFragment extends Fragment implements SearchListener {

    public static NumericalFragment newInstance(String searchTerm) {
      NumericalFragment fragment = new NumericalFragment();
      Bundle args = new Bundle();
      args.putString("search_term", searchTerm);
      fragment.setArguments(args);
      return fragment;
    }

    private ListView listView;
    private String searchTerm = null;
    private SearchHost listener = null;
    WordListAdapter adapter = null;

    public void onResume() {
      super.onResume();
      if (searchTerm != null) {
        onSearch(searchTerm);
      }
    }

    @Override
    public void onSearch(String searchTerm) {
      // Set filter to search string
      adapter.getFilter().filter(searchTerm);
      adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
      super.onAttach(context);
      listener = (SearchHost) context;
      listener.addSearchListener(this);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
      View rootView =
              inflater.inflate(R.layout.fragment_numerical, container, false);
      AdView mAdView = rootView.findViewById(R.id.adView);
      if (MainActivity.adsRemoved) {
        mAdView.setVisibility(View.GONE);
      } else {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
      }
      listView = rootView.findViewById(R.id.list);
      listView.setItemsCanFocus(false);
      listView.setTextFilterEnabled(true);
      listView.clearFocus();
      adapter = new WordListAdapter(rootView.getContext(),
              R.layout.list_item, SplashActivity.wordsBySutra, 1);
      listView.setAdapter(adapter);
      // With numericalPosition equal to 1, the list opens at row 0.
      listView.setSelection(numericalPosition - 1);
      listView.smoothScrollToPosition(numericalPosition - 1);
      MainActivity ac = (MainActivity) getActivity();
      ac.setNumericalData(SplashActivity.wordsBySutra);
      if (getArguments() != null) {
        searchTerm = (String) getArguments().get("search_term");
      }
      LinearLayout indexLayout =
              rootView.findViewById(R.id.side_index);
      //add buttons to side index
      for (int i = 0; i < 32; i++) {
        TextView textView = new TextView(rootView.getContext());
        textView.setClickable(true);
        textView.setTextSize(20);
        textView.setTextColor(getResources().getColor(R.color.side_index_text));
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        textView.setText(SplashActivity.secondAlphabetNames[i]);
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        textView.setTag(i + "");
        textView.setOnClickListener(new View.OnClickListener() {
          public void onClick(View view) {

            //scroll to word's position
            int position = SplashActivity.secondAlphabetPositions[Integer.parseInt(view.getTag().toString())];
            listView.setSelection(position);
          }
        });
        indexLayout.addView(textView,i);
      }
      System.out.println("Position:" + MainActivity.alphabeticalPosition);
      return rootView;
    }

    public void onDetach() {
      super.onDetach();
      if (listener != null) {
        listener.removeSearchListener(this);
      }
    }
  }

  /**
   * Works like the other two fragments, but over ganpathEntries and with no side index.
   */
  public static class GanapathaFragment extends Fragment implements SearchListener {

    public static GanapathaFragment newInstance(String searchTerm) {
      GanapathaFragment fragment = new GanapathaFragment();
      Bundle args = new Bundle();
      args.putString("search_term", searchTerm);
      fragment.setArguments(args);
      return fragment;
    }

    private ListView listView;
    private String searchTerm = null;
    private SearchHost listener = null;
    WordListAdapter adapter = null;

    public void onResume() {
      super.onResume();
      if (searchTerm != null) {
        onSearch(searchTerm);
      }
    }

    @Override
    public void onSearch(String searchTerm) {
      // Set filter to search string
      adapter.getFilter().filter(searchTerm);
      adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
      super.onAttach(context);
      listener = (SearchHost) context;
      listener.addSearchListener(this);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
      View rootView =
              inflater.inflate(R.layout.fragment_ganapatha, container, false);
      AdView mAdView = rootView.findViewById(R.id.adView);
      if (MainActivity.adsRemoved) {
        mAdView.setVisibility(View.GONE);
      } else {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
      }
      listView = rootView.findViewById(R.id.list);
      listView.setItemsCanFocus(false);
      listView.setTextFilterEnabled(true);
      listView.clearFocus();
      adapter = new WordListAdapter(rootView.getContext(),
              R.layout.list_item, SplashActivity.ganpathEntries, 2);
      listView.setAdapter(adapter);
      // ganapathaPosition minus one picks the first row, so a stored 5 selects row 4.
      listView.setSelection(ganapathaPosition - 1);
      listView.smoothScrollToPosition(ganapathaPosition - 1);
      MainActivity ac = (MainActivity) getActivity();
      ac.setGanapathaData(SplashActivity.ganpathEntries);
      if (getArguments() != null) {
        searchTerm = (String) getArguments().get("search_term");
      }

      return rootView;
    }

    public void onDetach() {
      super.onDetach();
      if (listener != null) {
        listener.removeSearchListener(this);
      }
    }
  }

  /**
   * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
   * one of the sections/tabs/pages.
   */
  public class SectionsPagerAdapter extends FragmentPagerAdapter {
    /**
     * This is stored from the constructor, but the page count comes only from getCount, which
     * always returns 3.
     */
    int tabCount;

    public SectionsPagerAdapter(FragmentManager fm, int tabCount, String query) {
      super(fm);
      this.tabCount = tabCount;
      this.query = query;
    }
    private String query;
    /**
     * Only fragments that getItem creates after this call receive the new term. Existing pages get
     * it through onSearch instead.
     */
    public void setQuery(String newQuery) {
      this.query = newQuery;
    }
    @Override
    public Fragment getItem(int position) {

      // Page 0 is alphabetical and page 1 is numerical. Every other index, 2 included, gets a
      // GanapathaFragment.
      if (position == 0)
        return AlphabeticalFragment.newInstance(query);
      else if (position == 1)
        return NumericalFragment.newInstance(query);
      else
        return GanapathaFragment.newInstance(query);
    }

    @Override
    public int getCount() {
      return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // Returns titles only for pages 0 to 2, and null for any other index.
      switch (position) {
        case 0:
          return "अकरादिक्रमेण"; //$NON-NLS-1$
        case 1:
          return "संख्याक्रमेण"; //$NON-NLS-1$
        case 2:
          return "अथ गणपाठ:";
      }

      return null;
    }
  }

  public boolean onQueryTextSubmit(String s) {
    // Returning false leaves submit handling to the SearchView's default behavior, because
    // filtering already happens as the text changes.
    return false;
  }

  public boolean onQueryTextChange(String s) {
    // The query is saved so that pages created later start filtered, and it is also sent to every
    // registered fragment. Returning true marks the change as handled.
    query = s;
    sectionsAdapter.setQuery(s);
    for (SearchListener l:searchListeners) {
      l.onSearch(s);
    }
    return true;
  }
}

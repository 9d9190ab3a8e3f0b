/*
 * Shows one entry from the ganapatha data and steps through neighboring entries. onCreate reads
 * the "position" extra, which defaults to 1 here, loads the row with getGanapathaEntry, and shows
 * it through showEntry. At the end it hides the examples and notes cards and shows the extra card
 * instead. The back and forward buttons wrap within the length of ganpathEntries and copy each new
 * index into MainActivity.ganapathaPosition.
 */
package com.daldanor.ashtadhyayichandrika;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import common.BaseActivity;

public class ResultsActivity2 extends BaseActivity {


  private TextView titleView;
  private TextView bodyView;
  private TextView exampleView;
  private TextView noteView;
  private TextView indexView;
  private CardView examplesCard;
  private CardView notesCard;
  private CardView extraCard;
  private int position = 0;

  /**
   * The column layout differs from the other result screens. Column 0 is the index, shown plus
   * one, column 1 is the title, column 2 the body, and column 3 goes to the extra card's text. No
   * empty checks are made, so blank values are shown as they are.
   */
  public void showEntry(Cursor res) {
    getSupportActionBar().setTitle(res.getString(1));
    indexView.setText((res.getInt(0) + 1) + "");
    titleView.setText(res.getString(1));
    bodyView.setText(res.getString(2));
    exampleView.setText(res.getString(3));

  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_result);

    AdView adView = findViewById(R.id.adView);
    if (MainActivity.adsRemoved) {
      adView.setVisibility(View.GONE);
    } else {
      AdRequest adRequest = new AdRequest.Builder().build();
      adView.loadAd(adRequest);
    }

    // The default is 1 here, while the other result screens default to 0.
    position = getIntent().getIntExtra("position", 1);
    examplesCard = (CardView)findViewById(R.id.examples_card);
    notesCard = (CardView)findViewById(R.id.notes_card);
    extraCard = (CardView)findViewById(R.id.extra_card);
    titleView= (TextView) findViewById(R.id.title);
    bodyView = (TextView) findViewById(R.id.body);
    // exampleView is bound to the extra view, so column 3 appears in the extra card that onCreate
    // shows at the end.
    exampleView = (TextView) findViewById(R.id.extra);
    noteView = (TextView) findViewById(R.id.notes);
    indexView = (TextView) findViewById(R.id.index);
    titleView.setTextSize(25);
    bodyView.setTextSize(25);
    exampleView.setTextSize(25);
    noteView.setTextSize(25);
    Cursor res = SplashActivity.databaseHelper.getGanapathaEntry(position);
    // Saved before the entry is shown, so the ganapatha list can open near it.
    MainActivity.ganapathaPosition = position;
    showEntry(res);
    // The cursor is closed once showEntry has copied its values into the views.
    res.close();
    Button prevButton = (Button)findViewById(R.id.steback_button);
    prevButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view)
      {
        // Wraps below 0 to the last index. The other button wraps to 0 past the end of
        // ganpathEntries.
        position--;
        if (position < 0) {
          position = SplashActivity.ganpathEntries.length - 1;
        }
        MainActivity.ganapathaPosition = position;
        Cursor res = SplashActivity.databaseHelper.getGanapathaEntry(position);
        showEntry(res);
        res.close();
      }
    });
    Button nextButton = (Button)findViewById(R.id.stepforward_button);
    nextButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view)
      {
        // Going past the last index of ganpathEntries wraps to 0. The index is saved, then its row
        // is fetched and shown.
        position++;
        if (position >= SplashActivity.ganpathEntries.length) {
          position = 0;
        }
        MainActivity.ganapathaPosition = position;
        Cursor res = SplashActivity.databaseHelper.getGanapathaEntry(position);
        showEntry(res);
        res.close();
      }
    });
    // This screen shows only the extra card, so the examples and notes cards are hidden for its
    // whole lifetime.
    examplesCard.setVisibility(View.GONE);
    notesCard.setVisibility(View.GONE);
    extraCard.setVisibility(View.VISIBLE);
  }

}

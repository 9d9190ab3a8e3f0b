/*
 * Shows one entry from the numerical data and steps through neighboring entries. The screen
 * mirrors the alphabetical result screen, but fetches rows with getNumericalEntry and records the
 * index in MainActivity.numericalPosition. onCreate loads the row named by the "position" extra.
 * showEntry fills the title, body, examples and notes and shows the number from column 5. The back
 * and forward buttons move position with wraparound, and their bounds are taken from the length of
 * SplashActivity.wordsByAlpha.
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

public class ResultsActivity1 extends BaseActivity {


  private TextView titleView;
  private TextView bodyView;
  private TextView exampleView;
  private TextView noteView;
  private TextView indexView;
  private CardView examplesCard;
  private CardView notesCard;
  private CardView extraCard;
  /**
   * This is the index passed to getNumericalEntry. It defaults to 0 when the intent has no
   * "position" extra.
   */
  private int position = 0;

  /**
   * Columns 0 to 3 are the title, body, examples and notes. The displayed number comes from column
   * 5 plus one, so a value of 41 is shown as "42".
   */
  public void showEntry(Cursor res) {
    getSupportActionBar().setTitle(res.getString(0));
    indexView.setText((res.getInt(5) + 1) + "");
    titleView.setText(res.getString(0));
    bodyView.setText(res.getString(1));
    if (res.getString(2).equals("")) {
      examplesCard.setVisibility(View.GONE);
    } else {
      examplesCard.setVisibility(View.VISIBLE);
      exampleView.setText(res.getString(2));
    }
    // A notes value that is null, empty or a lone newline hides the notes card. Any other value
    // shows the card with that text.
    if (res.getString(3) == null || res.getString(3).equals("") ||
            res.getString(3).equals("\n")) {
      notesCard.setVisibility(View.GONE);
    } else {
      notesCard.setVisibility(View.VISIBLE);
      noteView.setText(res.getString(3));
    }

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

    position = getIntent().getIntExtra("position", 0);
    examplesCard = (CardView)findViewById(R.id.examples_card);
    notesCard = (CardView)findViewById(R.id.notes_card);
    extraCard = (CardView)findViewById(R.id.extra_card);
    titleView= (TextView) findViewById(R.id.title);
    bodyView = (TextView) findViewById(R.id.body);
    exampleView = (TextView) findViewById(R.id.example);
    noteView = (TextView) findViewById(R.id.notes);
    indexView = (TextView) findViewById(R.id.index);
    titleView.setTextSize(25);
    bodyView.setTextSize(25);
    exampleView.setTextSize(25);
    noteView.setTextSize(25);
    Cursor res = SplashActivity.databaseHelper.getNumericalEntry(position);
    // The empty title is replaced inside showEntry by column 0 of the row.
    getSupportActionBar().setTitle("");
    // Written before the first row is shown, so the numerical list can reopen near this entry.
    MainActivity.numericalPosition = position;
    showEntry(res);
    // showEntry copies every value it needs, so the cursor is closed right away.
    res.close();
    Button prevButton = (Button)findViewById(R.id.steback_button);
    prevButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view)
      {
        // Below 0 this wraps to the last index, and the other button wraps past the last index
        // to 0.
        position--;
        if (position < 0) {
          position = SplashActivity.wordsByAlpha.length - 1;
        }
        MainActivity.numericalPosition = position;
        Cursor res = SplashActivity.databaseHelper.getNumericalEntry(position);
        showEntry(res);
        res.close();
      }
    });
    Button nextButton = (Button)findViewById(R.id.stepforward_button);
    nextButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view)
      {
        // Wraps to 0 once position reaches the length of wordsByAlpha. The new index is then saved
        // and its row is fetched and shown.
        position++;
        if (position >= SplashActivity.wordsByAlpha.length) {
          position = 0;
        }
        MainActivity.numericalPosition = position;
        Cursor res = SplashActivity.databaseHelper.getNumericalEntry(position);
        showEntry(res);
        res.close();
      }
    });
    // The extra card does not belong on this screen, so it stays hidden.
    extraCard.setVisibility(View.GONE);
  }

}

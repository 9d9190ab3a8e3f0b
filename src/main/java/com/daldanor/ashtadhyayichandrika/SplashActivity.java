/*
 * Loads every lookup table into static arrays on a background thread while the splash screen
 * shows, then reveals a button that opens MainActivity. The database helper is built on the UI
 * thread before the loader thread starts, so the asset copy is done before any query. The static
 * arrays are shared with other classes; WordListAdapter reads the alphabet tables for fast-scroll
 * sections. Each loader catches its own exceptions, so dataLoaded becomes true even when a load
 * stops part way.
 */
package com.daldanor.ashtadhyayichandrika;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class SplashActivity extends AppCompatActivity {
	private ProgressBar progressBar;
	public static DatabaseHelper databaseHelper;
	/**
	 * Indexed by each word's alpha value rather than row order; values of 3972 or more throw, and
	 * any unused index stays null.
	 */
	public static Word[] wordsByAlpha = new Word[3972];
	public static Word[] wordsBySutra = new Word[3972];
	/**
	 * Filled in cursor order, one slot per row, for at most 230 rows.
	 */
	public static Word[] ganpathEntries = new Word[230];
	public static String[] alphabetNames = new String[45];
	/**
	 * Zero-based list positions where each section starts, read from alphabets.txt;
	 * WordListAdapter binary-searches them, so they must ascend.
	 */
	public static int[] alphabetPositions = new int[45];
	public static String[] secondAlphabetNames = new String[32];
	public static int[] secondAlphabetPositions = new int[32];
	/**
	 * Set by the loader thread only after every loader returns; until then the button does
	 * nothing.
	 */
	private boolean dataLoaded = false;
	private FloatingActionButton actionButton;

	private void prepare() {
	}

	public void loadWordsByAlpha()
	{
		try
		{
			Cursor cursor = databaseHelper.queryWordsOrderedByAlpha();
			int i = 0;
			while(!cursor.isAfterLast())
			{
				// Column 2 is alpha, as selected in queryWordsOrderedByAlpha; a row with alpha 17
				// lands at index 17.
				int alpha = Integer.parseInt(cursor.getString(2));
				// Word receives the alpha value, then id, then name.
				wordsByAlpha[alpha] = new Word(alpha, cursor.getString(0), cursor.getString(1));
				cursor.moveToNext();
				i++;
			}
			System.out.println("Words:" + i);
			cursor.close();
		}
		catch(Exception e) {
		    // Any exception ends the load, and the entries stored so far are kept.
		    System.out.println("Error");
		    e.printStackTrace();
		}
	}
	
	public void loadWordsBySutra()
	{
		try
		{
			Cursor cursor = databaseHelper.queryWordsOrderedBySutra();
			int i = 0;
			while(!cursor.isAfterLast())
			{
				int sutra = Integer.parseInt(cursor.getString(2));
				wordsBySutra[sutra] = new Word(sutra, cursor.getString(0), cursor.getString(1));
				cursor.moveToNext();
				i++;
			}
			System.out.println("Words1:" + i);
			cursor.close();
		}
		catch(Exception e)
		{
            e.printStackTrace();
		}
	}
	
	public void loadGanpath()
	{
		try
		{
			Cursor cursor = databaseHelper.queryGanpathOrdered();
			int i = 0;
			while(!cursor.isAfterLast())
			{
				// SELECT * is used here, so columns 0 to 2 follow the ganpath table's own column
				// order.
				int sutra = Integer.parseInt(cursor.getString(0));
				ganpathEntries[i] = new Word(sutra, cursor.getString(1), cursor.getString(2));
				cursor.moveToNext();
				i++;
			}
			System.out.println("Words2:" + i);
			cursor.close();
		}
		catch(Exception e)
		{
            e.printStackTrace();
		}
	}
	
	public void loadAlphabets()
	{
		try
		{
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("alphabets.txt"), "UTF-8"));
            
            String line;
            String[] temp;
            int i = 0;
            while((line = reader.readLine()) != null)
            {
                // Each line is a name and a one-based position separated by a tab; a line without
                // a tab throws on temp[1] and ends the load.
                temp = line.split("\t");
                alphabetNames[i] = temp[0];
                // Stored zero-based: a line ending in 11 stores 10.
                alphabetPositions[i] = Integer.parseInt(temp[1]) - 1;
                i++;
            }
            reader.close();
            System.out.println("Alphabets:" + i);
		}
		catch(Exception e)
		{
            e.printStackTrace();
		}
	}
	
	public void loadSecondAlphabets()
	{
		try
		{
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("alphabets1.txt"), "UTF-8"));
            
            String line;
            String[] temp;
            int i = 0;
            while((line = reader.readLine()) != null)
            {
                temp = line.split("\t");
                secondAlphabetNames[i] = temp[0];
                secondAlphabetPositions[i] = Integer.parseInt(temp[1]) - 1;
                i++;
            }
            reader.close();
            System.out.println("Alphabets1:" + i);
		}
		catch(Exception e)
		{
            e.printStackTrace();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		actionButton = findViewById(R.id.button);
		progressBar = findViewById(R.id.progressBar);
		actionButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				if(dataLoaded)
				{
					Intent intent = new Intent(SplashActivity.this,MainActivity.class);
					startActivity(intent);
					// Finishing removes the splash screen from the back stack.
					finish();
				}
			}
		});
		// Built on the UI thread, so the asset copy and open complete before the loader thread
		// reads from it.
		databaseHelper = new DatabaseHelper(this);
		new Thread() {
			@Override
			public void run() {
				try
				{
					prepare();
					loadWordsByAlpha();
					loadWordsBySutra();
					loadGanpath();
					loadAlphabets();
					loadSecondAlphabets();
					dataLoaded = true;
					// The views may only be changed on the UI thread, so the update is posted
					// there.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							progressBar.setVisibility(View.INVISIBLE);
							actionButton.setVisibility(View.VISIBLE);
						}
					});
				}
				catch(Exception e){
                    e.printStackTrace();
				}
			}
		}.start();
	}
}

/*
 * Builds the IndexBar's letter list off the main thread, then installs it on the bar.
 * doInBackground runs one count per entry of IndexBar.INDEX_LETTERS and keeps the entries that
 * have matching rows, placing them between the optional prefix and suffix letters. onPostExecute
 * then stores the list on the bar, builds its position map and activates it. The prefix and suffix
 * setters must be called before execute, because doInBackground reads them.
 */
package com.gartetec.js12328.common.citylist;

import android.os.AsyncTask;
import android.view.View;

import com.gartetec.androidcommon.database.core.BaseModel;
import com.gartetec.androidcommon.database.core.DatabaseManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class IndexLettersTask extends AsyncTask<Void, Void, String[]> {

    /**
     * This is the bar whose package-private fields are written when loading finishes.
     */
    final IndexBar owner;

    public IndexLettersTask(IndexBar owner, DatabaseManager dbUtils, Class tableClass, String searchText) {
        this.owner = owner;
        this.dbUtils = dbUtils;
        this.tableClass = tableClass;
        this.searchText = searchText;
    }

    private DatabaseManager dbUtils;

    private Class<? extends BaseModel> tableClass;

    private String searchText;

    private String[] prefixLetters;

    private String[] suffixLetters;

    public void setPrefixLetters(String[] letters) {
        this.prefixLetters = letters;
    }

    @Override
    protected String[] doInBackground(Void... params) {
        List<String> letterList = new ArrayList<>();
        // Prefix letters are added without a count check, so they appear even when they have no
        // rows.
        if (prefixLetters != null && prefixLetters.length > 0) {
            letterList.addAll(Arrays.asList(prefixLetters));
        }
        // Each entry costs one database count; entries with no rows are dropped, and the fixed
        // INDEX_LETTERS order is kept.
        for (int i = 0; i < IndexBar.INDEX_LETTERS.length; i++) {
            String letter = IndexBar.INDEX_LETTERS[i];
            int matchedCount = owner.countLetterMatches(dbUtils, tableClass, searchText, letter);
            if (matchedCount > 0) {
                letterList.add(letter);
            }
        }
        if (suffixLetters != null && suffixLetters.length > 0) {
            letterList.addAll(Arrays.asList(suffixLetters));
        }
        return letterList.toArray(new String[0]);
    }

    public void setSuffixLetters(String[] letters) {
        this.suffixLetters = letters;
    }

    @Override
    protected void onPostExecute(String[] letters) {
        onLettersLoaded(letters);
    }

    protected void onLettersLoaded(String[] letters) {
        owner.indexLetters = letters;
        // This runs the per-letter counts again on the main thread, now over the final list
        // including the prefix and suffix entries.
        owner.buildLetterPositions(dbUtils, tableClass, searchText);
        // An empty result leaves the bar inactive and hidden. One to three letters activate it
        // without making it visible, and only more than three show it.
        if (owner.indexLetters != null && owner.indexLetters.length > 0) {
            owner.active = true;
            if (owner.indexLetters.length > 3) {
                owner.setVisibility(View.VISIBLE);
            }
        }
        owner.invalidate();
    }
}

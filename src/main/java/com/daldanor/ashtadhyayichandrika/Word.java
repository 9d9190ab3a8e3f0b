/*
 * Holds one list entry, its index and two texts; toString joins title and subtitle with a space,
 * so a filter on it matches either text.
 */
package com.daldanor.ashtadhyayichandrika;

/**
 * One row of a list: position is the entry's index (its alpha or sutra value), shown as
 * title(subtitle). ArrayAdapter's filter matches toString(), so it holds both texts.
 */
class Word {
    int position;
    String title;
    String subtitle;

    Word(int position, String title, String subtitle)
    {
        this.position = position;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public String toString() {
        return title + " " + subtitle;
    }
}

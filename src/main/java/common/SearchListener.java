/*
 * Callback for each search query text that a SearchHost passes on.
 */
package common;

/**
 * Receives each search query from its SearchHost.
 */
public interface SearchListener {
    void onSearch(String searchTerm);
}

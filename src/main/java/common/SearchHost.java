/*
 * Lets listeners sign up with an activity for its search queries, and leave.
 */
package common;

/**
 * An activity that passes each search query on to the listeners added to it.
 */
public interface SearchHost {
    void addSearchListener(SearchListener listener);

    void removeSearchListener(SearchListener listener);
}

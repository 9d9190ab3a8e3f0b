/*
 * Answers SearchManager's global-searchables query with an empty list under Robolectric; every
 * other call keeps ShadowSearchManager's behaviour.
 */
package com.daldanor.ashtadhyayichandrika;

import android.app.SearchManager;
import android.app.SearchableInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSearchManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the host's answer that Robolectric lacks: a device lists the global searchables, here
 * none, where Robolectric returns null. Registered in robolectric.properties.
 */
@Implements(SearchManager.class)
public class SearchManagerShadow extends ShadowSearchManager {
    @Implementation
    protected List<SearchableInfo> getSearchablesInGlobalSearch() {
        // A new list on each call, so a caller that changes it affects no later answer.
        return new ArrayList<>();
    }
}

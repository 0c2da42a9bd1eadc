package com.veltadex.pregnant.views.fragments.home;

import java.util.ArrayList;

import com.veltadex.pregnant.topic.TopicListener;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.util.Logger;

/**
 * Fills Home's header and list from topic results. Cached and fresh results are applied the same
 * way, so whichever arrives last is shown.
 */
final class HomeDataCallback implements TopicListener {

    final Home home;

    HomeDataCallback(final Home fragmentHome) {
        super();
        home = fragmentHome;
    }

    @Override
    public final void onHomeLoaded(TableRow tablerow, ArrayList arraylist) {
        // A null part is skipped, and the data already shown stays.
        if (tablerow != null) {
            home.headerView.setTopic(tablerow);
        }
        if (arraylist != null) {
            home.adapter.setItems(arraylist);
        }
    }

    @Override
    public final void onHomeError(String s) {
        Logger.logInfo("Fragment_Home", s);
    }

    @Override
    public final void onCachedLoaded(TableRow tablerow, ArrayList arraylist) {
        if (tablerow != null) {
            home.headerView.setTopic(tablerow);
        }
        if (arraylist != null) {
            home.adapter.setItems(arraylist);
        }
    }

    @Override
    public final void onCachedError(String s) {
        Logger.logInfo("Fragment_Home", s);
    }

}

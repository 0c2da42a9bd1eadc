/*
 * Receives topic results for Home from TopicManager. Home and cached results both set the header's
 * topic row and the adapter's items, each only when non-null, so a missing part keeps what is
 * shown. Errors of either kind are only logged under Fragment_Home.
 */
package com.veltadex.pregnant.views.fragments.home;

import java.util.ArrayList;

import com.veltadex.pregnant.topic.TopicListener;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.util.Logger;

final class HomeDataCallback implements TopicListener {

    final Home home;

    HomeDataCallback(final Home fragmentHome) {
        super();
        home = fragmentHome;
    }

    @Override
    public final void onHomeLoaded(TableRow data, ArrayList topics) {
        if (data != null) {
            home.headerView.setTopic(data);
        }
        if (topics != null) {
            home.adapter.setItems(topics);
        }
    }

    @Override
    public final void onHomeError(String message) {
        Logger.logInfo("Fragment_Home", message);
    }

    @Override
    public final void onCachedLoaded(TableRow data, ArrayList topics) {
        if (data != null) {
            home.headerView.setTopic(data);
        }
        if (topics != null) {
            home.adapter.setItems(topics);
        }
    }

    @Override
    public final void onCachedError(String message) {
        Logger.logInfo("Fragment_Home", message);
    }

}

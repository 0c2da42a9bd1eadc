/*
 * Opens the next page of the preparation flow through showNextPage, without saving the answers as
 * SaveClickListener does.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.view.View;

final class DetailClickListener implements View.OnClickListener {
    final PregnancyPrepFragment owner;

    DetailClickListener(PregnancyPrepFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        owner.showNextPage();
    }
}

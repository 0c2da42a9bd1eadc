/*
 * Opens the board a user taps in the forum's board list. It reads the tapped row from the list's
 * adapter, records an analytics event that carries the position, and swaps a new BoardFragment for
 * that row into the main frame with a slide-from-bottom animation.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.util.AnalyticsHelper;

import java.util.HashMap;
import java.util.Map;

final class BoardClickListener implements AdapterView.OnItemClickListener {

    final Forum owner;

    BoardClickListener(Forum owner){
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        TableRow boardRow = (TableRow) adapterView.getAdapter().getItem(position);
        Map boardStatistics = new HashMap();
        // The position is sent as text, so tapping the third row records "2".
        boardStatistics.put("board_position", "" + position);
        AnalyticsHelper.trackEvent(owner.getActivity(), "forum_all_board_name", boardStatistics);
        BoardFragment board = new BoardFragment(boardRow);

        FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction().
                setCustomAnimations(R.anim.slide_in_from_bottom,
                        R.anim.slide_out_to_bottom,
                        R.anim.slide_pop_in_from_bottom,
                        R.anim.slide_pop_out_to_bottom);
        transaction.replace(R.id.main_frame_layout, board);
        // Putting the transaction on the back stack lets Back return to the board list.
        transaction
                .addToBackStack(null)
                .commit();
    }
}

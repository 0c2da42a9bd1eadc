/*
 * Shows a list of cycle ranges. onCreateView inflates the layout, wires the back row to this
 * fragment's own onClick and installs a CycleListAdapter on the ListView. onResume reloads the
 * adapter from CycleRecordStore.getAllCycleRanges each time the page comes back, so returning from
 * another page shows current data. CycleTouchListener consumes touches on the root view.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.stats.CycleRecordStore;
import com.veltadex.pregnant.views.adapter.CycleListAdapter;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("ValidFragment")
public final class ShiZhiCycleFragment extends Fragment implements OnClickListener {
    private View rootView;
    private ListView listView;
    private CycleListAdapter adapter;

    public final void onClick(View v) {
        switch (v.getId()) {
            // Only the back row is registered with this listener; any other id falls through
            // without action.
            case R.id.rl_write_back:
                getActivity().getSupportFragmentManager().popBackStack();
                return;
            default:
                return;
        }
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.activity_cycle, null);
        this.rootView.setOnTouchListener(new CycleTouchListener(this));
        this.rootView.findViewById(R.id.rl_write_back).setOnClickListener(this);
        this.listView = (ListView) this.rootView.findViewById(R.id.listview);
        this.adapter = new CycleListAdapter(getActivity());
        this.listView.setAdapter(this.adapter);
        return this.rootView;
    }

    public final void onDestroy() {
        super.onDestroy();
    }

    public final void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("shizhicycle");
    }

    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("shizhicycle");
        // onCreateView has already created the adapter before onResume runs, so the adapter is set
        // when data is loaded here.
        this.adapter.setData(CycleRecordStore.getAllCycleRanges());
    }

    public final void onStart() {
        super.onStart();
    }

    public final void onStop() {
        super.onStop();
    }
}

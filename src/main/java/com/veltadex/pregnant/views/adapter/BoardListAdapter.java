/*
 * Holds board rows for a list view and binds each one to a forum_board_row view, including a
 * remote icon when one is given.
 */
package com.veltadex.pregnant.views.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.data.net.RequestManager;

import java.util.ArrayList;

/**
 * Adapter for the forum's board list, filled from board TableRows (id, introduction, posts_count,
 * name, icon). getItem returns the board row that BoardClickListener opens.
 */
public final class BoardListAdapter extends BaseAdapter {
    private Context context;

    private ArrayList<TableRow> items = new ArrayList<TableRow>();

    public BoardListAdapter(Context context) {
        this.context = context;
    }

    /** 清除列表数据,在下一次 addRows 时刷新 */
    public final void clearRows() {
        items.clear();
    }

    /** 追加圈子并刷新列表 */
    public final void addRows(TableRow[] rows) {
        // Rows are appended in array order, and a null array throws before anything is added.
        for (int i = 0; i < rows.length; i++) {
            items.add(rows[i]);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = View.inflate(context, R.layout.forum_board_row, null);
        }
        TableRow board = items.get(position);
        ((TextView) view.findViewById(R.id.board_name)).setText(board.getValue("name"));
        ((TextView) view.findViewById(R.id.board_introduction)).setText(board.getValue("introduction"));
        ((TextView) view.findViewById(R.id.board_posts_count)).setText(board.getValue("posts_count") + "帖");
        ImageView icon = (ImageView) view.findViewById(R.id.board_icon);
        // The placeholder is set first, so a recycled view does not keep the previous board's icon
        // when no new image is loaded.
        icon.setImageResource(R.drawable.nav_zhanweitu);
        String url = board.getValue("icon");
        // Only values starting with http are fetched; a missing or relative icon keeps the
        // placeholder.
        if (url != null && url.startsWith("http")) {
            // The same placeholder drawable is passed as both of the later arguments of loadImage.
            RequestManager.getInstance().loadImage(icon, url, R.drawable.nav_zhanweitu,
                    R.drawable.nav_zhanweitu);
        }
        return view;
    }
}

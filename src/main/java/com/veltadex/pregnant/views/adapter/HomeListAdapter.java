/*
 * Binds a list of TableRow pairs to home list rows and turns taps on them into fragment
 * navigation. setItems swaps in the list and redraws. getView fills a recycled row with the column
 * name from the pair's first row and one title per non-null row. onClick reads the TableRow stored
 * in the tapped view's tag and pushes either an article list or a single article in place of the
 * Home content.
 */
package com.veltadex.pregnant.views.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.views.fragments.home.ArticleFragment;
import com.veltadex.pregnant.views.fragments.home.ArticleListFragment;

import java.util.ArrayList;

/**
 * Home's knowledge columns: one row per pair of article rows of the same column. The column name
 * opens the column's ArticleListFragment and each article title opens its ArticleFragment, both
 * over the Home tab in fragment_pregnant_level.
 */
public final class HomeListAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Slot i shows pair[i], so a pair is read only at indexes 0 and 1.
     */
    private static final int[] articleIds = {R.id.home_item_article_1, R.id.home_item_article_2};

    private Context context;
    private ArrayList items;

    public HomeListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the list of TableRow[2] pairs and redraws; the second row of a pair may be null.
     */
    public final void setItems(ArrayList items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.home_list_item, null);
        }
        // The first row of a pair must be non-null, because it supplies the column name as well as
        // the first title.
        TableRow[] pair = (TableRow[]) this.items.get(position);
        TextView column = (TextView) convertView.findViewById(R.id.home_item_column);
        column.setText(pair[0].getValue("name"));
        column.setTag(pair[0]);
        column.setOnClickListener(this);
        for (int i = 0; i < articleIds.length; i++) {
            TextView article = (TextView) convertView.findViewById(articleIds[i]);
            // Visibility, tag and listener are set on every bind because a recycled row may still
            // hold another pair's state. For a pair {A, null}, A's title shows in the first slot
            // and the second slot is hidden.
            article.setVisibility(pair[i] == null ? View.GONE : View.VISIBLE);
            if (pair[i] != null) {
                article.setText(pair[i].getValue("title"));
                article.setTag(pair[i]);
                article.setOnClickListener(this);
            }
        }
        return convertView;
    }

    /** Opens the column's article list, or the tapped article, on top of Home. */
    @Override
    public final void onClick(View v) {
        // The tag is the TableRow stored in getView. The constructor's context must be a
        // FragmentActivity for the transaction below, which goes on the back stack so that Back
        // returns to Home.
        TableRow row = (TableRow) v.getTag();
        // The tapped view's id picks the page: the column view opens the list for that column row,
        // and any article view opens the article by its row's "id" value.
        Fragment page = v.getId() == R.id.home_item_column
                ? new ArticleListFragment(row) : new ArticleFragment(row.getValue("id"));
        ((FragmentActivity) this.context).getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.info_slide_and_blur_in, R.anim.info_slide_and_blur_out,
                        R.anim.top_menu_slide_in, R.anim.top_menu_slide_out)
                .replace(R.id.fragment_pregnant_level, page)
                .addToBackStack(null).commit();
    }
}

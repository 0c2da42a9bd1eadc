/*
 * Backs a list view with a growing list of article TableRows. addArticles appends rows and
 * notifies the list. getView inflates article_list_item only when no view is recycled, and fills
 * its title, summary and author fields.
 */
package com.veltadex.pregnant.views.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.R;

import java.util.ArrayList;

/**
 * A column's articles (article rows of route topicarticle), one row each with title, summary and
 * author. getItem gives the article id, which ArticleItemClickListener opens.
 */
public final class ArticleAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<TableRow> articles = new ArrayList<TableRow>();

    public ArticleAdapter(Context context) {
        this.context = context;
    }

    /** Appends a loaded page of articles and redraws. */
    public final void addArticles(ArrayList articles) {
        // The parameter is a raw list, so an element that is not a TableRow fails later in getItem
        // or getView with a ClassCastException.
        this.articles.addAll(articles);
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.articles.size();
    }

    @Override
    public final Object getItem(int position) {
        // getItem gives only the row's id value, while getItemId is just the position.
        return this.articles.get(position).getValue("id");
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Reused views have all three fields refilled, so no text from an earlier row stays
        // visible.
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.article_list_item, null);
        }
        TableRow article = this.articles.get(position);
        ((TextView) convertView.findViewById(R.id.article_item_title)).setText(article.getValue("title"));
        ((TextView) convertView.findViewById(R.id.article_item_summary)).setText(article.getValue("summary"));
        ((TextView) convertView.findViewById(R.id.article_item_author)).setText(article.getValue("author"));
        return convertView;
    }
}

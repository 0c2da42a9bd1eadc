/*
 * Binds reply TableRows to forum reply rows. The list grows only through setItems, which appends
 * each page of rows in order, and shrinks only through clear; both redraw. getView fills a
 * recycled row with the floor, the nickname, the trimmed timestamp, the quote split from the text,
 * and up to four images that showImages sizes and loads through RequestManager.
 */
package com.veltadex.pregnant.views.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.data.net.RequestManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Adapter for the replies of one post (reply rows: id, content, images, date_created, nickname,
 * account_id, account_status, floor). setItems appends a page; clear empties the list.
 */
public final class ReplyListAdapter extends BaseAdapter {
    private Context context;

    /** 帖子id */
    String postId;

    /**
     * Starts empty and is never replaced, so clear and setItems always work on the same list.
     */
    private ArrayList<TableRow> items = new ArrayList<TableRow>();

    /** Up to four reply images, like the post header. */
    private static final int[] IMAGE_IDS = {R.id.reply_row_image1, R.id.reply_row_image2,
            R.id.reply_row_image3, R.id.reply_row_image4};

    public ReplyListAdapter(Context context, String postId) {
        this.context = context;
        this.postId = postId;
    }

    /** 清空回复列表 */
    public final void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /** 追加一页回复 */
    public final void setItems(TableRow[] rows) {
        // Rows keep their array order and follow the rows already held. Passing the same page
        // twice lists its rows twice.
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
            view = View.inflate(context, R.layout.forum_reply_row, null);
        }
        TableRow reply = items.get(position);
        ((TextView) view.findViewById(R.id.reply_row_floor)).setText(reply.getValue("floor") + "楼");
        ((TextView) view.findViewById(R.id.reply_row_nickname)).setText(reply.getValue("nickname"));
        // Values of at least 19 characters keep only their first 19, with every T turned into a
        // space. Shorter values and null are shown unchanged.
        String date = reply.getValue("date_created");
        ((TextView) view.findViewById(R.id.reply_row_time)).setText(
                date != null && date.length() >= 19 ? date.substring(0, 19).replace("T", " ") : date);
        // "[quote]回复N楼@nick:[/quote]text": the quote shows on its own line above the text.
        String content = reply.getValue("content");
        String quote = "";
        // A null content counts as having no quote.
        int end = content == null ? -1 : content.indexOf("[/quote]");
        if (end >= 0) {
            quote = content.substring(0, end).replace("[quote]", "");
            // 8 is the length of "[/quote]". For example, "[quote]回复3楼@a:[/quote]hi" gives the
            // quote "回复3楼@a:" and the text "hi".
            content = content.substring(end + 8);
        }
        TextView quoteView = (TextView) view.findViewById(R.id.reply_row_quote);
        quoteView.setText(quote);
        // An empty quote line is hidden, so unquoted replies take no extra space.
        quoteView.setVisibility(quote.length() > 0 ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.reply_row_content)).setText(content);
        showImages(view, reply.getValue("images"));
        return view;
    }

    private void showImages(View view, String images) {
        LinearLayout strip = (LinearLayout) view.findViewById(R.id.reply_row_images);
        // Everything is hidden first because the row may be recycled from a reply that had images.
        strip.setVisibility(View.GONE);
        for (int i = 0; i < IMAGE_IDS.length; i++) {
            view.findViewById(IMAGE_IDS[i]).setVisibility(View.GONE);
        }
        if (images == null || images.length() <= 5) {
            return;
        }
        try {
            JSONArray ja = new JSONArray(images);
            // At most four images are shown; any further entries in the array are skipped.
            for (int i = 0; i < ja.length() && i < IMAGE_IDS.length; i++) {
                JSONObject jo = ja.getJSONObject(i);
                ImageView iv = (ImageView) view.findViewById(IMAGE_IDS[i]);
                iv.setVisibility(View.VISIBLE);
                // Each image fills the row width and uses its "height" value as the layout height.
                iv.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, jo.getInt("height")));
                RequestManager.getInstance().loadImage(iv, jo.getString("url"),
                        R.drawable.nav_zhanweitu, R.drawable.nav_zhanweitu);
            }
            // Reached only when every listed image parsed. On a JSONException the strip stays
            // hidden.
            strip.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Lists reply TableRows for a ListView. Each row shows the author, a relative creation time, the
 * reply text after any quote block, and the quoted text behind a fixed prefix. Callers empty the
 * list with clearReplies and append batches with addReplies. Only addReplies notifies the list, so
 * a clear followed by an add refreshes once.
 */
package com.veltadex.pregnant.views.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.util.DateUtil;

import java.util.ArrayList;

public final class ReplyAdapter extends BaseAdapter {
    
    private Context context;
    
    /**
     * Created in the constructor and afterwards only cleared or appended to.
     */
    private ArrayList replies;
    
    public ReplyAdapter(Context context) {
        this.context = context;
        this.replies = new ArrayList();
    }
    
    /**
     * 清空回复列表
     */
    public final void clearReplies() {
        // Does not notify; the list redraws the next time addReplies or another notify runs.
        this.replies.clear();
    }
    
    /**
     * 向回复列表中添加回复
     */
    public final void addReplies(TableRow[] replyRecords) {
        // Appends in array order after any existing replies, then notifies once for the whole
        // batch.
        for (int i = 0; i < replyRecords.length; i++) {
            this.replies.add(replyRecords[i]);
        }
        this.notifyDataSetChanged();
    }
    
    @Override
    public final int getCount() {
        return this.replies == null ? 0 : this.replies.size();
    }
    
    @Override
    public final Object getItem(int position) {
        return this.replies == null ? null : (TableRow) this.replies.get(position);
    }
    
    @Override
    public final long getItemId(int position) {
        return position;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ReplyHolder holder = null;
        if (convertView == null) {
            holder = new ReplyHolder();
            convertView = View.inflate(this.context, R.layout.reply_list_cell, null);
            holder.authorText = (TextView) convertView.findViewById(R.id.reply_author);
            holder.timeText = (TextView) convertView.findViewById(R.id.reply_time);
            holder.contentText = (TextView) convertView.findViewById(R.id.reply_content);
            holder.quoteText = (TextView) convertView.findViewById(R.id.reply_quote);
            convertView.setTag(holder);
        } else {
            holder = (ReplyHolder) convertView.getTag();
        }
        TableRow reply = (TableRow) this.replies.get(position);
        if (reply != null) {
            String fullContent = reply.getValue("reply_content");
            // Shows the text after the first "[/quote]". The 8 is the length of that marker. A
            // reply without the marker is shown whole.
            String realContent = fullContent.contains("[/quote]")
                    ? fullContent.substring(fullContent.indexOf("[/quote]") + 8) : fullContent;
            holder.contentText.setText(realContent);
            // Keeps the first 19 characters of reply_created, the year-to-seconds part, and swaps
            // the T separator for a space to match the parse pattern.
            String timeText = reply.getValue("reply_created").substring(0, 19).replace("T", " ");
            // Minutes elapsed since the reply was created
            long delta = (System.currentTimeMillis() - DateUtil.parseToMillis(timeText, "yyyy-MM-dd HH:mm:ss")) / 1000L / 60L;
            // A delta of 0 shows the one-minute text. From 1 to 59 the minute count is shown. From
            // 60 to 1439 whole hours are shown, e.g. 150 gives 2. A day or more shows the trimmed
            // timestamp itself.
            if (delta == 0L) {
                holder.timeText.setText("1分钟前");
            } else if (delta < 60L) {
                holder.timeText.setText(delta + "分钟前");
            } else if (60L <= delta && delta < 1440L) {
                holder.timeText.setText(delta / 60L + "小时前");
            } else {
                holder.timeText.setText(timeText);
            }
            // Same marker rule as the content: text after the first marker, else the whole quote,
            // under the same prefix in both cases.
            String quoteText = reply.getValue("quote");
            if (quoteText.contains("[/quote]")) {
                quoteText = quoteText.substring(quoteText.indexOf("[/quote]") + 8);
                holder.quoteText.setText("回复我的:" + quoteText);
            } else {
                quoteText = reply.getValue("quote");
                holder.quoteText.setText("回复我的:" + quoteText);
            }
            // The author name is shown exactly as stored.
            holder.authorText.setText(reply.getValue("reply_aname"));
        }
        return convertView;
    }
    
}

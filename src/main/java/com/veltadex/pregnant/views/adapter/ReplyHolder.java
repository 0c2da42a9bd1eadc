/*
 * Caches the author, time, content and quote text views of one reply row.
 */
package com.veltadex.pregnant.views.adapter;

import android.widget.TextView;

public final class ReplyHolder {
    
    public TextView authorText;
    public TextView timeText;
    public TextView contentText;
    public TextView quoteText;
    
    public ReplyHolder() { /* Do nothing */ }
    
}

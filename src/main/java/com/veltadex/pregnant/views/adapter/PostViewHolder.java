/*
 * Holds the six child views of one post list item; PostListAdapter stores it as the view's tag so
 * recycled rows skip repeated findViewById lookups.
 */
package com.veltadex.pregnant.views.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class PostViewHolder {

   /** 置顶图标 */
   public ImageView stickyIcon;
   /** 图片图标 */
   public ImageView pictureIcon;
   /** 回复数 */
   public TextView replyCount;
   /** 标题 */
   public TextView title;
   /** 昵称 */
   public TextView nickname;
   /** 时间 */
   public TextView time;

}

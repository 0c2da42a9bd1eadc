/*
 * List adapter for forum post rows. It keeps TableRow objects in an untyped list, filled by addAll
 * and emptied by clear. getView binds one row to a recycled sub_post_item view through a
 * PostViewHolder. Each row supplies string values for is_sticky, replies_count, nickname, title,
 * date_created and images. The creation time is shown as minutes or hours ago, or as the date
 * itself once a day has passed.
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
import com.veltadex.pregnant.util.DateUtil;

import java.util.ArrayList;

public final class PostListAdapter extends BaseAdapter {
   private Context context;

   private ArrayList items;

   public PostListAdapter(final Context context) {
      this.context = context;
      items = new ArrayList();
   }

   /** @remark 清除adapter items数据 */
   public final void clear() {
      // clear on its own does not notify the list; the refresh happens at the next addAll, which
      // calls notifyDataSetChanged.
      items.clear();
   }

   /** @remark 向adapter中添加刷新数据 */
   public final void addAll(final TableRow[] rows) {
      // Rows are appended after any existing ones, so a full refresh needs clear first; passing a
      // null array throws at rows.length.
      for (int i = 0; i < rows.length; i++) {
         items.add(rows[i]);
      }

      notifyDataSetChanged();
   }

   /*
    * (非 Javadoc) 方法名：getCount
    * @说明: 计算posts的数量
    * @return 列表的拥有数据的项目的个数
    */
   @Override
   public final int getCount() {
      return items == null ? 0 : items.size();
   }

   /*
    * (非 Javadoc) 方法名：getItem
    * @说明: 获取Row
    * @param position 列表的位置
    * @return 相应的对象
    */
   @Override
   public final Object getItem(final int position) {
      return items == null ? null : (TableRow) items.get(position);
   }

   /*
    * (非 Javadoc) 方法名：getItemId
    * @param position 列表的位置
    * @return 位置
    */
   @Override
   public final long getItemId(final int position) {
      // The position doubles as the id, so ids move when rows are cleared or added earlier in the
      // list.
      return position;
   }

   /*
    * (非 Javadoc) 方法名：getView
    * @说明: 返回指定位置的view
    * @param position 数据项的位置
    * @param convertView 现有的数据
    * @param parent 列表视图的父窗口
    * @return 窗口视图
    */
   @Override
   public final View getView(final int position, final View convertView, final ViewGroup parent) {
      PostViewHolder postViewHolder;
      View view = convertView;

      // A new item view is inflated only when there is none to recycle. Its child views are looked
      // up once and kept in the view's tag, and a recycled view gets its holder back through
      // getTag.
      if (view == null) {
         postViewHolder = new PostViewHolder();
         view = View.inflate(context, R.layout.sub_post_item, null);

         postViewHolder.stickyIcon = (ImageView) view.findViewById(R.id.sticky_icon);
         postViewHolder.pictureIcon = (ImageView) view.findViewById(R.id.picture_icon);
         postViewHolder.replyCount = (TextView) view.findViewById(R.id.post_reply_count);
         postViewHolder.title = (TextView) view.findViewById(R.id.post_title);
         postViewHolder.nickname = (TextView) view.findViewById(R.id.post_nickname);
         postViewHolder.time = (TextView) view.findViewById(R.id.post_time);
         view.setTag(postViewHolder);
      } else {
         postViewHolder = (PostViewHolder) view.getTag();
      }

      final TableRow row = (TableRow) items.get(position);

      // 把置顶,图片标示都先重置
      postViewHolder.pictureIcon.setVisibility(View.GONE);
      postViewHolder.stickyIcon.setVisibility(View.GONE);

      // Only the exact string "false" hides the sticky icon; any other value, including null,
      // shows it.
      if ("false".equals(row.getValue("is_sticky"))) {
         postViewHolder.stickyIcon.setVisibility(View.GONE);
      } else {
         postViewHolder.stickyIcon.setVisibility(View.VISIBLE);
      }

      postViewHolder.replyCount.setText(row.getValue("replies_count") + "个回应");
      postViewHolder.nickname.setText(row.getValue("nickname"));
      postViewHolder.title.setText(row.getValue("title"));

      // Takes the first 19 characters in the form yyyy-MM-ddTHH:mm:ss and turns the T into a
      // space. Anything after them, such as a zone suffix, is dropped before parsing, and a value
      // shorter than 19 characters throws.
      final String dateCreated = row.getValue("date_created").substring(0, 19).replace("T", " ");
      final long datePost = DateUtil.parseToMillis(dateCreated, "yyyy-MM-dd HH:mm:ss");
      // Counts whole elapsed minutes, truncated. For example, 59 seconds gives 0 and shows as
      // 1分钟前. 150 minutes gives 150 / 60 = 2 hours. From 1440 minutes (one day) on, the formatted
      // date string is shown instead.
      final long minute = (System.currentTimeMillis() - datePost) / 1000 / 60;

      if (minute == 0) {
         postViewHolder.time.setText("1分钟前");
      } else if (minute < 60) {
         postViewHolder.time.setText(String.valueOf(minute) + "分钟前");
      } else if ((60 <= minute) && (minute < 24 * 60)) {
         postViewHolder.time.setText(String.valueOf(minute / 60) + "小时前");
      } else {
         postViewHolder.time.setText(dateCreated);
      }

      // The picture icon appears when the images value is longer than 5 characters; shorter values
      // keep the hidden state set above.
      if (row.getValue("images").length() > 5) {
         postViewHolder.pictureIcon.setVisibility(View.VISIBLE);
      }

      return view;
   }

}

/*
 * Shows one forum post with its replies and a panel for writing a reply. onCreateView builds the
 * view once, holding a minimal post row made from the arguments; the post fetch starts when the
 * enter animation ends, and PostLoadCallback fills the header and the list. The helper listener
 * classes in this package read and write this fragment's package-private fields:
 * ReplyScrollListener pages replies guarded by loading, FloorClickListener and the reply button
 * open the panel, and SendClickListener sends the text and the images held in ItemCache. The
 * camera and gallery screens replace this fragment, and onResume redraws the thumbnails when it
 * returns.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.data.image.BitmapLoader;
import com.veltadex.pregnant.a.b.ItemCache;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.sync.account.UserAccount;
import com.veltadex.pregnant.sync.paging.ResultCallback;
import com.veltadex.pregnant.util.AnalyticsHelper;
import com.veltadex.pregnant.util.Logger;
import com.veltadex.pregnant.util.RecordDialogs;
import com.veltadex.pregnant.views.adapter.ReplyListAdapter;
import com.veltadex.pregnant.views.cycle.MediaImageItem;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 帖子详情
 */
public class PostDetailFragment extends Fragment implements
        View.OnClickListener {

    /**
     * Log tag for onCreateView and the lifecycle methods.
     */
    static final String TAG = PostDetailFragment.class.getSimpleName();

    /**
     * Starts as a row holding only id and nickname from the arguments; PostLoadCallback and
     * PostRefreshCallback replace it with the fetched post.
     */
    TableRow post; // 当前帖子

    /**
     * Kept when the view is torn down so onCreateView can hand back the same tree; null until the
     * first onCreateView.
     */
    private View rootView;

    TextView titleView; // 标题
    TextView nicknameView; // 昵称
    TextView dateView; // 日期
    TextView contentView; // 内容
    TextView repliesCountView; // 回复个数
    LinearLayout headerImageContainer; // 图片容器

    ListView replyList; // 回复列表
    ReplyListAdapter replyAdapter;// 回复适配器

    /**
     * Guard shared with ReplyScrollListener and the reply callbacks: set while a reply fetch is
     * running, cleared when a callback returns.
     */
    boolean loading; // 是否在加载
    /**
     * PostLoadCallback adds this to replyList as a header that cannot be selected, carrying the
     * post's title, author, date, text and images.
     */
    View headerView; // 头部视图

    /**
     * Sized by SendClickListener to the number of picked images before the uploads start, one
     * entry per image.
     */
    JSONObject[] imageInfos; // 图片信息
    /**
     * Only four header image slots exist, and PostLoadCallback picks the slot by the image's index
     * in the post's images array.
     */
    int[] headerImageIds = new int[]{R.id.imgview1, R.id.imgview2,
            R.id.imgview3, R.id.imgview4};

    // 回复相关变量
    ScrollView replyPanel; // 回复面板
    /**
     * Null until showReplyPanel first runs; refreshImageStrip checks for that before using it.
     */
    EditText contentEdit; // 内容输入框
    /**
     * "0" means a reply to the original poster. PostDetailReplyUploadCallback and SendClickListener render
     * it as 楼主 in the quote.
     */
    private String floor = "0"; // 当前楼层
    /**
     * Built by showReplyPanel in the same order as imageViewIds.
     */
    ImageView[] imageViews;// 编辑框图片列表
    private LinearLayout imageStrip; // 编辑框相册条
    /**
     * refreshImageStrip makes both buttons unclickable once four images are picked.
     */
    private ImageView cameraButton, galleryButton; // 选择拍照或相册按钮
    /**
     * Thumbnail slot i shows ItemCache item i. PostDetailImageRemoveListener depends on this match when it
     * removes item i from the cache.
     */
    int[] imageViewIds = new int[]{R.id.reply_imageview1,
            R.id.reply_imageview2, R.id.reply_imageview3,
            R.id.reply_imageview4};

    /**
     * PostDetailReplyTextWatcher enforces this limit by cutting the input back to this many characters.
     */
    int maxLength = 5000; // 回复最大字数

    /**
     * 回复列表滚动监听
     */
    AbsListView.OnScrollListener scrollListener = new ReplyScrollListener(this);

    /**
     * 回复点击监听
     */
    AdapterView.OnItemClickListener itemClickListener = new FloorClickListener(this);

    /**
     * 移除已选图片
     */
    View.OnClickListener clickListener = new PostDetailImageRemoveListener(this);

    /**
     * Added to contentEdit by showReplyPanel.
     */
    TextWatcher textWatcher = new PostDetailReplyTextWatcher(this);

    /**
     * submit callback
     */
    ResultCallback replySubmitCallback = new PostDetailReplySubmitCallback(this);

    /**
     * The framework needs this empty constructor to recreate the fragment from saved state; the
     * post then comes from the arguments set by the other constructor.
     */
    public PostDetailFragment() {
    }

    /**
     * The post's id and nickname go in the arguments, so the screen can be made again after a turn
     * or a restart.
     */
    public PostDetailFragment(TableRow post) {
        // Only id and nickname are stored; onCreateView builds a TableRow from them.
        Bundle args = new Bundle();
        args.putString("id", post.getValue("id"));
        args.putString("nickname", post.getValue("nickname"));
        setArguments(args);
    }

    /**
     * 显示回复面板
     */
    void showReplyPanel(final String floor, final String nickname) {
        // Each call looks up the panel views again and attaches fresh listeners; the floor
        // parameter hides the field of the same name, so the send listener captures the row being
        // answered while the field stays as it was.
        replyPanel.setVisibility(View.VISIBLE);

        // 该布局消耗掉touch事件
        rootView.findViewById(R.id.rotateframe).setOnTouchListener(
                new TouchConsumeListener(this));

        // 关闭按钮
        replyPanel.findViewById(R.id.replycontent).findViewById(R.id.cancel)
                .setOnClickListener(new CancelReplyListener(this));

        // 发送按钮
        replyPanel.findViewById(R.id.replycontent).findViewById(R.id.send)
                .setOnClickListener(new SendClickListener(this, floor, nickname));

        // 拍照
        cameraButton = (ImageView) replyPanel.findViewById(R.id.replycontent)
                .findViewById(R.id.reply_btn_camera);
        cameraButton.setOnClickListener(this);
        // 选择相册
        galleryButton = (ImageView) replyPanel.findViewById(R.id.replycontent)
                .findViewById(R.id.reply_btn_gallery);
        galleryButton.setOnClickListener(this);
        // contentEdit
        contentEdit = (EditText) replyPanel.findViewById(R.id.replycontent)
                .findViewById(R.id.reply_content);
        contentEdit.addTextChangedListener(textWatcher);

        // 缓存的图片列表
        imageStrip = (LinearLayout) replyPanel.findViewById(R.id.replycontent)
                .findViewById(R.id.reply_imageList);
        // A new array on each call, filled so that slot i holds the view for imageViewIds[i].
        imageViews = new ImageView[imageViewIds.length];

        for (int i = 0; i < imageViewIds.length; i++) {
            imageViews[i] = (ImageView) replyPanel.findViewById(R.id.replycontent)
                    .findViewById(imageViewIds[i]);

            imageViews[i].setOnClickListener(clickListener);
        }
    }

    /**
     * 隐藏键盘
     */
    final void hideKeyboard() {
        // The window token of rootView is used, so this works whichever child holds focus; the
        // fragment must be attached for getActivity to return an activity.
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
    }

    /**
     * 刷新顶部图片
     */
    final void refreshImageStrip() {

        ItemCache cacheRoom = ItemCache.getInstance();

        ArrayList<MediaImageItem> items = cacheRoom.getItems();

        // Returns early when no images are picked, when more than four are picked (only four slots
        // exist), or before showReplyPanel has created contentEdit; otherwise it focuses the
        // editor, opens the keyboard and re-enables both pick buttons.
        if (items.size() > 0 && items.size() <= 4
                && contentEdit != null) {

            contentEdit.requestFocus();
            // 打开键盘
            InputMethodManager imm = (InputMethodManager) contentEdit
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.showSoftInput(contentEdit, 0);

            cameraButton.setClickable(true);
            galleryButton.setClickable(true);

            // At four images both pick buttons are turned off so no fifth can be added; with three
            // picked they stay clickable.
            if (items.size() == 4) {
                cameraButton.setClickable(false);
                galleryButton.setClickable(false);
            }
        } else {
            return;
        }

        // clear
        for (int i = 0; i < imageViews.length; i++) {
            // Every slot is reset first, so slots left over from a longer earlier list do not stay
            // visible.
            imageViews[i].setImageBitmap(null);
            imageViews[i].setVisibility(View.GONE);
        }

        // fill
        int size = items.size();
        int i = 0;

        // Only the first size slots are shown again, each with a 50 by 50 thumbnail of its cached
        // item.
        for (; i < size; i++) {
            imageViews[i].setVisibility(View.VISIBLE);

            BitmapLoader.getInstance().display(imageViews[i],
                    items.get(i).getData(), 50, 50);
        }
    }

    /**
     * 按钮点击事件监听
     */
    @Override
    public void onClick(View v) {
        // Serves the camera and gallery buttons wired in showReplyPanel and the back and reply
        // buttons wired in onCreateView.
        switch (v.getId()) {
            case R.id.reply_btn_camera: // 照相机

                Fragment camera = new ForumCameraFragment();

                FragmentTransaction cameraTransaction = getActivity()
                        .getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left,
                                R.anim.in_from_left, R.anim.out_to_right);

                // This fragment goes on the back stack; when the camera screen is popped, onResume
                // calls refreshImageStrip to redraw the thumbnails from ItemCache.
                cameraTransaction.replace(R.id.content_layout, camera);

                cameraTransaction.addToBackStack(null).commit();
                hideKeyboard();
                break;

            case R.id.reply_btn_gallery:

                Fragment fragment = new MediaBucketFragment();

                FragmentTransaction ft = getActivity()
                        .getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left,
                                R.anim.in_from_left, R.anim.out_to_right);

                ft.replace(R.id.content_layout, fragment);

                ft.addToBackStack(null).commit();
                hideKeyboard();

                break;

            case R.id.back:
                // Pops this fragment, returning to the screen that pushed it.
                getActivity().getSupportFragmentManager().popBackStack();
                break;

            case R.id.replybtn:

                // Same login gate as FloorClickListener; without a login the panel is not opened.
                if (!UserAccount.getInstance().isLoggedIn()) {

                    new RecordDialogs().showConfirmDialog(getActivity(),
                            "请先登录才能回复", "未登录", "去登录");

                    return;
                }

                // 回复楼主
                showReplyPanel(floor, post.getValue("nickname"));
                break;
        }
    }

    /* -------- 以下为生命周期 -------- */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.logInfo(TAG, " onCreateView ");
        // The view is built only once and is reused when the fragment returns from the back stack.
        // A view cannot have two parents, so on reuse it is detached from its old parent first,
        // if it still has one.
        if (rootView == null) {
            // Only id and nickname are known at this point; the other values arrive with the
            // fetch.
            post = new TableRow(8);
            post.setValue("id", getArguments().getString("id"));
            post.setValue("nickname", getArguments().getString("nickname"));
            // 创建视图
            rootView = inflater.inflate(R.layout.activity_post_detail,
                    null);
            // 标题栏
            rootView.findViewById(R.id.back).setOnClickListener(this);
            rootView.findViewById(R.id.replybtn).setOnClickListener(this);
            // 回复面板
            replyPanel = (ScrollView) rootView
                    .findViewById(R.id.rotateframe);

            // 列表头
            headerView = View.inflate(getActivity(),
                    R.layout.placeholder_post_detail_header, null);
            titleView = (TextView) headerView.findViewById(R.id.title); // 标题
            nicknameView = (TextView) headerView.findViewById(R.id.nickname); // 昵称
            dateView = (TextView) headerView.findViewById(R.id.date); // 时间
            contentView = (TextView) headerView.findViewById(R.id.content); // 内容
            repliesCountView = (TextView) headerView.findViewById(R.id.floor); // 回复个数
            headerImageContainer = (LinearLayout) headerView
                    .findViewById(R.id.imgstrip);

            // 回复列表
            replyList = (ListView) rootView.findViewById(R.id.replylist);
            // Cleared so the first scroll to the end may fetch replies.
            loading = false;
            // Only created here; PostLoadCallback attaches it to replyList together with the
            // header view.
            replyAdapter = new ReplyListAdapter(getActivity(), post.getValue("id"));
            replyList.setOnItemClickListener(itemClickListener);
            replyList.setOnScrollListener(scrollListener);
            // Made again from saved state (a turn or a restart), it has no opening animation to
            // wait for.
            if (savedInstanceState != null) {
                new PostDetailAnimationListener(this).onAnimationEnd(null);
            }

        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        // Counted on every onCreateView call, including returns from the back stack.
        AnalyticsHelper.trackEvent(getActivity(), "forum_post");
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Clears the shared ItemCache so picked images do not carry over into the next reply.
        ItemCache.getInstance().clearItems();
        super.onDestroy();
        Logger.logInfo(TAG, "  ***onDestory*** ");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same page name.
        MobclickAgent.onPageEnd("post");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logInfo(TAG, "onResume()");
        // Redraws the thumbnails after a return from the camera or gallery screen; it does nothing
        // if the panel was never opened or no images are picked.
        refreshImageStrip();
        MobclickAgent.onPageStart("post");
    }

    @Override
    public void onStart() {
        Logger.logInfo(TAG, "onStart()");
        super.onStart();
    }

    @Override
    public void onStop() {
        Logger.logInfo(TAG, " onStop() ");
        super.onStop();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Only the forward enter animations (board list, hot list, notice) trigger the post fetch,
        // once they end; a screen made again from saved state fetches in onCreateView. Returning
        // via Back uses another animation, so the existing list is kept.
        if ((R.anim.in_from_right == nextAnim || R.anim.slide_in_from_bottom == nextAnim
                || R.anim.slide_right_in == nextAnim) && enter) {
            // The listener sees the end of this animation; returning null in the other cases
            // leaves the animation to the FragmentManager, with no listener attached.
            Animation animation = AnimationUtils.loadAnimation(getActivity(),
                    nextAnim);
            animation.setAnimationListener(new PostDetailAnimationListener(this));
            return animation;
        }
        return null;
    }

}

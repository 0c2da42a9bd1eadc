/*
 * Shows a list of notice rows and lets the user reply to one of them with text and up to four
 * images. ReplyAnimationListener loads the rows into both the adapter and posts; tapping a row
 * shows a small action panel, whose post button opens the reply form and wires its buttons. Images
 * to attach live in the shared ItemCache, which refreshImagePreviews draws on every resume, so the
 * previews match the cache whenever this screen comes back to the front. ReplySubmitClickListener
 * sends the reply, and onDestroy empties the cache.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.a.b.ItemCache;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.data.image.BitmapLoader;
import com.veltadex.pregnant.sync.paging.ResultCallback;
import com.veltadex.pregnant.util.HandlerRegistry;
import com.veltadex.pregnant.views.adapter.ReplyAdapter;
import com.veltadex.pregnant.views.cycle.MediaImageItem;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ReplyFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener{

    private View rootView;
    private ListView listView;
    /**
     * Row from the adapter at the tapped position; the floors button opens its post.
     */
    private TableRow selectedItem;
    
    private RelativeLayout replyPanel;
    /**
     * Holds the reply form; package-private like the fields below so the listener classes can
     * reach them.
     */
    ScrollView replyScroll;
    EditText replyEdit;
    private LinearLayout imageRow;
    /**
     * Built each time the form opens; null until btn_post has been tapped, as are replyEdit and
     * the camera and gallery buttons.
     */
    ImageView[] imageViews;
    private ImageView cameraButton;
    private ImageView galleryButton;
    /**
     * Row from posts at the tapped position; its floor, author name and post_id go into the reply.
     */
    TableRow selectedPost;
    /**
     * Filled by ReplyListCallback with the same rows it gives the adapter; onItemClick reads it by
     * list position.
     */
    ArrayList posts = new ArrayList();
    ReplyAdapter adapter;
    /**
     * One slot per image being uploaded, allocated by ReplySubmitClickListener before the uploads
     * start.
     */
    JSONObject[] uploadedImages;
    int[] imageIds;
    
    {
    	// Order here sets the slot index: slot i shows ItemCache item i, and
    	// ImageRemoveClickListener removes item i for a tap on slot i.
    	imageIds = new int[] {
            R.id.imageView1,
            R.id.imageView2,
            R.id.imageView3,
            R.id.imageView4
            };
    }
    
    /**
     * Upper bound in characters, enforced by NoticeReplyTextWatcher.
     */
    int maxLength = 5000;
    /**
     * Made once per fragment and reused each time the form is opened.
     */
    View.OnClickListener imageRemoveListener = new ImageRemoveClickListener(this);
    TextWatcher textWatcher = new NoticeReplyTextWatcher(this);
    ResultCallback replyCallback = new NoticeReplySubmitCallback(this);

    /**
     * Needs rootView to be created, as its window token names the window to hide the keyboard
     * from.
     */
    final void hideKeyboard() {
        InputMethodManager inputManager = 
            (InputMethodManager)this.getActivity().
            getSystemService(android.content.Context.INPUT_METHOD_SERVICE); 
          inputManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
    }
    
    /**
     * Redraws the preview slots from ItemCache, but only for 1 to 4 items; with none or more it
     * changes nothing. It needs the form's views from btn_post.
     */
    final void refreshImagePreviews() {
        ArrayList<MediaImageItem> items = ItemCache.getInstance().getItems();
        if (items.size() > 0 && items.size() <= 4) {
            replyEdit.requestFocus();
            InputMethodManager imm = (InputMethodManager) replyEdit.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(replyEdit, 0);
            // Enabled first so that dropping from four images back to three makes the buttons
            // usable again; at exactly four both are disabled.
            cameraButton.setClickable(true);
            galleryButton.setClickable(true);
            if (items.size() == 4) {
                cameraButton.setClickable(false);
                galleryButton.setClickable(false);
            }
            // All slots are cleared first so a slot left from a longer list goes away; with two
            // items, slots 0 and 1 end up visible and 2 and 3 gone.
            for (int i = 0; i < imageViews.length; ++i) {
                imageViews[i].setImageBitmap(null);
                imageViews[i].setVisibility(View.GONE);
            }
            for (int i = 0, size = items.size(); i < size; ++i) {
            	imageViews[i].setVisibility(View.VISIBLE);
                // Each preview is loaded at 50 by 50 from the item's data.
                BitmapLoader.getInstance().display(
                        imageViews[i], items.get(i).getData(), 50, 50);
            }
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_post:
            replyPanel.setVisibility(View.GONE);
            replyScroll.setVisibility(View.VISIBLE);
            // Read when the form opens and captured by the new send listener, so a reply goes to
            // the row selected at that moment.
            final String floor = selectedPost.getValue("reply_floor");
            final String authorName = selectedPost.getValue("reply_aname");

            replyScroll.setOnTouchListener(new ReplyPanelTouchBlocker(this));
            replyScroll.findViewById(R.id.reply_bar).findViewById(R.id.btn_cancel).setOnClickListener(new ReplyPanelHideClickListener(this));
            replyScroll.findViewById(R.id.reply_bar).findViewById(R.id.btn_send).setOnClickListener(new ReplySubmitClickListener(this, floor, authorName));
            cameraButton = (ImageView) replyScroll.findViewById(
                    R.id.reply_bar).findViewById(R.id.cameraButton);
            cameraButton.setOnClickListener(this);
            galleryButton = (ImageView) replyScroll.findViewById(
                    R.id.reply_bar).findViewById(R.id.galleryButton);
            galleryButton.setOnClickListener(this);
            replyEdit = (EditText) replyScroll.findViewById(R.id.reply_bar).findViewById(R.id.reply_text);
            replyEdit.addTextChangedListener(textWatcher);
            imageRow = (LinearLayout) replyScroll.findViewById(
                    R.id.reply_bar).findViewById(R.id.imagePreviewRow);
            // Rebuilt on every opening, each slot getting the shared remove listener.
            imageViews = new ImageView[imageIds.length];
            for (int i = 0; i < imageIds.length; ++i) {
                imageViews[i] = (ImageView) replyScroll.findViewById(
                        R.id.reply_bar).findViewById(imageIds[i]);
                imageViews[i].setOnClickListener(imageRemoveListener);
            }
            break;
        case R.id.btn_close:
            // Hides only the action panel; the selection fields keep their values.
            replyPanel.setVisibility(View.GONE);
            break;
        case R.id.floors:
        {
            // The detail screen gets a new row whose id is the selected item's post_id.
            TableRow param = new TableRow(8);
            param.setValue("id", selectedItem.getValue("post_id"));
            PostDetailFragment fragment = new PostDetailFragment(param);
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_right_in,
                            R.anim.scale_keep, R.anim.scale_keep_back,
                            R.anim.slide_right_out);
            ft.replace(R.id.fragment_container, fragment);
            ft.addToBackStack(null).commit();
            break;
        }
        case R.id.cameraButton:
        {
            Fragment f = new ForumCameraFragment();
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_right_in,
                                         R.anim.scale_keep, R.anim.scale_keep_back,
                                         R.anim.slide_right_out);
            ft.replace(R.id.fragment_container, f);
            ft.addToBackStack(null).commit();
            // The keyboard is hidden after the camera screen is committed so it is not left over
            // that screen.
            hideKeyboard();
            break;
        }
        case R.id.galleryButton:
        {
            Fragment f = new MediaBucketFragment();
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_right_in,
                                         R.anim.scale_keep, R.anim.scale_keep_back,
                                         R.anim.slide_right_out);
            ft.replace(R.id.fragment_container, f);
            ft.addToBackStack(null).commit();
            hideKeyboard();
            break;
        }
        default:
            break;
        }
    }

    @Override
    public final Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // On an opening, notices load only after the slide-in animation ends.
        if (R.anim.slide_in_from_right == nextAnim && enter) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            animation.setAnimationListener(new ReplyAnimationListener(this));
            return animation;
        } else if (R.anim.slide_out_to_right == nextAnim && !enter) {
            HandlerRegistry.getInstance().sendMessage("fragment_forum", 3000);
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The view is made once and kept; later calls return the same view.
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.row_reply, null);
            listView = (ListView) rootView.findViewById(R.id.notice_list);
            listView.setOnItemClickListener(this);
            adapter = new ReplyAdapter(getActivity());
            listView.setAdapter(adapter);
            replyPanel = (RelativeLayout) rootView.findViewById(R.id.reply_presense);
            replyPanel.setVisibility(View.GONE);
            replyScroll = (ScrollView) rootView.findViewById(R.id.reply_panel);
            replyScroll.setVisibility(View.GONE);
            rootView.findViewById(R.id.btn_post).setOnClickListener(this);
            rootView.findViewById(R.id.floors).setOnClickListener(this);
            rootView.findViewById(R.id.btn_close).setOnClickListener(this);

            rootView.setOnTouchListener(new ReplyTouchBlocker(this));
            rootView.findViewById(R.id.btn_return).setOnClickListener(new ReplyCloseClickListener(this));
            // Made again from saved state (a turn or a restart), it has no opening animation to
            // wait for.
            if (savedInstanceState != null) {
                new ReplyAnimationListener(this).onAnimationEnd(null);
            }
        } else {
            // A view may have only one parent, so the kept view is taken off its old container
            // before it is returned for reuse.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        this.selectedItem = (TableRow) parent.getAdapter().getItem(position);
        replyPanel.setVisibility(View.VISIBLE);
        selectedPost = (TableRow) posts.get(position);
    }

    @Override
    public final void onDestroy() {
        // Clears the shared ItemCache so picked images do not carry over into the next reply.
        ItemCache.getInstance().clearItems();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("notice");
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("notice");
        // Keeps the previews in line with ItemCache whenever the screen comes back to the front.
        refreshImagePreviews();
    }
}

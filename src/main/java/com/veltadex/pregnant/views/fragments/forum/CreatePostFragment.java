/*
 * Screen for writing a new forum post with a title, a body and up to four pictures. Picked
 * pictures live in the shared ItemCache, and refreshImages redraws the thumbnails from it on each
 * resume. Small helper objects handle title and body edits, focus, thumbnail taps and the server
 * reply, and they read and write this fragment's package-visible fields. Saving checks the inputs
 * and sets submitting. It then either sends the post at once or uploads each picture first; in
 * that case ImageUploadListener sends the post after every upload has reported back.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.data.image.BitmapLoader;
import com.veltadex.pregnant.a.b.ItemCache;
import com.veltadex.pregnant.sync.paging.ForumRepository;
import com.veltadex.pregnant.sync.paging.PageCallback;
import com.veltadex.pregnant.util.AnalyticsHelper;
import com.veltadex.pregnant.util.BitmapUtil;
import com.veltadex.pregnant.util.Logger;
import com.veltadex.pregnant.util.RecordDialogs;
import com.veltadex.pregnant.views.cycle.MediaImageItem;
import com.umeng.analytics.MobclickAgent;
import com.upload.task.ImageLoadTask;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The forum id comes in the arguments, so the screen can be made again after a turn or a restart.
 */
public class CreatePostFragment extends Fragment implements View.OnClickListener {

    /**
     * Also used as the log tag by ImageUploadListener and PostSubmitCallback.
     */
    static final String TAG = CreatePostFragment.class.getSimpleName();
    View rootView;
    EditText titleEdit;
    EditText contentEdit;
    TextView countText;
    LinearLayout imageContainer;
    /**
     * Four thumbnail slots, filled in list order by refreshImages.
     */
    int[] imageViewIds = {R.id.image_holder1, R.id.image_holder2, R.id.image_holder3, R.id.image_holder4};
    ImageView[] imageViews;
    /**
     * Body limit that ContentLengthWatcher enforces.
     */
    int maxContentLength = 5000;

    /**
     * Each helper is built with this fragment and reads its view fields, so these fields only hold
     * views after onCreateView has set them.
     */
    View.OnClickListener imageClickListener = new CreatePostImageRemoveListener(this);
    View.OnFocusChangeListener contentFocusListener = new ContentFocusListener(this);
    TextWatcher contentWatcher = new ContentLengthWatcher(this);
    TextWatcher titleWatcher = new TitleWatcher(this);
    PageCallback submitCallback = new PostSubmitCallback(this);

    /**
     * True from a passed save check until PostSubmitCallback reports back; save taps made in
     * between do nothing.
     */
    boolean submitting;
    String forumId;
    private ImageView firstToolButton;
    private ImageView secondToolButton;
    private ImageView clearTitleButton;

    /**
     * One slot per picture being uploaded. ImageUploadListener fills slot i and sends the post
     * once no slot is null.
     */
    JSONObject[] imageInfos;

    public CreatePostFragment() {
    }

    public CreatePostFragment(String forumId) {
        super();
        Bundle args = new Bundle();
        args.putString("forumId", forumId);
        setArguments(args);
    }

    /**
     * Uses rootView's window token, so it runs only after onCreateView has set rootView.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
    }

    /**
     * Redraws the thumbnails from ItemCache. With 0 or more than 4 cached pictures it leaves the
     * screen as it is. Otherwise it focuses the body, opens the keyboard, clears every slot and
     * fills one slot per picture, each loaded at 50 by 50.
     */
    final void refreshImages() {
        ArrayList items = ItemCache.getInstance().getItems();
        if (items.size() <= 0 || items.size() > 4) {
            return;
        }
        contentEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) contentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(contentEdit, 0);
        firstToolButton.setClickable(true);
        secondToolButton.setClickable(true);
        // At four pictures both add-picture buttons stop taking clicks; with fewer they stay
        // enabled, because both were reset to clickable just above.
        if (items.size() == 4) {
            firstToolButton.setClickable(false);
            secondToolButton.setClickable(false);
        }
        // Clearing all slots first hides slots left from a longer list: going from three cached
        // pictures to two leaves slot 2 hidden.
        for (int i = 0; i < imageViews.length; ++i) {
            imageViews[i].setImageBitmap(null);
            imageViews[i].setVisibility(View.GONE);
        }
        int size = items.size();
        for (int i = 0; i < size; ++i) {
            Logger.logInfo(TAG, " item >> " + ((MediaImageItem)items.get(i)).toString());
            imageViews[i].setVisibility(View.VISIBLE);

            BitmapLoader.getInstance().display(imageViews[i], ((MediaImageItem)items.get(i)).getData(), 50, 50);
        }

    }

    @Override
    public void onClick(View v) {
        hideKeyboard();

        switch (v.getId()) {
            case R.id.back_layout:

                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.save_post:
                final RecordDialogs recordDialogs;
                // Taps made while a save is in flight are ignored.
                if (submitting) {
                    return;
                }

                // The checks run in order and stop at the first failure: empty title, empty body,
                // title under 3 characters, body under 5. A 2-character title with an empty body
                // therefore reports the empty body.
                if (titleEdit.getText().toString().length() == 0) {
                    recordDialogs = new RecordDialogs();
                    recordDialogs.showMessageDialog(CreatePostFragment.this.getActivity(), "标题不能为空", "错误提示");
                    return;
                }
                if (contentEdit.getText().toString().length() == 0) {
                    recordDialogs = new RecordDialogs();
                    recordDialogs.showMessageDialog(CreatePostFragment.this.getActivity(), "正文不能为空", "错误提示");
                    return;
                }
                if (titleEdit.getText().toString().length() < 3) {
                    recordDialogs = new RecordDialogs();
                    recordDialogs.showMessageDialog(CreatePostFragment.this.getActivity(), "标题最少3个字", "错误提示");
                    return;
                }
                if (contentEdit.getText().toString().length() < 5) {
                    recordDialogs = new RecordDialogs();
                    recordDialogs.showMessageDialog(CreatePostFragment.this.getActivity(), "正文最少5个字", "错误提示");
                    return;
                }
                // Set before any network work so a quick second tap is dropped.
                submitting = true;
                Toast.makeText(getActivity(), "帖子正在发送中,请稍后...", Toast.LENGTH_SHORT).show();
                hideKeyboard();
                ArrayList items = ItemCache.getInstance().getItems();

                // Without pictures the post goes out at once with no image list.
                if (items.size() <= 0) {
                    ForumRepository.getInstance().createPost(forumId, titleEdit.getText().toString(), contentEdit.getText().toString(), null, submitCallback);
                } else {
                    // A fresh array of nulls marks every upload as pending.
                    imageInfos = new JSONObject[items.size()];

                    // Each image is uploaded on its own; the post is sent once all of them are done
                    int size = items.size();
                    for (int i = 0; i < size; i++) {

                        AnalyticsHelper.trackEvent(CreatePostFragment.this.getActivity(), "forum_create_post_success_imagenum");
                        // Each picture is scaled and saved to a file, and its index i goes to the
                        // upload task; ImageUploadListener stores each result at the index it
                        // receives.
                        String filepath = BitmapUtil.scaleAndSaveImage(((MediaImageItem)items.get(i)).getData(), getActivity());
                        new ImageLoadTask(getActivity(), filepath, new ImageUploadListener(this), i).execute(new Void[0]);
                    }
                }
                break;

            case R.id.clear_title:
                // Emptying the title makes TitleWatcher hide this clear button.
                titleEdit.setText("");
                break;
            // Both tool buttons replace this screen in the main frame and add the change to the
            // back stack. On return the views are rebuilt and onResume calls refreshImages, which
            // picks up the new pictures.
            case R.id.tool_camera:
                hideKeyboard();
                ForumCameraFragment cfv = new ForumCameraFragment();
                FragmentTransaction camera = getActivity().getSupportFragmentManager().beginTransaction().
                        setCustomAnimations(R.anim.slide_in_from_bottom,
                                R.anim.slide_out_to_bottom,
                                R.anim.slide_pop_in_from_bottom,
                                R.anim.slide_pop_out_to_bottom);


                camera.replace(R.id.main_frame_layout, cfv);
                camera
                    .addToBackStack(null)
                    .commit();
                break;
            case R.id.tool_pic:
                hideKeyboard();
                MediaBucketFragment mbv = new MediaBucketFragment();

                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction().
                        setCustomAnimations(R.anim.slide_in_from_bottom,
                                R.anim.slide_out_to_bottom,
                                R.anim.slide_pop_in_from_bottom,
                                R.anim.slide_pop_out_to_bottom);

                transaction.replace(R.id.main_frame_layout, mbv);
                transaction
                        .addToBackStack(null)
                        .commit();

                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // forumId is read from the arguments on every view build, not kept from the constructor.
        forumId = getArguments().getString("forumId");
        rootView = inflater.inflate(R.layout.activity_create_post, null);
        // Keeps touches from reaching the screen underneath.
        rootView.setOnTouchListener(new ConsumeTouchListener(this));
        clearTitleButton = (ImageView) rootView.findViewById(R.id.clear_title);

        firstToolButton = (ImageView) rootView.findViewById(R.id.tool_camera);
        firstToolButton.setOnClickListener(this);
        secondToolButton = (ImageView) rootView.findViewById(R.id.tool_pic);
        secondToolButton.setOnClickListener(this);
        rootView.findViewById(R.id.back_layout).setOnClickListener(this);
        rootView.findViewById(R.id.save_post).setOnClickListener(this);

        titleEdit = (EditText) rootView.findViewById(R.id.post_title);
        titleEdit.addTextChangedListener(titleWatcher);
        contentEdit = (EditText) rootView.findViewById(R.id.post_content);
        contentEdit.addTextChangedListener(contentWatcher);
        contentEdit.setOnFocusChangeListener(contentFocusListener);
        countText = (TextView) rootView.findViewById(R.id.bottom_bar_content_remaining_count);
        imageContainer = (LinearLayout) rootView.findViewById(R.id.post_image_container);
        // The strip starts hidden; ContentFocusListener shows it when the body gets focus.
        imageContainer.setVisibility(View.INVISIBLE);
        imageViews = new ImageView[imageViewIds.length];
        // Reset on each view build, for example when coming back from a picture screen.
        submitting = false;
        for (int i = 0; i < imageViewIds.length; i++) {
            imageViews[i] = (ImageView) rootView.findViewById(imageViewIds[i]);
            // All four slots share one click listener.
            imageViews[i].setOnClickListener(imageClickListener);
        }
        hideKeyboard();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Clears the shared ItemCache so picked images do not carry over into the next post; a turn
        // of the device keeps them for the screen made again.
        if (!getActivity().isChangingConfigurations()) {
            ItemCache.getInstance().clearItems();
        }
        super.onDestroy();
        Logger.logInfo(TAG, "  ***onDestory*** ");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page timing started in onResume.
        MobclickAgent.onPageEnd("createpost");

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so pictures added on another screen appear.
        refreshImages();
        MobclickAgent.onPageStart("createpost");
    }

    @Override
    public void onStart() {
        Logger.logInfo(TAG, " onStart()  ");

        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}

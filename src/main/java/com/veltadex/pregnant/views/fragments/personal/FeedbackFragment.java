/*
 * The fragment acts as its own click, touch and feedback listener. Submit passes the text of both
 * inputs to UserAccount.sendFeedback with this fragment as the callback. onSuccess shows a thanks
 * dialog and pops the page. onFailure shows a network error dialog and leaves the inputs as typed,
 * so the user can send again.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.sync.account.FeedbackCallback;
import com.veltadex.pregnant.sync.account.UserAccount;
import com.veltadex.pregnant.util.RecordDialogs;
import com.umeng.analytics.MobclickAgent;

/**
 * "说给我们听": sends a contact and a message with UserAccount.sendFeedback, then returns to
 * Settings.
 */
public final class FeedbackFragment extends Fragment implements View.OnClickListener,
        View.OnTouchListener, FeedbackCallback {

    private EditText contactInput;
    private EditText contentInput;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.page_feedback, container, false);
        rootView.setOnTouchListener(this);
        contactInput = (EditText) rootView.findViewById(R.id.feedback_contact_input);
        contentInput = (EditText) rootView.findViewById(R.id.feedback_content_input);
        rootView.findViewById(R.id.feedback_back).setOnClickListener(this);
        rootView.findViewById(R.id.feedback_submit).setOnClickListener(this);
        return rootView;
    }

    @Override
    public final void onClick(View v) {
        // Any other id, here only the back button, closes the page without sending.
        if (v.getId() == R.id.feedback_submit) {
            // Nothing is checked here; empty inputs are sent as empty strings.
            UserAccount.getInstance().sendFeedback(contactInput.getText().toString(),
                    contentInput.getText().toString(), this);
        } else {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public final void onSuccess() {
        // Both callbacks use getActivity(), so the fragment must still be attached when
        // sendFeedback answers.
        new RecordDialogs().showMessageDialog(getActivity(), "感谢您的反馈", "提示");
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public final void onFailure() {
        new RecordDialogs().showMessageDialog(getActivity(), "网络不给力哦～", "错误提示");
    }

    /**
     * Consumes every touch, so nothing reaches the page underneath.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // feedback is the page name counted between onResume and onPause.
        MobclickAgent.onPageStart("feedback");
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("feedback");
    }
}

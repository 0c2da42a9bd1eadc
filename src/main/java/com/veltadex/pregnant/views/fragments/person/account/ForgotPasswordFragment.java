/*
 * Lets the user request a password reset by email. onCreateView inflates the layout and routes the
 * back, clear and submit views to onClick. It also attaches ForgotInputWatcher, which gates submit
 * on a non-empty field, and ForgotTouchListener, which swallows touches on the root. Submitting
 * validates the address with EmailValidator and passes it to UserAccount.requestPasswordReset with
 * a ForgotResultCallback, which either toasts a server error or shows progressLayout and pops
 * back. onResume and onPause bracket the "forgetpassword" analytics page.
 */
package com.veltadex.pregnant.views.fragments.person.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.sync.account.UserAccount;
import com.veltadex.pregnant.util.EmailValidator;
import com.veltadex.pregnant.util.RecordDialogs;
import com.umeng.analytics.MobclickAgent;

/**
 * ForgotPasswordFragment 用户忘记密码Fragment
 */
public final class ForgotPasswordFragment extends Fragment implements
        OnClickListener
{
    private EditText emailInput;
    /**
     * This field is package-private so that ForgotResultCallback can make it visible on success.
     */
    RelativeLayout progressLayout;

    /**
     * Every id here must exist in fragment_account_forgot, because onCreateView calls
     * setOnClickListener on each lookup result without a null check.
     */
    private static Integer[] clickIds = { R.id.forgot_back_icon,
            R.id.forgot_email_clear, R.id.forgot_email_submit };

    /**
     * Pops the back stack, returning to whatever screen was shown before this fragment was added.
     * It is also called by ForgotResultCallback.
     */
    final void goBack()
    {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public final void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.forgot_back_icon:
            this.goBack();
            break;
        case R.id.forgot_email_clear:
            // Clearing the text fires ForgotInputWatcher, which hides the clear button and
            // disables submit again.
            emailInput.setText(null);
            break;
        case R.id.forgot_email_submit:
            String email = emailInput.getText().toString();

            EmailValidator validator = new EmailValidator();
            // An invalid address only shows an error dialog, and no request is sent.
            if (validator.isValid(email))
            {
                UserAccount.getInstance().requestPasswordReset(email,
                        new ForgotResultCallback(this));
            }
            else
            {
                RecordDialogs dialogs = new RecordDialogs();
                dialogs.showMessageDialog(getActivity(), "邮箱格式错误", "错误提示");
            }

            break;
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_account_forgot, container, false);
        // The listener returns true for every touch, so taps on empty parts of this screen do not
        // reach views underneath.
        root.setOnTouchListener(new ForgotTouchListener(this));
        emailInput = (EditText) root.findViewById(R.id.forgot_email_input);
        progressLayout = (RelativeLayout) root
                .findViewById(R.id.forgot_progress_layout);
        for (int i : clickIds)
        {
            View clickButton = root.findViewById(i);
            clickButton.setOnClickListener(this);
        }
        emailInput.addTextChangedListener(new ForgotInputWatcher(this, root));
        return root;
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        // The page name must match the one started in onResume, or the analytics page is never
        // closed.
        MobclickAgent.onPageEnd("forgetpassword");
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("forgetpassword");
    }

    @Override
    public final void onStart()
    {
        super.onStart();
    }

    @Override
    public final void onStop()
    {
        super.onStop();
    }
}

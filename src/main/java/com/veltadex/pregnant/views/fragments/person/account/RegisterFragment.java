/*
 * Collects email, name and password for a new account. onCreateView binds the fields and icons,
 * routes the click ids to onClick, attaches PasswordVisibilityToggle and AgreementToggle, and
 * gives each of the three fields a FormTextWatcher tied to the submit view. The package-private
 * fields are shared with those helpers: AgreementToggle reads the inputs and flips agreed, and
 * PasswordVisibilityToggle flips passwordMasked. Submit checks the email format and password
 * length, then calls UserAccount.register with a RegisterCallback, with submitting blocking
 * duplicates.
 */
package com.veltadex.pregnant.views.fragments.person.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.sync.account.UserAccount;
import com.veltadex.pregnant.util.EmailValidator;
import com.veltadex.pregnant.util.RecordDialogs;
import com.veltadex.pregnant.views.fragments.person.PregnancyPrepareFragment;
import com.veltadex.pregnant.views.fragments.personal.PrivacyFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * RegisterFragment 用户注册
 */
public final class RegisterFragment extends Fragment implements OnClickListener
{
    /**
     * Every id must exist in fragment_account_register, because onCreateView sets a listener on
     * each lookup result without a null check.
     */
    private static final Integer[] clickIds = {
        R.id.accounts_register_back_icon, R.id.accounts_register_login,
        R.id.accounts_register_male_button,
        R.id.accounts_register_agreement_link,
        R.id.accounts_register_submit
    };

    EditText emailInput;
    EditText nameInput;
    EditText passwordInput;
    ImageView visibilityIcon;
    ImageView agreeIcon;
    /**
     * Starts true, so the first click on the visibility icon reveals the password.
     */
    boolean passwordMasked = true;
    /**
     * Starts true, so the first click on the agreement box unchecks it.
     */
    boolean agreed = true;
    /**
     * Set to 1 once a register request is sent. While it stays 1, further submits are ignored.
     */
    int submitting = 0;

    /**
     * Replaces fragment_container with a new PregnancyPrepareFragment and adds the change to the
     * back stack. The login link uses it.
     */
    final void openPregnancyPrepare()
    {
        PregnancyPrepareFragment tipsFragment = new PregnancyPrepareFragment();
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_right,
                        R.anim.slide_in_left,
                        R.anim.slide_out_left)
                .replace(R.id.fragment_container, tipsFragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Gives editText a FormTextWatcher bound to this fragment and the given submit layout.
     */
    private void watchInput(EditText editText, final RelativeLayout layout)
    {
        editText.addTextChangedListener(new FormTextWatcher(this, layout));
    }

    @Override
    public final void onClick(View button)
    {
        switch (button.getId())
        {
        case R.id.accounts_register_back_icon:
            getActivity().getSupportFragmentManager().popBackStack();
            break;
        // This link opens PregnancyPrepareFragment, not LoginFragment.
        case R.id.accounts_register_login:
            openPregnancyPrepare();
            break;
        case R.id.accounts_register_agreement_link:
            PrivacyFragment privFragment = new PrivacyFragment();
            getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right,
                            R.anim.slide_out_right,
                            R.anim.slide_in_left,
                            R.anim.slide_out_left)
                    .replace(R.id.fragment_container, privFragment)
                    .addToBackStack(null)
                    .commit();
            break;
        case R.id.accounts_register_male_button:
            UserDetailFragment userFragment = new UserDetailFragment();
            getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right,
                            R.anim.slide_out_right,
                            R.anim.slide_in_left,
                            R.anim.slide_out_left)
                    .replace(R.id.fragment_container, userFragment)
                    .addToBackStack(null)
                    .commit();
            break;
        case R.id.accounts_register_submit:
            String email = emailInput.getText().toString();
            String name = nameInput.getText().toString();
            String password = passwordInput.getText().toString();

            RecordDialogs dialogs = new RecordDialogs();
            EmailValidator validator = new EmailValidator();
            // The email format is checked first, then the password length must be 6 to 16
            // inclusive. For example, 5 or 17 characters is rejected and 16 is accepted. The name
            // is not checked here.
            if (!validator.isValid(email))
            {
                dialogs.showMessageDialog(getActivity(), "邮箱格式不对", getActivity().getString(R.string.message_hint_title));
            }
            else if (password.length() < 6 || password.length() > 16)
            {
                dialogs.showMessageDialog(getActivity(), "密码长度为6到16个字符", getActivity().getString(R.string.message_hint_title));

            }
            else
            {

                if (this.submitting == 0)
                {
                    this.submitting = 1;
                    // The same RecordDialogs instance is handed to RegisterCallback.
                    UserAccount.getInstance().register(email, name, password,
                            new RegisterCallback(this, dialogs));
                }
            }
            break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater
                .inflate(R.layout.fragment_account_register, null, false);
        // The listener returns true for every touch, so touches do not fall through to views
        // beneath this screen.
        root.setOnTouchListener(new RegisterTouchListener(this));
        emailInput = (EditText) root.findViewById(R.id.accounts_register_email_input);
        nameInput = (EditText) root.findViewById(R.id.accounts_register_name_input);
        passwordInput = (EditText) root.findViewById(R.id.accounts_register_password_input);
        visibilityIcon = (ImageView) root
                .findViewById(R.id.accounts_register_password_visibility_icon);
        agreeIcon = (ImageView) root
                .findViewById(R.id.accounts_register_agreement_box);
        for (int id : clickIds)
        {
            View clickButton = root.findViewById(id);
            clickButton.setOnClickListener(this);
        }
        visibilityIcon.setOnClickListener(new PasswordVisibilityToggle(this));
        // AgreementToggle gets root so it can find and enable the submit view.
        agreeIcon.setOnClickListener(new AgreementToggle(this, root));
        // watch input
        RelativeLayout regButton = (RelativeLayout) root
                .findViewById(R.id.accounts_register_submit);
        // All three fields share one submit view, so each field's watcher updates the same
        // control.
        watchInput(emailInput, regButton);
        watchInput(nameInput, regButton);
        watchInput(passwordInput, regButton);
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
        // Must use the same page name as onResume.
        MobclickAgent.onPageEnd("regist");
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("regist");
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

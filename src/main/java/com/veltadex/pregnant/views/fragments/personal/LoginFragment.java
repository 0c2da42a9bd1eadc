/*
 * Email and password sign-in screen. onCreateView reads the fromHome and showSignup arguments,
 * registers this fragment as click listener for every button and attaches watchers that show each
 * field's delete button. The sign-in button checks the input locally, then calls UserAccount.login
 * with a LoginResultHandler; the requesting flag stops a second request from starting while one is
 * pending, and each callback resets it. When fromHome is non-zero a successful login opens the
 * sync popup, which LoginHandler closes on message 1 before popping this page. The other buttons
 * replace this fragment with the forgot-password, register or preparation pages on the back stack.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.sync.account.UserAccount;
import com.veltadex.pregnant.stats.CycleRecordStore;
import com.veltadex.pregnant.util.EmailValidator;
import com.veltadex.pregnant.util.PreferenceStore;
import com.veltadex.pregnant.util.RecordDialogs;
import com.veltadex.pregnant.views.fragments.person.PregnancyPrepareFragment;
import com.veltadex.pregnant.views.fragments.person.account.ForgotPasswordFragment;
import com.umeng.analytics.MobclickAgent;

public final class LoginFragment extends Fragment implements View.OnClickListener {
    /**
     * Every id here gets this fragment as click listener in onCreateView, so a new button needs
     * both an entry here and a case in onClick.
     */
    private static final Integer[] buttonIds = new Integer[]{
            R.id.signup_button, R.id.register_button, R.id.retrieve_button,
            R.id.forget_password_button, R.id.email_delete_button, R.id.password_delete_button
    };

    /**
     * Inflated view, read by the watchers and result handlers in this package to find views.
     */
    View rootView;

    /**
     * Set to a LoginHandler in onCreateView; null before the view exists.
     */
    Handler handler;

    private EditText emailInput;
    private EditText passwordInput;

    /**
     * 1 while a login request is outstanding; LoginResultHandler sets it back to 0 in every
     * callback, so taps in between are ignored.
     */
    int requesting = 0;

    /**
     * Read from the arguments; 0 hides the register button and two other views in onCreateView.
     */
    private int showSignup = 1;
    /**
     * Read from the arguments in onCreateView; picks between the two branches of forget-password,
     * retrieve and LoginResultHandler.onSuccess.
     */
    int fromHome = 1;

    /**
     * Created by showSyncPopup and dismissed by LoginHandler.
     */
    PopupWindow loadingPopup;
    private View popupView;

    /**
     * Last error_code reported through LoginResultHandler.onUpdate.
     */
    String errorCode;

    /**
     * onCreateView calls getArguments(), so an instance made with this constructor needs arguments
     * set before it is shown.
     */
    public LoginFragment() {
    }

    /**
     * Stores both flags in the arguments Bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public LoginFragment(final int fromHome, final int showSignup) {
        final Bundle arguments = new Bundle();
        arguments.putInt("fromHome", fromHome);
        arguments.putInt("showSignup", showSignup);
        setArguments(arguments);
    }

    @Override
    public final void onClick(final View v) {
        int id = v.getId();
        switch (id) {
            case R.id.email_delete_button:
                // Clearing the text fires EmailWatcher, which hides this button again.
                emailInput.setText(null);
                break;
            case R.id.password_delete_button:
                passwordInput.setText(null);
                break;
            case R.id.signup_button: {
                final String email = emailInput.getText().toString();
                final String password = passwordInput.getText().toString();
                final RecordDialogs dialogs = new RecordDialogs();
                final EmailValidator emailValidator = new EmailValidator();

                // Checks run in order: empty email, bad format, empty password; only the first
                // failure is shown and no request is made.
                if (email.length() == 0) {
                    dialogs.showMessageDialog(getActivity(), "邮箱为空", "错误提示");
                } else if (email.length() != 0 && !emailValidator.isValid(email)) {
                    dialogs.showMessageDialog(getActivity(), "邮箱格式错误", "错误提示");
                } else if (email.length() != 0 && emailValidator.isValid(email) &&
                        password.length() == 0) {
                    dialogs.showMessageDialog(getActivity(), "密码为空", "错误提示");
                } else if (requesting == 0) {
                    // Reached only when requesting is 0; while a request is pending the tap falls
                    // through and does nothing.
                    requesting = 1;
                    UserAccount.getInstance().login(email, password, new LoginResultHandler(this));
                }

                break;
            }
            case R.id.forget_password_button:
                // With fromHome 0 the fragment goes into R.id.slide_container, otherwise into this
                // page's own container.
                if (fromHome == 0) {
                    final ForgotPasswordFragment forgotPasswordFragment =
                            new ForgotPasswordFragment();
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(2130968578, 2130968579,
                                    2130968580, 2130968581)
                            .replace(R.id.slide_container, forgotPasswordFragment)
                            .addToBackStack(null).commit();
                } else {
                    final ForgotPasswordFragment forgotPasswordFragment =
                            new ForgotPasswordFragment();
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(2130968578, 2130968579,
                                    2130968580, 2130968581)
                            .replace(getId(), forgotPasswordFragment)
                            .addToBackStack(null).commit();
                }

                break;
            // Pushed into this fragment's own container so Back returns to the sign-in page.
            case R.id.register_button: {
                final RegisterFragment registerFragment = new RegisterFragment();
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(2130968578, 2130968579,
                                2130968580, 2130968581)
                        .addToBackStack(null)
                        .replace(getId(), registerFragment)
                        .addToBackStack(null).commit();
                break;
            }
            case R.id.retrieve_button: {
                // With fromHome 0 this page itself is popped; otherwise the preparation page
                // replaces it in the same container.
                if (fromHome == 0) {
                    getActivity().getSupportFragmentManager().popBackStack();
                } else {
                    final PregnancyPrepareFragment preparation = new PregnancyPrepareFragment();
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(2130968578, 2130968579,
                                    2130968580, 2130968581)
                            .replace(getId(), preparation)
                            .addToBackStack(null).commit();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                   final Bundle savedInstanceState) {
        // Both flags come from the arguments each time the view is built; a missing key reads as
        // 0.
        fromHome = getArguments().getInt("fromHome");
        showSignup = getArguments().getInt("showSignup");
        // Inflated without a parent, so the container's layout params are not applied to the root.
        rootView = inflater.inflate(R.layout.login_fragment_home, null, false);

        // Consuming every touch on the root keeps taps from reaching views below this page.
        rootView.setOnTouchListener(new LoginTouchBlocker(this));

        if (showSignup == 0) {
            rootView.findViewById(R.id.register_button).setVisibility(View.GONE);
            rootView.findViewById(R.id.retrieve_button).setVisibility(View.GONE);
            rootView.findViewById(2131296840).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.register_button).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.retrieve_button).setVisibility(View.VISIBLE);
        }

        rootView.findViewById(R.id.retrieve_button).setVisibility(View.GONE);
        rootView.findViewById(2131296840).setVisibility(View.GONE);

        emailInput = (EditText) rootView.findViewById(R.id.email_edit_text);
        passwordInput = (EditText) rootView.findViewById(R.id.password_edit_text);

        // Each Integer id is unboxed; an id missing from the layout makes findViewById return null
        // and the call throw.
        for (final int buttonId : buttonIds) {
            rootView.findViewById(buttonId).setOnClickListener(this);
        }

        emailInput.addTextChangedListener(new EmailWatcher(this));
        passwordInput.addTextChangedListener(new PasswordWatcher(this));

        handler = new LoginHandler(this);

        return rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with onResume so the analytics library times the "login" page while it is in
        // front.
        MobclickAgent.onPageEnd("login");
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("login");
    }

    /**
     * Centres a sync-progress popup over rootView and keeps it in loadingPopup for LoginHandler to
     * dismiss; it needs rootView, so call it only after onCreateView.
     */
    public final void showSyncPopup() {
        try {
            final LayoutInflater inflate = LayoutInflater.from(getActivity());
            popupView = inflate.inflate(R.layout.loading_sync_fragment, null);
        } catch (final Exception ignored) {
            ;
        }
        loadingPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        final TextView loadingtext =
                (TextView) popupView.findViewById(R.id.loading_text);

        loadingtext.setText(" 数据同步中... ");

        final View parent = rootView;
        loadingPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
        loadingPopup.setOutsideTouchable(false);
        loadingPopup.setAnimationStyle(android.R.style.Widget_ProgressBar);
        loadingPopup.update();
        loadingPopup.setTouchable(true);
        loadingPopup.setFocusable(true);
    }

    /**
     * Re-derives cycle data from the stored menses length, defaulting to 8 days, and the average
     * cycle from CycleRecordStore; a stored value that is not an integer makes parseInt throw
     * NumberFormatException.
     */
    static void updateMenses() {
        final int menses_days = Integer.parseInt(PreferenceStore.getInstance().
                getStringWithDefault("menses_default_days", "8"));

        CycleRecordStore.
                getInstance().
                updateCycleFromMenses(menses_days, CycleRecordStore.calculateAverageCycle());
    }
}

/*
 * Runs a four-digit code screen whose behaviour is picked by its title string. One title runs a
 * two-step set flow through a delayed Runnable, one checks the code against a stored MD5 hash, and
 * one does nothing on input. Every edit redraws four dot views to match the field's length.
 * onCreateView must run before any text change, since it reads the arguments and finds every view
 * the watcher uses. A Timer opens the keyboard once the screen is up, and the close button pops
 * the back stack.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.util.HandlerRegistry;
import com.veltadex.pregnant.util.Md5Util;
import com.veltadex.pregnant.util.PreferenceStore;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

/**
 * Title and hint come through the constructor and are kept in the arguments Bundle, so the page
 * can be made again after a turn of the device.
 */
public final class PasswordInputFragment extends Fragment implements TextWatcher, View.OnClickListener {
    
    /**
     * The fragment manager rebuilds a fragment through this no-argument constructor. The arguments
     * Bundle set by the other constructor is restored with it.
     */
    public PasswordInputFragment() {
    }
    
    /**
     * t is both the shown title and the mode key tested in onTextChanged. h is the first hint
     * line.
     */
    public PasswordInputFragment(String t, String h) {
	Bundle arguments = new Bundle();
	arguments.putString("title", t);
	arguments.putString("hint", h);
	setArguments(arguments);
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	// The Bundle is read here rather than in the constructor, so an instance rebuilt with the
	// empty constructor still gets its title and hint.
	this.title = getArguments().getString("title");
	this.hint = getArguments().getString("hint");
	// The view is inflated with no parent, so none of container's layout params are applied to the
	// root.
	rootView = View.inflate(getActivity(), R.layout.fragment_password, null);
	// ----------阻止事件传递到下一层才加这句----------
	rootView.setOnTouchListener(new PasswordInputTouchListener(this));
	
	hintView = (TextView) rootView.findViewById(R.id.lcpreg_hint);
	messageView = (TextView) rootView.findViewById(R.id.lcpreg_message);
	
	titleView = (TextView) rootView.findViewById(R.id.lcpreg_title);
	hintView.setText(this.hint);
	messageView.setText(this.defaultMessage);
	titleView.setText(this.title);
	
	closeButton = (ImageView) rootView.findViewById(R.id.lcpreg_close);
	closeButton.setOnClickListener(this);
	
	passwordInput = (EditText) rootView.findViewById(R.id.lcpreg_password);
	passwordInput.addTextChangedListener(this);
	passwordInput.setFocusable(true);
	passwordInput.setFocusableInTouchMode(true);
	// Focus goes to the field now, so the delayed keyboard request has a focused target.
	passwordInput.requestFocus();
	// The keyboard is opened from a Timer task about one second later, not directly here. The
	// task then cancels the timer, which ends its thread.
	timer = new Timer();
	// Timer tasks run on the Timer's own background thread, not on the main thread.
	timer.schedule(new ShowKeyboardTask(this), 998);
	
	return rootView;
    }
    
    @Override
    public final void onClick(View v) {
	getActivity().getSupportFragmentManager().popBackStack();
    }
    
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    	// Dots are redrawn from scratch: all four are hidden, then one is shown per typed
    	// character, so deletions update too.
    	final int len = passwordInput.getText().toString().length();
    	for (int i = 0; i < passwordDotIds.length; i += 1) {
    	    rootView.findViewById(passwordDotIds[i]).findViewById(R.id.pound)
    		    .setVisibility(View.GONE);
    	}
    	// Character i lights dot i, so three typed characters show dots 0, 1 and 2 and leave dot 3
    	// hidden.
    	for (int i = 0; i < len; i += 1) {
    	    rootView.findViewById(passwordDotIds[i]).findViewById(R.id.pound)
    		    .setVisibility(View.VISIBLE);
    	}
    	// Set-password mode. The check runs 200 ms later on this thread's Handler, with the length
    	// captured now rather than re-read then.
    	if ("设置密码".equals(title)) {
	    final Handler h = new Handler();
	    h.postDelayed(new PasswordInputRunnable(this, len), 200);
    	} else if ("更改密码".equals(title)) {
    	} else if ("密码保护".equals(title)) {
    	    // Verify mode acts only at exactly four characters. A wrong code clears the field,
    	    // which calls this method again with length 0 and does nothing.
    	    if (len == 4) {
    		final PreferenceStore ps = PreferenceStore.getInstance();
    		final String psString = ps.getStringWithDefault("perword", "");
    		// Only the MD5 of the typed code is compared. The value kept under perword is a hash,
    		// and the typed text itself is not stored here.
    		if (!psString.equals(Md5Util.md5(passwordInput.getText().toString()))) {
    		    messageView.setText("密码错误，请重新输入");
    		    hintView.setText("请输入密码");
    		    passwordInput.setText("");
    		} else {
    		    // A correct code empties the stored hash, then closes this screen and hides the
    		    // keyboard.
    		    ps.putString("perword", "");
    		    // Message 6002 goes to the handler registered as fragment_password before this
    		    // screen is popped.
    		    HandlerRegistry.getInstance().sendMessage("fragment_password", 6002);
    		    // popBackStack is asynchronous, so getActivity and rootView are still usable in
    		    // the lines after it.
    		    getActivity().getSupportFragmentManager().popBackStack();
    		    final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    		    imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
    		}
    	    }
    	}
    }
    
    @Override
    public final void afterTextChanged(Editable s) {
    }
    
    @Override
    public final void onPause() {
    	super.onPause();
    	// The same page name is used whatever the title, so set, change and verify visits are all
    	// counted together.
    	MobclickAgent.onPageEnd("setpassword");
    }

    @Override
    public final void onResume() {
    	super.onResume();
    	MobclickAgent.onPageStart("setpassword");
    }
    
    /**
     * Used by the set-password flow: the first entry goes to index 0 and the confirmation to index
     * 1.
     */
    int entryCount = 0;
    /**
     * Has two slots, one for each step of the set flow.
     */
    String[] enteredPasswords = new String[2];
    private ImageView closeButton;
    TextView hintView;
    TextView messageView;
    private TextView titleView;
    /**
     * Package-private, unlike titleView and closeButton, so classes in this package can reach it;
     * that includes the Runnable and the timer task, which are built with this fragment.
     */
    EditText passwordInput;
    View rootView;
    Timer timer;
    private String title = null;
    private String hint = null;
    private String defaultMessage = null;
    
    /**
     * One dot view per digit, in the same order as the typed character positions.
     */
    private static Integer[] passwordDotIds = { R.id.lcpreg_PASSWORD_1, R.id.lcp_PASSWORD_2, R.id.lcp_PASSWORD_3, R.id.lcp_PASSWORD_4, };
}

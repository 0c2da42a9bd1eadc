/*
 * Queues account requests (login, registration, password reset and feedback) on RequestManager and
 * reads login state from the session_id preference. Login and register share one loginListener,
 * and the reset uses one passwordListener. Each call stores its callback in a field those
 * listeners read when the reply arrives, so overlapping calls all report to the latest callback.
 * Feedback instead builds a new listener per call.
 */
package com.veltadex.pregnant.sync.account;

import com.veltadex.pregnant.a.b.ItemCallback;
import com.veltadex.pregnant.data.net.RequestManager;
import com.veltadex.pregnant.util.PreferenceStore;

import java.util.HashMap;

/**
 * 
 * 登录和注册处理器
 * 
 */
public class UserAccount {
	static final String TAG = UserAccount.class.getSimpleName();
	ItemCallback loginListener = new LoginResponseListener(this);
	private ItemCallback passwordListener = new PasswordResponseListener(this);
	LoginCallback loginCallback;
	PasswordCallback passwordCallback;

	private UserAccount() {

	}

	// 供 AccountHolder 创建单例
	UserAccount(byte marker) {
		this();
	}

	/**
	 * 获取单例的UserAccount对象
	 */
	public static UserAccount getInstance() {
		return AccountHolder.instance;
	}

	/**
	 *  sessionId 缓存
	 */
	public static String getSessionId() {
		return PreferenceStore.getInstance().getStringWithDefault(
				"session_id", null); 
	}

	/**
	 * 判断用户是否登录状态
	 * 
	 * @return
	 */
	public static boolean isLoggedIn() {
		String sessionId = PreferenceStore.getInstance().getStringWithDefault(
				"session_id", null);
		// Only a null session_id means logged out.
		return sessionId != null;
	}

	/**
	 * 重置账号密码
	 * 
	 * @param address
	 * @param callback
	 */
	public final void requestPasswordReset(String address, PasswordCallback callback) {
		HashMap<String, String> para = new HashMap<String, String>();
		para.put("address", address);
		// Stored before queueing so the shared passwordListener finds it; a second call before the
		// reply redirects the first call's result.
		passwordCallback = callback;
		RequestManager.getInstance().addRequest("password", passwordListener, para);
	}

	/**
	 * 提交用户的反馈
	 * 
	 * @param phone
	 * @param content
	 * @param callback
	 */
	public final void sendFeedback(String phone, String content, FeedbackCallback callback) {
		HashMap<String, String> para = new HashMap<String, String>();
		para.put("address", phone);
		para.put("content", content);
		// A new listener per call keeps each feedback's callback separate.
		RequestManager.getInstance().addRequest("feedback", new FeedbackListener(this, callback), para);
	}

	/**
	 * 登录
	 */
	public final void login(String address, String password, LoginCallback callback) {
		HashMap<String, String> para = new HashMap<String, String>();
		para.put("address", address);
		para.put("password", password);
		loginCallback = callback;
		RequestManager.getInstance().addRequest("accountlogin", loginListener, para);
	}

	/**
	 * Registration shares loginListener with login, so its reply is saved to preferences and
	 * reported the same way.
	 */
	public final void register(String address, String name, String password, LoginCallback callback) {
		HashMap<String, String> para = new HashMap<String, String>();
		para.put("address", address);
		para.put("nickname", name);
		para.put("password", password);
		loginCallback = callback;
		RequestManager.getInstance().addRequest("accountregist", loginListener, para);
	}

}

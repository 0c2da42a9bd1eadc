/*
 * Wraps Volley for data requests and network images. init must run before loadImage or addRequest,
 * since it creates the queue and image loader that both use. addRequest looks up the page's route
 * in ApiRoutes and parses element 2 as the request type. Element 1 is resolved through ApiUrls. It
 * then queues a request from RequestFactory whose response goes to a VolleyResponseHandler bound
 * to the page name and callback. An unknown page name fails with a NullPointerException, and a
 * non-numeric type fails with a NumberFormatException.
 */
package com.veltadex.pregnant.data.net;

import android.content.Context;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.Volley;
import com.veltadex.pregnant.a.b.ItemCallback;
import com.veltadex.pregnant.data.image.BitmapMemoryCache;
import com.veltadex.pregnant.env.ApiRoutes;
import com.veltadex.pregnant.net.callback.VolleyResponseHandler;
import com.veltadex.pregnant.net.request.RequestFactory;

import java.util.Map;

/**
 * 通过volley 网络请求的封装 <BR>
 * 
 */
public class RequestManager {
	// 活动的内容
	private Context context;
	private RequestQueue queue;
	private ImageLoader imageLoader;
	@SuppressWarnings("unused")
	private static final String TAG = RequestManager.class.getSimpleName();

	// 禁止外部实例化
	private RequestManager() {
	}

	// 供持有类创建单例
	RequestManager(byte marker) {
		this();
	}

	// 类加载的时候初始化
	public static RequestManager getInstance() {

		return RequestManagerHolder.instance;
	}

	// 初始化 Volley
	public  final void init(Context context) {

		this.context = context;
		this.queue = Volley.newRequestQueue(this.context);
		// Network images share BitmapMemoryCache with the thumbnail loader.
		imageLoader = new ImageLoader(queue, BitmapMemoryCache.getInstance());
		this.queue.start();

	}

	// 加载图片
	public final void loadImage(ImageView imageView, String imageURL, int defaultImageResId, int errorImageResId) {

		// The view shows defaultImageResId while loading and errorImageResId if the fetch fails.
		ImageListener listener = ImageLoader.getImageListener(imageView, defaultImageResId, errorImageResId);
		imageLoader.get(imageURL, listener);

	}

	/**
	 * 加入请求 请求最终是会加入到  <code>queue</code>
	 */
	public final void addRequest(final String pageName, final ItemCallback callback, final Map params) {
		// 创建 http类型的请求
		// 注册回调解析函数
		VolleyResponseHandler handler = new VolleyResponseHandler(pageName, callback);
		// 等待Volley队列的处理
		this.queue.add(RequestFactory.create(Integer.parseInt(ApiRoutes.routes.get(pageName)[2]),
				ApiUrls.urls.get(ApiRoutes.routes.get(pageName)[1]), params, handler));

	}
}

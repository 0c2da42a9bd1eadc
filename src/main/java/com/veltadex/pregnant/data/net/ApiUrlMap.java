/*
 * Maps request keys to HTTP endpoints and serves them with a configurable base address. The
 * constructor registers every address once under a fixed prefix. Each get swaps that prefix for
 * the api.base system property, read afresh on every lookup. The property can therefore change at
 * run time without rebuilding the map. Some keys share one address: apistopic and hometopic both
 * name topic.json.
 */
package com.veltadex.pregnant.data.net;

import java.util.HashMap;

/**
 * http api 地址注册
 **/
final class ApiUrlMap extends HashMap<String, String> {

	// 地址的初始化注册
	ApiUrlMap() {

		super();
		// -----------------------------------账号---------------------------------
		// 注册账号
		this.put("registacc", "https://api.example/bbt/register.json");
		// 登录
		this.put("login", "https://api.example/bbt/login.json");
		// 密码的修改与密码的重置
		this.put("password", "https://api.example/bbt/password.json");
		//用户信息
		this.put("account", "https://api.example/bbt/account.json");
		//修改邮箱
		this.put("email", "https://api.example/bbt/email.json");
		//用户反馈
		this.put("feedback", "https://api.example/bbt/feedback.json");
		//我收藏的帖子
		this.put("collect", "https://api.example/bbt/collect.json");
		// -----------------------------------论坛---------------------------------
		//论坛版块
		this.put("forumboard", "https://api.example/bbt/forum/board.json");
		//论坛帖子
		this.put("forumpost", "https://api.example/bbt/forum/post.json");
		//论坛帖子回复
		this.put("forumreply", "https://api.example/bbt/forum/reply.json");
		//通知数目
		this.put("noticecount", "https://api.example/bbt/notice/count.json");
		// 消息
		this.put("notice", "https://api.example/bbt/notice.json");
		// 举报
		this.put("report", "https://api.example/bbt/report.json");
		//论坛公告
		this.put("forumbulletin", "https://api.example/bbt/forum/bulletin.json");
		// -----------------------------------完善信息---------------------------------
		// 提示
		this.put("tips", "https://api.example/bbt/tips.json");

		// -----------------------------------同步记录---------------------------------
		// 基本体温记录
		this.put("syncrecord", "https://api.example/bbt/record.json");
		// 同步日期信息
		this.put("recordreport", "https://api.example/bbt/record/report.json");
		// -----------------------------------知识库---------------------------------
		// 知识库主题列表
		this.put("apistopic", "https://api.example/apis/topic.json");
		// 主题知识
		this.put("apistopicarticle", "https://api.example/apis/topic_article.json");
		this.put("apistopicarticle", "https://api.example/apis/topic_article.json");

		// -----------------------------------首页---------------------------------
		// 首页主题列表
		this.put("hometopic", "https://api.example/apis/topic.json");
		// 专题文章
		this.put("topicarticle", "https://api.example/apis/topic_article.json");

	}

	// 系统属性 api.base 设置时替换地址的 https://api.example（每次取地址时读取）
	@Override
	public String get(Object key) {
		// An unknown key returns null before any substitution.
		String url = super.get(key);
		return url == null ? null : url.replace("https://api.example", System.getProperty("api.base", "https://api.example"));
	}
}

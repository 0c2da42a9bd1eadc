/*
 * Maps a response type string to a newly created ResponseParser. Each call returns a fresh parser,
 * and an unrecognized or null type returns null.
 */
package com.veltadex.pregnant.json.parser;

public class ParserFactory {
	private static final String TAG = ParserFactory.class.getSimpleName();
	private ParserFactory() {

	}

	/**
	 * Package-private overload that lets ParserFactoryHolder build the shared instance while the
	 * no-argument constructor stays private; the byte value is ignored.
	 */
	ParserFactory(byte dummy) {
		this();
	}

	/**
	 * Returns the holder's shared instance; createParser is static, so it needs no instance.
	 */
	public static ParserFactory getInstance() {
		return ParserFactoryHolder.INSTANCE;
	}

	/**
	 * Matching is exact and case-sensitive because equals is called on each literal, which also
	 * sends a null type to the final null. Callers must check for null before calling parse.
	 */
	public static ResponseParser createParser(String type) {
		if ("accountregist".equals(type)) {
			
			return new AccountRegistParser();

		//注册相关:密码找回	
		} else if ("password".equals(type)) {
			return new PasswordParser();

			
		//同步数据
		} else if ("syncrecord".equals(type)) {
			return new SyncDataParser();
			
		//注册相关:广播信息
		} else if ("broad".equals(type)) {
			return new BroadParser();

		//帖子相关:帖子评论
		} else if ("post".equals(type)) {
			return new PostListParser();	

		//帖子相关:文章评论列表
		} else if ("replyarray".equals(type)) {
			return new ReplyListParser();
			
		//帖子相关:文章评论详情
		} else if ("reply".equals(type)) {
			return new CreateReplyParser();
			
		//帖子相关:主页面棵topic和相关文章
		} else if ("hometopic".equals(type)) {
			return new HomeTopicParser();	
		
		//帖子相关:单个专栏文章
		} else if ("topicarticle".equals(type)) {
			return new TopicArticleParser();
		
		//发帖相关
		} else if ("createpost".equals(type)) {
			return new CreatePostParser();
			
		//通知相关:获取通知列表解析
		} else if ("notice".equals(type)) {
			return new NoticeParser();
			
		//通知相关:通知条数解析
		} else if ("noticecount".equals(type)) {
			return new NoticeCountParser();	
			
		//反馈相关:发送反馈
		} else if ("feedback".equals(type)) {
			return new FeedbackParser();	
			
		//帖子相关-获取帖子详细
		} else if ("postdetail".equals(type)) {
			return new PostDetailParser();	
		
		//同步记录上报
		} else if ("recordreport".equals(type)) {
			return new SendResultParser();	
		
		//热帖列表
		} else if ("hotpost".equals(type)) {
			return new HotPostParser();	
			
		} else {
			return null;
		}
	}
}

package com.veltadex.pregnant.data.model.table;

/**
 * 表的定义 <BR>
 * 
 */
public final class SchemaTables {
	// {表名,表名,{列名}}
	public static final Object[][] tables = {

	/*---------------------通过volley获取数据缓存到db--------------------------*/
	// 用户信息
	{ "account", "account",
			new String[] { "id", "date_created", "date_nickname_updated", "nickname", "session_id" } },
			// 邮箱修改
			{ "email", "email",
					new String[] { "date_created", "random_code", "date_last_signed_in", "is_verified", "address" } },
					// 声明错误
					{ "error", "error", new String[] { "error", "error_code" } },
					/*--------------------------------密码修改------------------------*/
					{ "password", "password", new String[] { "ok", "session_id" } },
					/*--------------------------------分页控制------------------------*/
					{ "pagecontrol", "pagecontrol", new String[] { "limit", "offset", "total" } },
					/*--------------------------------同步纪录------------------------*/
					{ "synrecord", "synrecord", new String[] { "item_name", "item_value", "date_record", "date_sync" } },
					/*--------------------------------本地纪录------------------------*/
					{ "localrecord", "localrecord", new String[] { "date_record", "temperature", "is_intercourse",
						"is_late", "is_cold", "is_wine", "is_time_unfixed", "is_menses_start", "is_menses_end",
						"ovulation", "whites", "mood", "backache", "bleeding", "is_yesuan", "note", "breast_pain",
						"ovulation_image" } },
						// 论坛列表
						{ "board", "board",
								new String[] { "id", "introduction", "posts_count", "name", "icon" } },
								// 帖子列表
								{ "post", "post",
									new String[] { "id", "title", "is_sticky", "replies_count",
										"date_created", "images", "summary", "account_id", "nickname",
										"account_status", "content" } },
										// 帖子回复
										{ "reply", "reply",
											new String[] { "id", "content", "images", "date_created", "nickname", "account_id",
												"account_status", "floor" } },
												// 问题设置
												{ "question", "question", new String[] { "pregnant_attitude", "living_condition",
													"love_relationship", "physicial_condition", "natural_abortion", "baby_birth_year",
													"baby_star" } },
													// 用户信息
													{ "userinfo", "userinfo", new String[] { "now_age", "menses_last_start", "chuchao_age",
														"menses_default_days", "menses_default_cycle", "is_pregnant" } },
														/*--------------------------日期基本体温信息------------------------*/
														{ "dateinfo", "dateinfo", new String[] { "days", "ovlulation", "stage", "stage_status", "status", "isrecord" } },
														/*--------------------------------文章信息------------------------*/
														{ "article", "article",
															new String[] { "name", "name_format", "date_created", "id", "icon", "topic_id",
																"title", "images", "author", "summary" } },
																/*--------------------------------标识接口------------------------*/
																{ "ok", "ok", new String[] { "code", "message" } },

																{ "noticecount", "noticecount", new String[] { "unread_count", "read_count" } },
																// 基本体温纪录
																{ "bbt", "bbt", new String[] { "days", "isrecord", "stage", "stage_status",
																	"ovlulation", "temperature", "is_intercourse", "is_late", "is_cold", "is_wine",
																	"is_time_unfixed", "is_menses_start", "is_menses_end", "ovulation", "whites",
																	"is_yesuan" } },
																	// 帖子内通知
																	{ "notice", "notice", new String[] { "reply_aname", "reply_aid", "reply_floor",
																		"reply_content", "reply_images", "reply_created", "post_id", "quote" } },
																		// 热帖列表
																		{ "hotpost", "hotpost",
																			new String[] { "id", "title", "is_sticky", "replies_count",
																				"date_created", "images", "summary", "account_id", "nickname",
																				"account_status", "content" } }

	};
}

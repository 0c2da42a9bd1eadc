/*
 * Creates and upgrades the app's SQLite database at schema version 2. On a fresh database,
 * onCreate builds two record tables from TableRow and builds dateinfo and alarms with raw SQL. It
 * then seeds three default alarms and runs createTables and insertArticles. onUpgrade calls the
 * same two static helpers for a version-1 database, so both paths end with the same shared tables
 * and seed articles. In both paths insertArticles runs after createTables.
 */
package com.veltadex.pregnant.a.b.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.util.Logger;

/**
 * 数据库初始化helper
 * 数据库表定义在此处
 */
public class DatabaseHelper extends SQLiteOpenHelper 
{
	/**
     * Log tag
     */
	private static final String tag = DatabaseHelper.class.getSimpleName();
    /**
     * 当前数据库schema versions
     */
    private static final int SCHEMA_VERSION = 2; 
    
    private static final String DATABASE_NAME = "guokrpregnant.db";

    /**
     * 构造函数
     */
    public DatabaseHelper(Context context) 
    {
    	// Passing SCHEMA_VERSION makes the framework call onCreate for a new database file and
    	// onUpgrade when an existing file has a lower version.
    	super(context, DATABASE_NAME, null, SCHEMA_VERSION);
    }

    /**
     * 初次建立数据库时进行数据表创建
     */
    @Override
    public void onCreate(SQLiteDatabase db) 
    {
    	Logger.logInfo(tag, ">>>>>>>>>SQLite onCreate<<<<<<<<<");
    	/*
         * 创建localrecord表
         */
    	TableRow localRecord = new TableRow(6);
    	db.execSQL(localRecord.createTableSql());
    	/*
    	 * 创建synrecord表
    	 */
    	TableRow syncRecord = new TableRow(5);
    	db.execSQL(syncRecord.createTableSql());
    	
    	/*
    	 * 创建用户生理期表
    	 */
    	String sql = "create table IF NOT EXISTS dateinfo(days INTEGER PRIMARY KEY  ,ovlulation,stage,stage_status,status,isrecord)";
		db.execSQL(sql);
		
		/*
         * 创建提醒设置表
         */
    	sql = "create table IF NOT EXISTS alarms (alarm_id INTEGER PRIMARY KEY,enable,ringtype"
				+ ", hour,minutes,weeks,days,message)";
    	
		db.execSQL(sql);
		
		/**
		 * 创建默认提醒数据
		 */
		sql = "insert into  alarms (alarm_id ,enable,ringtype, hour,minutes,weeks,days,message) values (1,'0','0','8','30',0,0,'基础体温提醒') ";
		// Seeds alarm ids 1 to 3, each with enable '0', ringtype '0' and a time of 8:30; alarm_id
		// is the primary key, so repeating these inserts would hit duplicate keys.
		db.execSQL(sql);
		sql = "insert into  alarms (alarm_id ,enable,ringtype, hour,minutes,weeks,days,message) values (2,'0','0','8','30',0,0,'口服叶酸提醒') ";
		db.execSQL(sql);
		sql = "insert into  alarms (alarm_id ,enable,ringtype, hour,minutes,weeks,days,message) values (3,'0','0','8','30',0,0,'排卵日提醒') ";
		db.execSQL(sql);
		
		/*
    	 * 创建文章表
    	 */
		createTables(db);
		
		// Seed articles go in after createTables, in the same order that onUpgrade uses.
		insertArticles(db);
	    
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
    {
    	// Only oldVersion 1 is handled, and it gets the createTables tables and seed articles; any
    	// other oldVersion passes through unchanged. The record, dateinfo and alarms tables are
    	// not touched here.
    	if(oldVersion == 1)
    	{
    		createTables(db);
    		
    		insertArticles(db);
    	}
    }
    
    /**
     * Plain inserts with no conflict clause, so running this twice adds the same three articles
     * again. The first row stores the text 'null', not SQL NULL, in every column except title and
     * summary.
     */
    private static void insertArticles(SQLiteDatabase db)
    {
    	String sql = "insert into  article (name,name_format,date_created, id,icon,topic_id,title,images,author,summary)  "
    			+ "values ('null','null','null','null','null','null','怎么看待用B超监测排卵？','null','null','B超监测排卵的精度较高，可以了解卵泡在哪一侧生长、有多大、促排卵药物效果等；"
        		+ "但不能像基础体温一样提示黄体功能，一个周期内要做4-6次以上，耗时且花费较多。备孕初可考虑B超监测，如无异常，用基础体温和排卵试纸继续监测就可以。') ";
    	db.execSQL(sql);
    	
    	// The images value is a JSON array holding one quoted URL, built with escaped double
    	// quotes inside the SQL string literal.
    	sql = "insert into  article (name,name_format,date_created, id,icon,topic_id,title,images,author,summary)  "
    			+ "values ('张三专栏','张三\n专栏','2014-07-30T10:10:17.000000+08:00','77','http://cdn.example/95312a6d3b69e18f2e1e98b096d3d6d4.png','12','配方奶粉为什么会汞异常？','["
    			+ "\"http://img.example/SufyyZNng76X3cKDCeaz4IeGNw2Rv-zpOvs8OMSnEUJYAgAAwgEAAEpQ.jpg?imageView2/1/w/584/h/285\""
    			+ "]','张三','奶粉本无汞，需要质问的是盘根错节的产业链中的某个具体环节。 2012年曾发生过一起配方奶粉“汞异常”事件，当然这一如既往的引发了网络上一片“到底还有什么能吃”、“只能买进口奶粉了”的喊声。"
    			+ "不过，这次事件跟以前的食品安全事故有所不同，因为国内外的奶粉标准中都没有汞含量检测。虽然事到如今已经两年，但我们...') ";
    	db.execSQL(sql);
    	
    	sql = "insert into  article (name,name_format,date_created, id,icon,topic_id,title,images,author,summary)  "
    			+ "values ('张三专栏','张三\n专栏','2014-07-30T10:10:17.000000+08:00','77','http://cdn.example/95312a6d3b69e18f2e1e98b096d3d6d4.png','12','当奶粉造成肾结石','["
    			+ "\"http://img.example/8V7aecmpJDRMwnAThCVLx98VWL_Logb6HIPSsNxXL1ZYAgAAwgEAAEpQ.jpg?imageView2/1/w/584/h/285\""
    			+ "]','张三','当母乳不足时，就需要给婴儿喂配方奶，而这时我们该如何选择放心奶粉？ "
    			+ "一起三鹿奶粉导致大量婴儿肾结石的事件，对于饱受质疑的中国奶粉行业无异雪上加霜。不仅仅是三鹿，其他牌子的奶粉，甚至其它奶制品，都有可能一并不振。那么，导致肾结石的原因，是否与婴儿奶粉有本质上的关联？我们的孩子们，还能吃奶粉了吗？"
    			+ "为了搞...') ";
    	
    	db.execSQL(sql);
    	
    }

    /**
     * Creates five tables, each from TableRow's own CREATE statement; onCreate and onUpgrade share
     * this method so both produce the same set.
     */
    private static void createTables(SQLiteDatabase db) {
    	TableRow article = new TableRow(13);
    	db.execSQL(article.createTableSql());
    	
    	TableRow board = new TableRow(7);
    	db.execSQL(board.createTableSql());

    	TableRow hotPost = new TableRow(18);
    	db.execSQL(hotPost.createTableSql());
    	
    	TableRow post = new TableRow(8);
    	db.execSQL(post.createTableSql());
    	
    	TableRow notice = new TableRow(17);
    	db.execSQL(notice.createTableSql());
	}
}

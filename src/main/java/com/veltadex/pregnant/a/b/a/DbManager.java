/*
 * Wraps one DatabaseHelper behind a singleton from DbManagerHolder. It offers string-SQL helpers
 * for single statements, batches run in one transaction, and raw queries. init must be called with
 * a Context before any other instance method, because each of them dereferences the helper that
 * init creates. SQLException failures are logged or printed and come back as false or null instead
 * of being thrown.
 */
package com.veltadex.pregnant.a.b.a;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.veltadex.pregnant.util.Logger;

/**
 * 数据库连接管理类
 */
public class DbManager 
{
	private static final String tag = DbManager.class.getSimpleName();
    private Context context;
    
    /**
     * The lock is static and shared by all instances, but only execSql takes it, so batches and
     * queries never wait on it.
     */
    private static Object lock = new Object();

    private DatabaseHelper helper;
    
    private DbManager(){}

    DbManager(byte marker)
    {
    	this();
    }
    
    /**
     * 获取DbManager唯一实例
     * @return DbManager
     */
    public static DbManager getInstance() 
    {
    	return DbManagerHolder.instance;
    }

    /**
     * 初始化当前数据库链接
     * @param ctx
     */
    public final void init(Context ctx) 
    {
        this.context = ctx;
        // Only the first call builds the helper; later calls replace the stored context but keep
        // the helper made from the first one.
        if (helper == null) 
        {
            helper = new DatabaseHelper(context);
        }
    }

    
    /**
     * 执行sql语句
     * @param sql sql
     * @return boolean
     */
    public final Boolean execSql(String sql) 
    {
    	Boolean value = true;
        try {
            synchronized (lock) 
            {
            	SQLiteDatabase database = helper.getWritableDatabase();
            	database.execSQL(sql);
            }

        } catch (SQLException exp) 
        {
            Logger.logError(tag, exp.getMessage());
            return false;
        }
        return value;
    }    
    
    
    /**
     * 在事务中批量执行sql语句
     * @param sqls sqls
     * @return boolean
     */
    public final boolean execBatch(String[] sqls)
    {
        boolean result = true;
        SQLiteDatabase database = helper.getWritableDatabase();
        // Every statement commits together: if any one throws, setTransactionSuccessful is skipped
        // and endTransaction rolls the whole batch back. Null entries are skipped, and an empty
        // array commits nothing and returns true.
        database.beginTransaction();
        try 
        {
            for (int i = 0; i < sqls.length; i++) 
            {
                if (sqls[i] != null)
                {
                	database.execSQL(sqls[i]);
                }
            }
            database.setTransactionSuccessful();
        }
        catch (Exception e) 
        {
        	Logger.logError(tag, e.getMessage());
            return result = false;
        }
        finally
        {
            database.endTransaction();
        }
        return result;
    }
    
    /**
     * 执行查询
     * @param sql
     * @return 查询失败时返回null
     */
    public final Cursor query(String sql)
    {
    	Cursor ret = null;
    	
        try 
        {
            SQLiteDatabase database = helper.getReadableDatabase();
            
            // The caller owns the returned Cursor and must close it; a null return means the query
            // threw SQLException.
            ret = database.rawQuery(sql, null);
        } 
        catch (SQLException e) 
        {
            e.printStackTrace();
        }
        return ret;
    }
    
    /**
     * Returns true only for a non-null cursor with at least one row, and leaves that cursor open.
     * An empty cursor is closed here, so the caller must not use it afterwards.
     */
    public static boolean hasRows(Cursor c) 
    {
    	boolean result = false;
    	
        if ((c != null) && (c.getCount() > 0)) 
        {
        	result = true;
        } 
        else 
        {
            if (c != null) 
            {
                c.close();
            }
        }

        return result;
    }
}

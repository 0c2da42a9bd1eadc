/*
 * Keeps a day-by-day store of records for the menstrual-cycle calendar in a local database, using
 * three tables: localrecord holds the user's daily entries, dateinfo holds the calendar days, and
 * synrecord queues changes for upload. saveRecord replaces one day's row in localrecord and, when
 * asked, queues one synrecord row per column for that day. It then reads that day's dateinfo stage
 * and uses the menses start and end flags to have CycleCalendar redraw the surrounding cycles.
 * updateCycleFromMenses rebuilds the whole calendar from every recorded start date. uploadRecords
 * fills pendingSyncDates through buildSyncJson before it sends the request, and
 * deleteSyncedRecords later clears exactly those dates and resets the field.
 */
package com.veltadex.pregnant.stats;

import android.database.Cursor;

import com.veltadex.pregnant.sync.CycleCalendar;
import com.veltadex.pregnant.sync.account.UserAccount;
import com.veltadex.pregnant.a.b.a.DbManager;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.data.net.RequestManager;
import com.veltadex.pregnant.util.DateUtil;
import com.veltadex.pregnant.util.Logger;
import com.veltadex.pregnant.util.PreferenceStore;
import com.veltadex.pregnant.views.cycle.CycleItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地存储的记录信息
 */
public class CycleRecordStore {

	private CycleRecordStore(){
	}
	
	// 供单例持有类创建实例
	CycleRecordStore(byte marker){
		this();
	}
	
	
	/**
	 * 获取某一天之前最近的一次月经开始日期
	 * @param dayNumber
	 * @return
	 */
	public static int queryLastMensesStartBefore(int dayNumber) {
		// The strict "<" leaves dayNumber itself out, so saving a start on day 130 finds an
		// earlier start such as 100 rather than 130 itself. saveRecord treats a result of 0 as
		// "not found" and checks for that value, not -1.
		int date = 0 ;
		
		String sql = " select max(date_record) from localrecord where is_menses_start='1' and date_record < '" + dayNumber + "'";
		Cursor cursor = DbManager.getInstance().query(sql) ;
		if (!DbManager.getInstance().hasRows(cursor)) {
			return -1 ;
		}else{
			cursor.moveToFirst() ;
			date = cursor.getInt(0) ;
			cursor.close() ;
		}
		return date ;
	}
	
	
	/**
	 * Fills every column of the TableRow(12) schema by name from the first dateinfo row for that
	 * day. A schema column missing from the query makes getColumnIndex give -1, and the read
	 * fails. The method returns null when no row matches, so callers must check for null.
	 */
	public static TableRow getRecordByDays(long days){
		TableRow modelResult = new TableRow(12) ;
		String sql = "select * from dateinfo where days='"+days+"'";
		Logger.logInfo(TAG, "getRecordByDays sql="+sql);
		Cursor cursor = DbManager.getInstance().query(sql);
		if (null == cursor || !(cursor.getCount() > 0)) {
			if (null != cursor) {
				cursor.close();
			}
			return null ;
		}else{
			cursor.moveToFirst() ;
			String[] fields = modelResult.columns ;
			for (int i = 0; i < fields.length; i++) {
				modelResult.setValue(fields[i], cursor.getString(cursor.getColumnIndex(fields[i]))) ;
			}
			cursor.close() ;
		}
		return modelResult ;
	}

	/**
	 * The only instance comes from the holder class, which uses the package-private byte
	 * constructor.
	 */
	public static CycleRecordStore getInstance() {
		return CycleRecordStoreHolder.instance;
	}

	/**
	 * 获取时间段范围内的所有日历与localrecord的联合信息
	 * @param cycleRange
	 * @return
	 */
	public static ArrayList getRecordsInRange(CycleItem cycleRange) {
		ArrayList resultList = new ArrayList() ;
		
		// The left join keeps every calendar day in the inclusive range, including days with no
		// record; the localrecord columns then read as null. The positions 0 to 15 read below must
		// stay in this select order.
		String sql = 
		"select a.days, a.isrecord,a.stage, a.stage_status,a.ovlulation," +
		"b.temperature,b.is_intercourse, b.is_late, b.is_cold, b.is_wine, b.is_time_unfixed," +
		" b.is_menses_start, b.is_menses_end, b.ovulation,b.whites, b.is_yesuan " +
		"from dateinfo a left join  localrecord b on a.days=b.date_record  where a.days <='"+
		cycleRange.getEnd()+
		"'  and a.days >='"+cycleRange.getStart()+"'" ;
		
		Cursor cursor = DbManager.getInstance().query(sql);
		
		// An empty range returns an empty list, never null.
		if (null == cursor || !(cursor.getCount() > 0)) {
			if (null != cursor) {
				cursor.close();
			}
		}else{
			while (cursor.moveToNext()) {
				TableRow modelResult = new TableRow(16) ;
				modelResult.setValue("days", cursor.getString(0)) ;
				modelResult.setValue("isrecord", cursor.getString(1)) ;
				modelResult.setValue("stage", cursor.getString(2)) ;
				modelResult.setValue("stage_status", cursor.getString(3)) ;
				modelResult.setValue("ovlulation", cursor.getString(4)) ;
				modelResult.setValue("temperature", cursor.getString(5)) ;
				modelResult.setValue("is_intercourse", cursor.getString(6)) ;
				modelResult.setValue("is_late", cursor.getString(7)) ;
				modelResult.setValue("is_cold", cursor.getString(8)) ;
				modelResult.setValue("is_wine", cursor.getString(9)) ;
				modelResult.setValue("is_time_unfixed", cursor.getString(10)) ;
				modelResult.setValue("is_menses_start", cursor.getString(11)) ;
				modelResult.setValue("is_menses_end", cursor.getString(12)) ;
				modelResult.setValue("ovulation", cursor.getString(13)) ;
				modelResult.setValue("whites", cursor.getString(14)) ;
				modelResult.setValue("is_yesuan", cursor.getString(15)) ;
				resultList.add(modelResult);
			}
			cursor.close() ;
		}
		return resultList ;
	}
	
	
	/**
	 * 从同步表中删除已上传的日期记录
	 * @param store
	 */
	static void deleteSyncedRecords(CycleRecordStore store){
		if (store.pendingSyncDates != null) {
			StringBuilder builder = new StringBuilder("delete from synrecord where  date_record in (");
			for (int i = 0; i < store.pendingSyncDates.length; i++) {
				builder.append("'").append(store.pendingSyncDates[i]).append("',");
			}
			// The loop leaves a trailing comma. For dates 101 and 102 the builder holds in
			// ('101','102',), which the replace turns into in ('101','102').
			String sql = builder.append(")").toString().replace(",)", ")");
			Logger.logInfo(TAG, "delete >>" + sql);
			DbManager.getInstance().execSql(sql);
			store.pendingSyncDates = null;
		}
	}
	
	
	// 批量执行各记录的插入语句
	private static void deleteRecords(TableRow[] records){
		// Expects a non-null array. saveRecord checks the schema index before it calls
		// buildSyncRows, so buildSyncRows never returns null on that path.
		int length = records.length;
		String[] sqls = new String[length];
		for (int i = 0; i < length; i++) {
			sqls[i] = records[i].insertSql();
		}
		DbManager.getInstance().execBatch(sqls);
	}
	
	
	private TableRow[] buildSyncRows(TableRow modelBase){
		// Only rows built as TableRow(6), which is how createDefaultRecord builds them, pass this
		// check.
		if (6 != modelBase.schemaIndex) {
			Logger.logError(TAG, " modelbase 类型必须是localrecord类型 " ) ;
			return null ;
		}
		int keyCount = modelBase.columns.length;
		String[] keys = modelBase.columns ;
		
		// There is one sync row per localrecord column, and that includes date_record itself.
		// buildSyncJson later skips the row named "record/date_record".
		TableRow[] rows = new TableRow[keyCount];
		
		Date now = new Date() ;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ") ;
		String date_sync = format.format(now).toString() ;
		// The "Z" pattern gives an offset such as +0800. Dropping the last two characters and
		// adding ":00" gives +08:00. An offset of +0530 becomes +05:00, because the minutes are
		// always replaced by 00.
		date_sync = date_sync.substring(0, date_sync.length()-2) + ":00"; //时区偏移改写为 +hh:00 的形式
		
		for (int i = 0; i < keys.length; i++ ) {
			
			TableRow syncModel = new TableRow(5) ;
			
			syncModel.setValue("item_name", "record/" + keys[i]);
			syncModel.setValue("item_value", modelBase.getValue(keys[i]));
			syncModel.setValue("date_record", modelBase.getValue("date_record"));
			syncModel.setValue("date_sync", date_sync);
			
			rows[i] = syncModel;
		}
		
		return rows;
		
	}
	
	
	public static final String TAG = CycleRecordStore.class.getSimpleName() ;
	
	
	/**
	 * Returns 0 and starts no task when the date is later than today. Otherwise it starts
	 * CalendarLoadTask over the day numbers from the date up to today and returns 1. The loaded
	 * data is not returned by this method.
	 */
	public int loadRecordsForDate(Calendar date , CalendarLoadListener loadListener){
		long start = DateUtil.dayNumberOfMillis(date.getTimeInMillis()) ;
		long stop = DateUtil.currentDayNumber();
		if (start > stop) {
			Logger.logError(TAG, " 输入日期大于当前日期 ") ;
			return 0 ;
		}
		CalendarLoadTask task = new CalendarLoadTask(this,loadListener);
		task.execute(new Long[]{start,stop}) ;
		return 1;
	}
	
	
	/**
	 * 获得某一天的记录
	 * @param dateNumber
	 * @return
	 */
	public final TableRow getRecordByDate(String dateNumber){
		// Starting from the default row means a day with no record still gives a full row, so this
		// method never returns null.
		TableRow modelResult = createDefaultRecord(dateNumber);
		
		String sql = "select * from localrecord where date_record='"+dateNumber+"'";
		Cursor cursor = DbManager.getInstance().query(sql);
		if (null == cursor || !(cursor.getCount()> 0)) {
			if (null != cursor) {
				cursor.close();
			}
		}else
		{
			// Duplicate rows only log a message and print a stack trace. The first row is still
			// read below.
			if (cursor.getCount() > 1){
				//数据库中存在重复记录
				Logger.logError(TAG, "数据库中出现重复数据");
				
				try {
					throw new Exception(" 数据库中存在重复记录 天数是 " + dateNumber) ;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			cursor.moveToFirst() ;
			String[] fields = modelResult.columns;
			int length = modelResult.columns.length;
			for (int i=0; i< length; i++) {
				// A database null here replaces the default value with null.
				modelResult.setValue(fields [i],cursor.getString(cursor.getColumnIndex(fields [i])));
			}
			cursor.close();
		}
		return modelResult;
	}
	
	/**
	 * 更新月经相关的周期
	 * @param mensesEndDate 月经天数
	 * @param mensesTotalDays 周期天数
	 */
	public final void updateCycleFromMenses(int mensesEndDate,int mensesTotalDays){
		
		//获得最后记录的月经开始日期
		String sql = " select  date_record from localrecord where is_menses_start='1' order by date_record  desc ";
		Cursor cursor = DbManager.getInstance().query(sql) ;
		int[] dates = null ;
		if (!DbManager.getInstance().hasRows(cursor)) {
			
		}else{
			cursor.moveToFirst() ;
			dates = new int[cursor.getCount()] ;
			for (int i = 0 ; i< dates.length ; i++) {
				dates[i] = cursor.getInt(0);
				cursor.moveToNext() ;
			}
			cursor.close() ;
		}
		
		if (dates == null) {
			//没有月经记录
			CycleCalendar.getInstance().generateCycles((int)DateUtil.currentDayNumber(), mensesEndDate,mensesTotalDays );
		}else{
			
			//计算默认的周期天数
			int mensesDefaultCycle = mensesTotalDays;
			if (dates.length > 1) {
				// dates is sorted newest first, so this is the gap between the latest two starts.
				// For starts 130 and 100 it gives 30, which is stored as a string preference.
				mensesDefaultCycle  = dates[0] - dates[1] ;
				//更新本地偏好文件
				PreferenceStore.getInstance().putString("menses_default_cycle", mensesDefaultCycle+"") ;
			}
			
			//生成周期日历
			CycleCalendar.getInstance().generateCycles(dates[0], mensesEndDate,mensesDefaultCycle);
			
			//查找第一条记录，生成记录日历
			int start ;
			int stop ;
			
			// The cross join gives the earliest record day and the earliest calendar day. With
			// records from 90 and a calendar from 100, insertDays(90, 100) is called.
			String sql_dr = " select min(a.date_record) start ,min(b.days) end from  localrecord a ,dateinfo b " ;
			Cursor cursor_dr = DbManager.getInstance().query(sql_dr) ;
			
			if (DbManager.getInstance().hasRows(cursor_dr)) {
				cursor_dr.moveToFirst() ;
				start = cursor_dr.getInt(0) ;
				stop = cursor_dr.getInt(1) ;
				
				Logger.logInfo(TAG, "start >> " + start + " end >> " + stop ) ;
				
				cursor_dr.close() ;
				
				CycleCalendar.getInstance().insertDays(start, stop);
				
				//重新生成记录信息
				for ( int i=0; i < dates.length; i++) {
					
					// Each pass pairs the older start dates[i+1] with the newer start dates[i], so
					// the last index has no partner. For starts 160, 130 and 100, pass 0 replays
					// the cycle from 130 with length 30, pass 1 replays the cycle from 100 with
					// length 30, and pass 2 stops.
					if (i == dates.length-1) {
						break;
					}
					//查找本次月经的结束日期
					int mensesEnd = queryMensesEndBetween(dates[i+1], dates[i]) ;
					int mensesDays = mensesEndDate ;
					if (mensesEnd > 0) {
						// For a cycle starting on day 100 with its latest end flag on day 104, the
						// length is 104 - 100 + 1 = 5. With no end flag found, mensesEndDate is
						// used as the length.
						mensesDays  = mensesEnd - dates[i+1] +1 ;
					}
					
					CycleCalendar.getInstance().replaceRange(dates[i+1],mensesDays,dates[i] - dates[i+1] );
				}
				
				
				//最早记录与最近记录的更新
				if (start < dates[dates.length-1]) {
					int mensesEnd = queryMensesEndBetween(start, dates[dates.length-1]) ;
					int mensesDays = mensesEndDate ;
					if (mensesEnd > 0) {
						mensesDays  = mensesEnd - start +1 ;
					}
					CycleCalendar.getInstance().replaceRange(start, mensesDays, dates[dates.length-1] - start);
				}
				
				
				String sql_update = "  update dateinfo set isrecord='1' where days in (select date_record from localrecord )" ;
				DbManager.getInstance().execSql(sql_update) ;
					
			}
			
		}
	}
	
	
	/**
	 * 查询某一时间段内最近的一次月经结束日期
	 * @param startDayNumber 查询开始日期
	 * @param endDayNumber 查询结束日期
	 * @return 没有记录时返回 -1
	 */
	public static int queryMensesEndBetween(int startDayNumber ,int endDayNumber) {
		int result = -1 ;
		String sql = "select date_record from localrecord where is_menses_end='1' and date_record>='"+startDayNumber+"' and date_record<='"+endDayNumber+"' order by date_record desc ";
		Cursor cursor = DbManager.getInstance().query(sql) ;
		if (!DbManager.getInstance().hasRows(cursor)) {
			return -1 ;
		}else{
			cursor.moveToFirst() ;
			result = cursor.getInt(0) ;
			cursor.close() ;
		}
		return result ;
	}
	
	
	/**
	 * 某一天之后最近的一次开始的月经的日期
	 * @param dayNumber
	 * @return
	 */
	private static int queryNextMensesStartAfter(int dayNumber){
		int date = 0 ;
		// The strict ">" leaves the day itself out. saveRecord reads any result of dateNumber or
		// less, including -1 and 0, as "no later start".
		String sql = " select min(date_record) from localrecord where is_menses_start='1' and date_record >'" + dayNumber + "'";
		Cursor cursor = DbManager.getInstance().query(sql) ;
		if (!DbManager.getInstance().hasRows(cursor)) {
			return -1 ;
		}else{
			cursor.moveToFirst() ;
			date = cursor.getInt(0) ;
			cursor.close() ;
		}
		
		return date ;
	}
	
	
	/**
	 * 获取下一个排卵日
	 * @param startDayNumber
	 * @return
	 */
	public static long queryNextOvulationDay(long startDayNumber){
		
		// The start day is included, and only days whose ovlulation value is '2' count. The method
		// returns 0 when the cursor has no rows.
		String sql = "select min(days) from dateinfo where  days >='"+startDayNumber+"' and ovlulation='2' ";
		
		Cursor cursor = DbManager.getInstance().query(sql);
			
			if (null == cursor || !(cursor.getCount()> 0)) {
				if (null != cursor) {
					cursor.close();
				}
				return 0 ;
			}else
			{
				cursor.moveToFirst() ;
				long results = cursor.getLong(0);
				cursor.close();
				return results ;
			}
	}
	
	/**
	 * Replaces the day's row and, when sync is true, queues it for upload. It then marks the day
	 * as recorded in dateinfo. It compares the menses flags with the day's current stage and
	 * stage_status, and redraws the affected cycles only when they disagree.
	 */
	public final void saveRecord(TableRow modelBase,boolean sync){
		if (6 != modelBase.schemaIndex) {
			Logger.logError(TAG, " 记录数据模型必须是本地记录 ") ;
			return ;
		}
		
		// An invalid date only prints a stack trace here and execution goes on. A null or "null"
		// date then reaches Integer.parseInt below and throws NumberFormatException.
		if ((null == modelBase.getValue("date_record")) || "null".equals(modelBase.getValue("date_record"))) {
			try {
				throw new Exception("本地数据模型中 date_record 数据不合法") ;
			} catch (Exception e) {
				e.printStackTrace() ;
			}
		}
		// The delete before the insert keeps at most one localrecord row per date.
		String deleteSql = "delete from localrecord where date_record='"+modelBase.getValue("date_record")+"'";
		DbManager.getInstance().execSql(deleteSql) ;
		
		String insertSql = modelBase.insertSql();
		DbManager.getInstance().execSql(insertSql) ;
		
		if (sync) {
			//将该sqlinsert到同步表中
			String deleteSynSql = "delete from synrecord where date_record='"+modelBase.getValue("date_record")+"'";
			DbManager.getInstance().execSql(deleteSynSql) ;
			deleteRecords(buildSyncRows(modelBase));
		}
		
		
		//根据月经开始与结束标记更新本次的月经周期
		String mensesStart = modelBase.getValue("is_menses_start") ;
		String mensesEnd = modelBase.getValue("is_menses_end") ;
		String date = modelBase.getValue("date_record") ;
		int dateNumber = Integer.parseInt(date) ;
		
		
		
		String updateSql = " update dateinfo set isrecord='1' where "
		+" days='"+dateNumber+"' ";
		DbManager.getInstance().execSql(updateSql);
		
		
		// The default menses length is read from the preference "menses_default_days", with "8"
		// when the preference is absent. A non-numeric value makes parseInt throw.
		int mensesDefaultDays = Integer.parseInt(PreferenceStore.getInstance().getStringWithDefault("menses_default_days", "8"));
		
		//查询这天的日历状态,与之前的日历状态进行比较
		String dateType_sql = " select days,stage , stage_status  from dateinfo where days='"+date+"'" ;
		Cursor cursor = DbManager.getInstance().query(dateType_sql);
		int stage , stage_status  ;
		// When the day is not in dateinfo, the record stays saved but the calendar is not changed.
		if (!DbManager.getInstance().hasRows(cursor)) {
			return ;
		}else{
			cursor.moveToFirst() ;
			dateNumber = cursor.getInt(0) ;
			stage = cursor.getInt(1) ;
			stage_status = cursor.getInt(2) ;
			cursor.close() ;
			
			int start = 0 ;
			
			//比较月经开始与结束
			if ("1".equals(mensesStart) && "0".equals(mensesEnd)) {
				
				if (stage != 1 || stage_status != 1) {
					
					
					//详细调整日历
					
					//查找最近的月经开始日期
					start = queryLastMensesStartBefore(dateNumber) ;
					if (start == 0) {
						Logger.logInfo(TAG, " 没有找到 月经开始记录 ");
						//取代 查询 当前日期之前的最近的一条localrecord 的记录
						start = queryLastRecordBefore(dateNumber) ;
					}
					
					if (start == 0) {
						Logger.logInfo(TAG, " 没有找到localrecord 记录信息");
						start = dateNumber ;
					}
					
					// The previous cycle is closed the day before this start. With start 100, day
					// 130 and a default length of 8, the call is replaceRange(100, 8, 30).
					CycleCalendar.getInstance().replaceRange(start,mensesDefaultDays,dateNumber - start);
					
					//更新之后的月经记录
					int nextStart = queryNextMensesStartAfter(dateNumber) ;
					// With no later start, the cycles are generated forward from this day using
					// the average cycle length.
					if (nextStart <= dateNumber) {
						CycleCalendar.getInstance().generateRecords(dateNumber , mensesDefaultDays,calculateAverageCycle());
					}else{
						//有一轮之后的周期进行比较
						//先查看是否有结束日期
						int mensesEndDate = queryMensesEndBetween(dateNumber, nextStart) ;
						int arg = 0 ;
						if (mensesEndDate <= 0) {
							arg = Integer.parseInt(PreferenceStore.getInstance().getStringWithDefault("menses_default_days", "8")) ;
						}else{
							// For a start on day 130 with an end flag on day 134 before the next
							// start, arg is 134 - 130 + 1 = 5.
							arg  = (mensesEndDate - dateNumber + 1) ;
						}
						CycleCalendar.getInstance().replaceRange(dateNumber,arg,nextStart - dateNumber );
					}
					
					markDaysRecorded(start);
				}
			}else if ("0".equals(mensesStart) && "1".equals(mensesEnd) ) {
				
				// End flagged without a start. Nothing is redrawn when the day is already shown as
				// stage 1, status 3.
				if (stage != 1 || stage_status != 3) {
					start = queryLastMensesStartBefore(dateNumber) ;
					if (start == 0) {
						Logger.logInfo(TAG, " 没有找到 月经开始记录 ");
						//取代 查询 当前日期之前的最近的一条localrecord 的记录
						start = queryLastRecordBefore(dateNumber) ;
					}

					if (start == 0) {
						Logger.logInfo(TAG, " 没有找到localrecord 记录信息");
						start = dateNumber ;
					}
					
					//更新之后的月经记录
					int nextStart = queryNextMensesStartAfter(dateNumber) ;
					//进行替代
					if (nextStart <= dateNumber) {
						// The period runs from the found start through this day. With start 100
						// and day 105, the length is 6.
						CycleCalendar.getInstance().generateRecords(start, dateNumber - start + 1,calculateAverageCycle());
					}else{
						int mensesEndDate = queryMensesEndBetween(start, nextStart) ;
						int arg = 0 ;
						if (mensesEndDate <= 0) {
							arg = dateNumber - start + 1 ;
						}else{
							arg  = (mensesEndDate - start + 1) ;
						}
						CycleCalendar.getInstance().replaceRange(start,arg,nextStart - start);
					}
					
					markDaysRecorded(start);

				}
				
			}else if ("0".equals(mensesStart) && "0".equals(mensesEnd)) {
				// Neither flag is set, but the day is still shown as a period start or end (status
				// 1 or 3), so the cycle around it is redrawn.
				if (1 == stage && (stage_status == 1 || stage_status == 3)) {
					start = queryLastMensesStartBefore(dateNumber) ;
					if (start == 0) {
						Logger.logInfo(TAG, " 没有找到 月经开始记录 ");
						//取代 查询 当前日期之前的最近的一条localrecord 的记录
						start = queryLastRecordBefore(dateNumber) ;
					}
					
					if (start == 0) {
						Logger.logInfo(TAG, " 没有找到localrecord 记录信息");
						start = dateNumber ;
					}
					
					//更新之后的月经记录
					int nextStart = queryNextMensesStartAfter(dateNumber) ;
					//进行替代
					if (nextStart <= dateNumber) {
						CycleCalendar.getInstance().generateRecords(start, Integer.parseInt(PreferenceStore.getInstance().getStringWithDefault("menses_default_days", "8")),calculateAverageCycle());
					}else{
						int mensesEndDate = queryMensesEndBetween(start, nextStart) ;
						int arg = 0 ;
						// An end value of 1 or less, including -1, falls back to the default
						// menses length.
						if (mensesEndDate <= 1) {
							arg = Integer.parseInt(PreferenceStore.getInstance().getStringWithDefault("menses_default_days", "8")) ;
						}else{
							arg  = mensesEndDate -  start + 1 ;
						}
						CycleCalendar.getInstance().replaceRange(start,arg,nextStart - start);
					}
					
					markDaysRecorded(start);
				}
			}else if ("1".equals(mensesStart) && "1".equals(mensesEnd)) {
				//替换本次记录为月经开始
				start = queryLastMensesStartBefore(dateNumber) ;
				
				if (start == 0) {
					Logger.logInfo(TAG, " 没有找到 月经开始记录 ");
					//取代 查询 当前日期之前的最近的一条localrecord 的记录
					start = queryLastRecordBefore(dateNumber) ;
				}
				
				if (start == 0) {
					Logger.logInfo(TAG, " 没有找到localrecord 记录信息");
					start = dateNumber ;
				}
				
				CycleCalendar.getInstance().replaceRange(start,mensesDefaultDays,dateNumber - start);
				
				int nextStart = queryNextMensesStartAfter(dateNumber) ;
				
				
				//替代
				if(nextStart > dateNumber){
					
					int mensesEndDate = queryMensesEndBetween(dateNumber, nextStart) ;
					int arg = 0 ;
					if (mensesEndDate <= 0) {
						// With no end flag before the next start, the period lasts one day.
						arg = 1 ;
					}else{
						arg  = (mensesEndDate - dateNumber + 1) ;
					}
					CycleCalendar.getInstance().replaceRange(dateNumber,arg,nextStart - dateNumber );
				}else{
					// The cycle length reuses the gap from the previous start. With start 100 and
					// day 130, it is 30.
					CycleCalendar.getInstance().generateRecords(dateNumber , 1,dateNumber - start);
				}
				
				// Every branch that redraws cycles ends by marking the recorded days from start
				// onward.
				markDaysRecorded(start);
			}
		}
	}
	

	/**
	 * A null listener only logs a message, and no task is started.
	 */
	public final void loadStatistics(StatisticsLoadListener loadListener){
		if (loadListener == null) {
			
			Logger.logInfo(TAG, "  listener is null ") ;
			return;
		}
		StatisticsLoadTask task = new StatisticsLoadTask(this,loadListener);
		task.execute() ;
		
	}
	
	
	/**
	 * 将某一天及之后有本地记录的日期标记为已经记录
	 * 
	 * @param lr_start 最新更新的月经开始日期
	 */
	private static void markDaysRecorded(int lr_start){
		// The lower bound is inclusive, and only days that have a localrecord row are marked.
		String sql = " update dateinfo set isrecord='1' where  days in (select date_record from localrecord  where date_record >="+lr_start+") " ;
		DbManager.getInstance().execSql(sql) ;
	}
	
	
	/**
	 * 计算平均的月经周期
	 * @return
	 */
	public static int calculateAverageCycle(){
		
		int averageLength,length=0 ;
		
		averageLength = Integer.parseInt(PreferenceStore.getInstance().getStringWithDefault("menses_default_cycle", "28")) ;
		
		String sql = "select date_record from localrecord where  is_menses_start='1' order by date_record  desc ";
		
		Cursor cursor = DbManager.getInstance().query(sql) ;
		if (!DbManager.getInstance().hasRows(cursor)) {
			return averageLength ;
		}else{
			if (cursor.getCount() < 2) {
				return averageLength ;
			}
			int[] dates = new int[cursor.getCount()] ;
			cursor.moveToFirst() ;
			for (int i =0 ; i< dates.length; i++) {
				dates[i] = cursor.getInt(0) ;
				cursor.moveToNext() ;
			}
			cursor.close() ;
			int sum=0,count=0 ;
			// Gaps are taken between neighbouring start dates, newest first. Only gaps strictly
			// between 15 and 45 days count. For starts 140, 100 and 72, the gaps are 40 and 28, so
			// the average is 68 / 2 = 34 and the method returns 34.
			for (int i=0 ; i < dates.length -1 ; i++) {
				int l = dates[i] - dates[i+1] ;
				if (l < 45 && l > 15 ) {
					sum += l ;
					count ++ ;
				}
			}
			
			if (count != 0) {
				// Integer division truncates. Gaps of 29 and 30 give 59 / 2 = 29.
				length = sum / count ;
			}else{
				length = averageLength ;
			}
			return length ;
		}
		
	}
	
	/**
	 * 该日期之前的数据库中的最后的一天记录
	 * @param dayNumber
	 * @return
	 */
	private static int queryLastRecordBefore(int dayNumber){
		
		int date = 0 ;
		
		String sql = "select max(date_record) from localrecord  where date_record < '"+dayNumber+"'" ;
		Cursor cursor = DbManager.getInstance().query(sql) ;
		if (!DbManager.getInstance().hasRows(cursor)) {
			return date ;
		}else{
			cursor.moveToFirst() ;
			date = cursor.getInt(0) ;
			cursor.close() ;
		}
		return date ;
	}
	
	
	
	/**
	 * 获得所有的周期区间
	 * @return
	 */
	public static ArrayList getAllCycleRanges(){
		ArrayList resultList = new ArrayList() ;

		// Each day with status '1' is paired with the next such day, and the range ends the day
		// before it. Marked days 100, 130 and 160 give [100,129] and [130,159]. The last marked
		// day has no later partner, so it produces no range.
		String sql = " select a.days  start , (min(b.days)-1) stop from dateinfo a, dateinfo b where a.status='1' and b.status='1' and a.days<b.days group by a.days ";
		
		Cursor cursor = DbManager.getInstance().query(sql) ;
		if (null == cursor || !(cursor.getCount() > 0)) {
			if (null != cursor) {
				cursor.close();
			}
		}else{
			while (cursor.moveToNext()) {
				int start = cursor.getInt(0) ;
				int end = cursor.getInt(1) ;
				CycleItem range = new CycleItem(start,end);
				resultList.add(range) ;
			}
			cursor.close() ;
		}
		return resultList ;
	}
	
	
	/**
	 * 获得从今天开始的第一次排卵日期
	 * @return
	 */
	public static long getNextOvulationFromToday(){
		
		String sql = "select min(days) from dateinfo where  days >='"+DateUtil.currentDayNumber()+"' and ovlulation='2' ";
		
		Cursor cursor = DbManager.getInstance().query(sql);
		
		if (null == cursor || !(cursor.getCount()> 0)) {
			if (null != cursor) {
				cursor.close();
			}
			return 0 ;
		}else
		{
			cursor.moveToFirst() ;
			long days= cursor.getLong(0);
			cursor.close();
			
			return days;
		}
		
	}
	
	/**
	 * 获得从今天开始的下次月经日期
	 * @return
	 */
	public static long getNextPeriodFromToday(){
		
		// The strict ">" leaves today out. A period starting today is not reported; the next day
		// with stage 1 and status 1 is.
		String sql = "select min(days) from dateinfo where  days >'"+DateUtil.currentDayNumber()+"' and stage='1' and stage_status='1' ";
		
		Cursor cursor = DbManager.getInstance().query(sql);
		
		if (null == cursor || !(cursor.getCount()> 0)) {
			if (null != cursor) {
				cursor.close();
			}
			return 0 ;
		}else
		{
			cursor.moveToFirst() ;
			long days= cursor.getLong(0);
			cursor.close();
			
			return days;
		}
	}
	
	

	/**
	 * 创建某一天带默认值的本地记录
	 * 
	 * @param date
	 * @return
	 */
	public static TableRow createDefaultRecord(String date){
		
		TableRow modelResult = new TableRow(6) ;
		modelResult.setValue("date_record", date) ;
		modelResult.setValue("temperature", "0") ;
		modelResult.setValue("is_intercourse", "0") ;
		modelResult.setValue("is_late", "0") ;
		modelResult.setValue("is_cold", "0") ;
		modelResult.setValue("is_wine", "0") ;
		modelResult.setValue("is_time_unfixed", "0") ;
		modelResult.setValue("is_menses_start", "0") ;
		modelResult.setValue("is_menses_end", "0") ;
		modelResult.setValue("ovulation", "-1") ;
		modelResult.setValue("whites", "-1") ;
		modelResult.setValue("mood", "-1") ;
		modelResult.setValue("backache", "-1") ;
		modelResult.setValue("bleeding", "-1") ;
		modelResult.setValue("is_yesuan", "-1") ;
		modelResult.setValue("note", "") ;
		modelResult.setValue("breast_pain", "-1") ;
		modelResult.setValue("ovulation_image", "") ;
		
		
		return modelResult;
	}	
	
	
	/**
	 * 获取服务器版本
	 * @param store
	 * @return
	 */
	static String getServerVersion(CycleRecordStore store) {
		// Reads the preference "server_version", or "0" when it is absent.
		return PreferenceStore.getInstance().getStringWithDefault("server_version", "0");
	}
	
	
	/**
	 * 获取某一天所在的日期区间
	 * @param date
	 * @return
	 */
	public static CycleItem getCycleRangeAt(long date){
		
		// Takes the latest status '1' day on or before the date and the first status '1' day after
		// it, minus one. With marked days 100 and 130, date 115 gives the range [100,129].
		String sql = "select max(a.days)  start , (min(b.days)-1) stop from dateinfo a, dateinfo b where a.status='1' and a.days<= '"+date+"'  and b.status='1'  and b.days> '"+date+"'" ;
		
		Cursor cursor = DbManager.getInstance().query(sql) ;
		
		// The method returns null only when hasRows reports no rows.
		if (!DbManager.getInstance().hasRows(cursor)) {
			return null;
		}else{
			
			cursor.moveToFirst() ;
			int start = cursor.getInt(0) ;
			int stop = cursor.getInt(1) ;
			cursor.close() ;
			CycleItem model = new CycleItem(start,stop) ;
			return model ;
			
		}
		
	}	
	
	
	static String getSyncVersion(CycleRecordStore store) {
		return getVersion();
	}
	
	
	/**
	 * 获取所有日历与localrecord的联合信息
	 * @return
	 */
	public static ArrayList getAllRecords(){
		ArrayList resultList = new ArrayList() ;
		
		// Uses the same join and column order as getRecordsInRange, but without bounds. The
		// position indexes read below depend on that order.
		String sql = "select a.days, a.isrecord,a.stage, a.stage_status,a.ovlulation,b.temperature,b.is_intercourse, b.is_late, b.is_cold, b.is_wine, b.is_time_unfixed, b.is_menses_start, b.is_menses_end, b.ovulation,b.whites, b.is_yesuan from dateinfo a left join  localrecord b on a.days=b.date_record" ;
		
		Cursor cursor = DbManager.getInstance().query(sql) ;
		if (null == cursor || !(cursor.getCount() > 0)) {
			if (null != cursor) {
				cursor.close();
			}
		}else{
			while (cursor.moveToNext()) {
				TableRow modelResult = new TableRow(16) ;
				
				modelResult.setValue("days", cursor.getString(0)) ;
				modelResult.setValue("isrecord", cursor.getString(1)) ;
				modelResult.setValue("stage", cursor.getString(2)) ;
				modelResult.setValue("stage_status", cursor.getString(3)) ;
				modelResult.setValue("ovlulation", cursor.getString(4)) ;
				modelResult.setValue("temperature", cursor.getString(5)) ;
				modelResult.setValue("is_intercourse", cursor.getString(6)) ;
				modelResult.setValue("is_late", cursor.getString(7)) ;
				modelResult.setValue("is_cold", cursor.getString(8)) ;
				modelResult.setValue("is_wine", cursor.getString(9)) ;
				modelResult.setValue("is_time_unfixed", cursor.getString(10)) ;
				modelResult.setValue("is_menses_start", cursor.getString(11)) ;
				modelResult.setValue("is_menses_end", cursor.getString(12)) ;
				modelResult.setValue("ovulation", cursor.getString(13)) ;
				modelResult.setValue("whites", cursor.getString(14)) ;
				modelResult.setValue("is_yesuan", cursor.getString(15)) ;
				resultList.add(modelResult);
			}
			cursor.close() ;
		}
		return resultList ;
	}
	
	/**
	 * 清空日历与本地记录
	 */
	public static void clearAll(){
		// synrecord is not cleared, so queued uploads survive this call.
		DbManager.getInstance().execSql(" delete from dateinfo ") ;
		DbManager.getInstance().execSql(" delete from localrecord ") ;
	}
	
	
	/**
	 * 获取同步版本
	 * @return
	 */
	static String getVersion() {
		// Reads the sync version preference "version", or "0" when it is absent. uploadRecords
		// sends this value with each upload.
		return PreferenceStore.getInstance().getStringWithDefault("version",
				"0");
	}
	
	
	// 本次待上传的同步日期
	String[] pendingSyncDates ;
	
	/**
	 * 构造上传jsons
	 * @return
	 */
	private String buildSyncJson(){
		
		// "[]" is returned when synrecord has no rows.
		String sync_json = "[]" ;
		
		Cursor cursor = DbManager.getInstance().query(" select distinct date_record from synrecord ") ;
		if (null == cursor || !(cursor.getCount() > 0)) {
			if (null != cursor) {
				cursor.close();
			}
			Logger.logError(TAG, " 同步表中没有数据 ") ;
		}else{
			
			int length_ ;
			
			// One upload carries at most five distinct dates. The rest stay in synrecord for the next
			// upload of the same round (SyncRecordCallback uploads until synrecord is empty).
			if (cursor.getCount()< 5) {
				length_ = cursor.getCount() ;
			}else{
				length_ = 5 ;
			}
			
			pendingSyncDates = new String[length_] ;
			
			cursor.moveToFirst() ;
			
			for (int i = 0; i < pendingSyncDates.length; i++) {
				pendingSyncDates[i] = cursor.getString(cursor.getColumnIndex("date_record")) ;
				cursor.moveToNext() ;
			}
			cursor.close() ;
			
			StringBuilder syns_jsons = new StringBuilder() ;
			
			syns_jsons.append("[") ;
			
			for (int i = 0; i < pendingSyncDates.length; i++) {
				// A date stored as "null" is left out of the JSON but stays in pendingSyncDates,
				// so deleteSyncedRecords still removes it.
				if (!"null".equals(pendingSyncDates[i])) {
					String sql = "select * from synrecord where date_record='"+pendingSyncDates[i]+"'" ;
					Cursor cursor_ = DbManager.getInstance().query(sql) ;
					while(cursor_.moveToNext()){
						// The date_record item is skipped because every item below already carries
						// the date as a separate integer field.
						if (!"record/date_record".equals(cursor_.getString(cursor_.getColumnIndex("item_name")))) {
							TableRow model = new TableRow(5) ;
							for (int k = 0; k < model.columns.length; k++) {
								model.setValue(model.columns[k], cursor_.getString(cursor_.getColumnIndex(model.columns[k]))) ;
							}
							
							try {
								JSONObject json_ = new JSONObject(model.toJson());
								json_.put("date_record",Integer.parseInt(pendingSyncDates[i])) ;
								syns_jsons.append(json_.toString()).append(",") ;
							} catch (JSONException e) {
								e.printStackTrace() ;
							}
							
						}
					}
					cursor_.close() ;
				}
			}
			
			sync_json = syns_jsons.append("]").toString() ;
			// The loop leaves a comma after the last item. [{a},{b},] becomes [{a},{b}].
			sync_json = sync_json.replace(",]", "]") ;
			
			Logger.logInfo(TAG, "sync_Json >> " +  sync_json) ;
			
		}
		
		return sync_json ;
	}
	

	
	
	/**
	 * 上传记录至服务器
	 * @param listener
	 */
	public final void uploadRecords(SyncListener listener){
		
		String version = getVersion() ;
		
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("version", version) ;
		
		String commits = buildSyncJson() ;
		
		params.put("commits", commits) ;
		
		//添加session_id
		params.put("session_id", UserAccount.getInstance().getSessionId());
		
		RequestManager.getInstance().addRequest("syncrecord", new SyncRecordCallback(CycleRecordStore.this, listener), params);
	}

}

/*
 * Keeps question answers and user profile values in PreferenceStore and uploads them as per-field
 * commit rows. The store methods write each column, clear the matching synced flag and save
 * today's day index. The sync methods read the same keys back and build one commit per column
 * carrying item_name, item_value, date_record and date_sync. They serialize the commits to a JSON
 * array and post it, with the version and session id, to the syncrecord endpoint, and responses go
 * to a SyncLogger.
 */
package com.veltadex.pregnant.sync.record;

import com.veltadex.pregnant.a.b.ItemCallback;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.data.net.RequestManager;
import com.veltadex.pregnant.sync.account.UserAccount;
import com.veltadex.pregnant.util.DateUtil;
import com.veltadex.pregnant.util.Logger;
import com.veltadex.pregnant.util.PreferenceStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordSyncer {

    /**
     * Every instance routes its request results to a SyncLogger bound to itself.
     */
    private RecordSyncer() {
        listener = new SyncLogger(this);
    }

    /**
     * Used by RecordSyncerHolder. The byte is ignored and construction is delegated to the private
     * constructor.
     */
    RecordSyncer(byte marker) {
        this();
    }

    public static RecordSyncer getInstance() {
        return RecordSyncerHolder.instance;
    }

    private ItemCallback listener;
    /**
     * Builds an ISO-8601 style timestamp in the default time zone with a colon in the zone offset.
     * The Z pattern yields an offset such as +0100; the last two characters are cut and :00 is
     * appended, giving +01:00.
     */
    private static String formatTimestamp(Date date) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        String res = sdf.format(date).toString();
        int temp = res.length() - 2;
        res = res.substring(0, temp);
        res += ":00";

        return res;
    }

    /**
     * Logs the params map key by key, then queues the request so that its response reaches
     * listener.
     */
    private void postQuestionRecords(TableRow[] commits) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("version", PreferenceStore.getInstance().getStringWithDefault("version", "0"));
        params.put("commits", toJsonRecords(commits));
        params.put("session_id", UserAccount.getInstance().getSessionId());
        Set<String> keys = params.keySet();
        for (String key : keys) {
            Logger.logInfo(TAG, "key >> " + key + " value >> " + params.get(key));
        }

        RequestManager.getInstance().addRequest("syncrecord", listener, params);
    }

    /**
     * Sends the same request as postQuestionRecords, but builds the commits with toJsonCommits,
     * which produces identical JSON.
     */
    private void postUserInfoRecords(TableRow[] commits) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("version", PreferenceStore.getInstance().getStringWithDefault("version", "0"));
        params.put("commits", toJsonCommits(commits));
        params.put("session_id", UserAccount.getInstance().getSessionId());
        Set<String> keys = params.keySet();
        for (String key : keys) {
            Logger.logInfo(TAG, "key >> " + key + " value >> " + params.get(key));
        }

        RequestManager.getInstance().addRequest("syncrecord", listener, params);
    }

    /**
     * Each row is rebuilt from its own JSON with date_record replaced by its integer value, so it
     * serializes as a number. A comma follows every object and the final ",]" collapses to "]", so
     * two rows give [{...},{...}] and null or zero rows give []. A row whose JSON fails to parse
     * is skipped, but a non-numeric date_record throws NumberFormatException out of the method.
     */
    private static String toJsonCommits(TableRow[] commits) {
        if (commits == null) return "[]";

        JSONObject json;
        StringBuilder builder = new StringBuilder();

        builder.append("[");
        for (int i = 0; i < commits.length; i++) {
            try {
                json = new JSONObject(commits[i].toJson());
                json.put("date_record", Integer.parseInt(commits[i].getValue("date_record")));
                builder.append(json.toString()).append(",");
            } catch (JSONException e) { e.printStackTrace(); }
        }

        builder.append("]");
        String res = builder.toString().replace(",]", "]");
        return res;
    }

    /**
     * Counts whole days since the Unix epoch by integer division. For example, 172800 seconds is
     * 2880 minutes, which is 48 hours, which is day 2.
     */
    private static int todayIndex() {
        long sec = System.currentTimeMillis() / 1000;
        long minutes = sec / 60;
        long hours = minutes / 60;
        long days = hours / 24;

        return (int) days;
    }

    /**
     * Sends the stored question answers as "question/" commits unless already synced.
     */
    public final boolean syncQuestions() {

        // Skips the upload only when the stored flag is true; storeQuestionAnswers resets the flag
        // to false.
        if (PreferenceStore.getInstance().getBoolean("isQusetionSynced", false)) {
            Logger.logInfo(TAG, " 已经同步过 ");
        } else {

            TableRow src = new TableRow(10);

            for (String e : src.columns) {
                src.setValue(e, PreferenceStore.getInstance().getString(e));
            }

            String[] cols = src.columns;
            int dimens = cols.length;
            TableRow[] commits = new TableRow[dimens];
            String date_sync = formatTimestamp(new Date());
            // Every commit shares date_record, the day index saved by storeQuestionAnswers, and
            // date_sync, the current time.
            String date_record = PreferenceStore.getInstance().getString("qusetion_date");
            for (int i = 0; i < dimens; i++) {
                TableRow commit = new TableRow(5);
                // Each column becomes one commit whose name carries the question/ prefix.
                commit.setValue("item_name", "question/" + cols[i]);
                commit.setValue("item_value", src.getValue(cols[i]));
                commit.setValue("date_record", date_record);
                commit.setValue("date_sync", date_sync);
                commits[i] = commit;
            }

            postQuestionRecords(commits);
        }

        // Returns false on both paths.
        return false;
    }

    public final boolean syncUserInfo() {

        if (PreferenceStore.getInstance().getBoolean("isUserInfoSynced", false)) {
            Logger.logInfo(TAG, " 已经同步过 ");
        } else {

            TableRow src = new TableRow(11);

            for (String e : src.columns) {
                src.setValue(e, PreferenceStore.getInstance().getString(e));
            }
            // The last menses start date is stored as year-month-day text in the pattern below and
            // is converted to a DateUtil day number before upload. If parsing fails, the stack
            // trace is printed and the original text is sent.
            String last_start = src.getValue("menses_last_start");
            if (last_start != null) {
                try {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
                    Date date = formatter.parse(last_start);
                    src.setValue("menses_last_start", "" +DateUtil.dateToDayNumber(date));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            String[] cols = src.columns;
            int dimens = cols.length;
            TableRow[] commits = new TableRow[dimens];
            String date_sync = formatTimestamp(new Date());
            // Reads the userifno_date key written by storeUserInfo, so both spellings must stay in
            // step.
            String date_record = PreferenceStore.getInstance().getString("userifno_date");
            for (int i = 0; i < dimens; i++) {
                TableRow commit = new TableRow(5);
                commit.setValue("item_name", "info/" + cols[i]);
                commit.setValue("item_value", src.getValue(cols[i]));
                commit.setValue("date_record", date_record);
                commit.setValue("date_sync", date_sync);
                commits[i] = commit;
            }

            postUserInfoRecords(commits);
        }
        return false;
    }

    public static final String TAG = RecordSyncer.class.getSimpleName();

    /**
     * Overwrites one preference per column with the row's value, then marks the answers as
     * unsynced and stamps them with today's day index, so the next syncQuestions call uploads
     * them.
     */
    public final void storeQuestionAnswers(TableRow info) {

        String[] keys = info.columns;
        for (String k: keys) {
            PreferenceStore.getInstance().putString(k, info.getValue(k));
        }
        PreferenceStore.getInstance().putBoolean("isQusetionSynced", false);
        PreferenceStore.getInstance().putString("qusetion_date", "" + todayIndex());
    }

    /**
     * Works like storeQuestionAnswers for profile fields, resetting isUserInfoSynced and
     * userifno_date.
     */
    public final void storeUserInfo(TableRow info) {

        String[] keys = info.columns;
        for (String k: keys) {
            PreferenceStore.getInstance().putString(k, info.getValue(k));
        }
        PreferenceStore.getInstance().putBoolean("isUserInfoSynced", false);
        PreferenceStore.getInstance().putString("userifno_date", "" + todayIndex());
    }

    /**
     * Serializes exactly like toJsonCommits and is used for the question commits.
     */
    private static String toJsonRecords(TableRow[] records) {
        if (records == null) return "[]";

        JSONObject json;
        StringBuilder builder = new StringBuilder();

        builder.append("[");
        for (int i = 0; i < records.length; i++) {
            try {
                json = new JSONObject(records[i].toJson());
                json.put("date_record", Integer.parseInt(records[i].getValue("date_record")));
                builder.append(json.toString()).append(",");
            } catch (JSONException e) { e.printStackTrace(); }
        }

        builder.append("]");
        String res = builder.toString().replace(",]", "]");
        return res;
    }
}

package com.veltadex.pregnant.sync.record;

final class RecordSyncerHolder {

    /**
     * Built when this class initializes. getInstance returns this field.
     */
    public static RecordSyncer instance = new RecordSyncer((byte) 0);

}

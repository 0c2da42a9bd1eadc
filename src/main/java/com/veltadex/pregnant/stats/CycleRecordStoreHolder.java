/*
 * Holds the one shared CycleRecordStore, built with the byte-argument constructor.
 */
package com.veltadex.pregnant.stats;

final class CycleRecordStoreHolder {
    /**
     * Created once, when this holder class is first initialized.
     */
    public static CycleRecordStore instance = new CycleRecordStore((byte) 0);
}

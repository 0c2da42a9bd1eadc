/*
 * Holds the single PreferenceStore, built when this class is first initialized.
 */
package com.veltadex.pregnant.util;

final class PreferencesHolder
{

    public static PreferenceStore instance = new PreferenceStore((byte)0);


}

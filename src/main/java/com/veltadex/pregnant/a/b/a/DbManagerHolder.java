/*
 * Holds the single DbManager, built through the package-private constructor when this class is
 * first loaded.
 */
package com.veltadex.pregnant.a.b.a;

/**
 * 持有DbManager唯一实例
 */
final class DbManagerHolder 
{
    public static DbManager instance = new DbManager((byte) 0);
}

/*
 * Builds the single ItemCache in a static initializer when this class is first loaded.
 */
package com.veltadex.pregnant.a.b;

/**
 * 持有ItemCache唯一实例
 */
final class ItemCacheHolder 
{
    public static ItemCache instance;
    static 
    {
    	instance = new ItemCache((byte) 0);
    }
}

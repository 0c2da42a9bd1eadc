/*
 * Keeps one static list that callers append to, read and clear through static methods. The
 * instance from getInstance comes from the holder class and holds no state of its own.
 */
package com.veltadex.pregnant.a.b;

import java.util.ArrayList;

/**
 * 本地数据缓存
 */
public final class ItemCache
{
    private static ArrayList items = new ArrayList();
    private ItemCache(){}

    ItemCache(byte marker)
    {
    	this();
    }

    /**
     * 获取唯一实例
     */
    public static ItemCache getInstance() 
	{
    	return ItemCacheHolder.instance;
    }

    /**
     * 将数据加入到缓存中
     */
    public static void addItems(ArrayList newItems)
    {
    	int size = newItems.size();
    	for (int i = 0; i < size; i++)
    	{
    		items.add(newItems.get(i));
    	}
    }

    /**
     * 获取缓存中的数据
     */
	public static ArrayList getItems()
	{
		// Returns the live list itself, so the caller's changes go straight into the cache.
		return items;
	}

	/**
     * 清空缓存
     */
    public static void clearItems()
    {
    	items.clear();
    }
}

/*
 * A generic HashMap wrapper that rejects invalid keys and values, logging each rejection.
 */
package talravia.export;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MapHelper<KEY, T> 
{
	private static final String TAG = MapHelper.class.getSimpleName();
	protected Map<KEY, T> mMap = null;
	
	public MapHelper() 
	{
		mMap = new HashMap<KEY, T>();
	}
	
	/**
	 * Refuses a null key, a key equal to "", or a null object, and returns false. A repeated key
	 * overwrites its entry and still returns true.
	 */
	public boolean Register(KEY key, T object)
	{
		if (key == null || key.equals(""))  
		{
			Log.e(TAG, "key is null.");
		}
		else
		{
			if (object != null)
			{
				mMap.put(key, object);
				return true;
			}
			else
			{
				Log.e(TAG, "object is null.");
			}
		}
		return false;
	}
	
	public T Find(KEY k)
	{
		T object = null;
		if (k == null)
		{
			Log.e(TAG, "key is null.");
		}
		else if (k instanceof String 
				&& "".equals(k))
		{
			Log.e(TAG, "k is null.");
		}
		else
		{
			object = mMap.get(k);
		}
		return object;
	}
	
	/**
	 * The set is a live view of the map, so later Register calls appear in it.
	 */
	public Set<KEY> keySet()
	{
		return mMap.keySet();
	}

}

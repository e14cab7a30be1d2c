/*
 * Keeps static millisecond clocks for timing startup and later steps. appStartTime, setTime and
 * appLoginTime all start at class load and can be reset or overwritten through setters.
 * execTimeList records, under each checkpoint key, the elapsed time since appStartTime when that
 * key was last recorded. getExecTimeFor uses those records to return the gap between two
 * checkpoints.
 */
package com.ralvirio.mobile.domain_common.common.utils;

import com.renvetro.mobile.framework.ui.utils.StringUtils;

import java.util.HashMap;

public class ExecutionTimeUtil
{
    private static long appStartTime = System.currentTimeMillis();
    private static long setTime = System.currentTimeMillis();
    /**
     * Each entry holds milliseconds since appStartTime at the moment the key was recorded.
     * Recording the same key again overwrites its entry.
     */
    private static HashMap<String, Long> execTimeList = new HashMap<>();
    private static long appLoginTime = System.currentTimeMillis();

    public static long getAppLoginTime()
    {
        return appLoginTime;
    }

    /**
     * Records newKey, then returns the time since lastkey was recorded, or the time since startup
     * when lastkey is empty or unknown. For example, "a" recorded at 1200 ms and "b" at 1500 ms
     * with lastkey "a" returns 300. Passing the same key for both returns 0.
     */
    public static long getExecTimeFor(String newKey, String lastkey)
    {
        long result = -1;
        try
        {
            result = System.currentTimeMillis() - appStartTime;
            execTimeList.put(newKey, result);
            if (!StringUtils.isNullOrEmpty(lastkey) && execTimeList.containsKey(lastkey))
            {
                result = result - execTimeList.get(lastkey);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            result = -1;
        }
        return result;

    }

    public static long getExecTimeFromPrevTimeSet()
    {
        long result = -1;
        try
        {
            // This local variable hides the static field of the same name, so the field is reached
            // through the class name on the next line.
            long setTime = System.currentTimeMillis();
            result = setTime-ExecutionTimeUtil.setTime;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    public static long getExecTimeFromStartUpFor(String key)
    {
        long result = -1;
        try
        {
            result = System.currentTimeMillis() - appStartTime;
            execTimeList.put(key, result);
        } catch (Exception e)
        {
            e.printStackTrace();
            result = -1;
        }
        return result;

    }

    public static long getExecTimeFromStartup()
    {
        long result = System.currentTimeMillis() - appStartTime;
        return result;
    }

    public static long getSetTime()
    {
        return setTime;
    }

    /**
     * Entries already in execTimeList stay relative to the old start, so gaps between keys
     * recorded before and after a reset are measured from different bases.
     */
    public static void resetAppStartTime()
    {
        appStartTime = System.currentTimeMillis();
    }

    public static void setAppLoginTime(long appLoginTime)
    {
        ExecutionTimeUtil.appLoginTime = appLoginTime;
    }

    public static void setSetTime(long setTime)
    {
        ExecutionTimeUtil.setTime = setTime;
    }

    public static void resetAppStartTime(long appStartTime)
    {
        ExecutionTimeUtil.appStartTime = appStartTime;
    }

}

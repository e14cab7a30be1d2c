/*
 * Wraps android.util.Log with static helpers that log a raw message and instance helpers that put
 * a stored prefix and a separator before each message, plus a CRC32 hex checksum and a
 * start/elapsed timer. Every tag and separator text is built at call time by StringDecoder from
 * characters made by XOR of CharKey values with constants. Before logging, most methods run a
 * guard check on the shared static guard fields. The check computes an arithmetic remainder,
 * sometimes compares it with an int got by reflectively invoking a no-argument method whose class
 * and method names StringDecoder builds, and on a mismatch overwrites those fields. Methods that
 * wrap their body in try/catch pass any Throwable through sneakyThrow, so checked exceptions
 * escape without being declared. markStart must run before logElapsed for the elapsed figure to
 * measure an interval.
 */
package com.tortazo.dalsalio.logging;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.zip.CRC32;

/**
 * Instances carry only a prefix and a start time; the guard fields and the tag are static and
 * shared by every instance and by the static helpers.
 */
public class DebugLog
{
    // State for the guard checks run before each log call
    public static int guardIncrement = 1;
    /**
     * While guardIncrement is 1, this modulus makes j*(j+1)%2 zero for any int j, because one of
     * two consecutive integers is even and wrapping overflow keeps parity; e.g. j=27 gives
     * 27*28=756, 756%2=0.
     */
    public static int guardModulus = 2;
    /**
     * Starts at 0 and is set to 78 by the static block; guard branches may overwrite it, so its
     * value depends on which methods ran and in what order.
     */
    public static int guardState;
    /**
     * Keeps its default 0 until a guard branch writes it; a check that compares against it skips
     * its branch only while the remainder equals its current value.
     */
    public static int guardExpected;

    /**
     * Final, so the static block must assign it exactly once; it is set last, after both guard
     * checks, from a string built by StringDecoder.
     */
    private static final String TAG;
    /**
     * Zero until markStart runs; logElapsed subtracts it from the current time, so without
     * markStart the logged figure is the whole current time in milliseconds.
     */
    private long startTime = 0L;
    /**
     * Set by the constructor and placed before every instance message; StringBuilder and string
     * concatenation turn a null prefix into the text null.
     */
    private final String prefix;

    /**
     * Runs once when the class is initialized, after the field initializers above, so
     * guardIncrement=1 and guardModulus=2 are already set when the checks here run.
     */
    static
    {
        try
        {
            // 78 is even, so (78 + r) * 78 % 2 is 0 for any r returned by the reflective call
            // below.
            guardState = 78;
            // The first two tag characters are derived here, before the guard check, and are only
            // joined into a string after it.
            char c1 = (char)(CharKeyFb10.value() ^ 0xFB1018A);
            int k = CharKeyFb10.value() ^ 0xFB10120;
            int j = guardState;
            // Class.forName and getMethod throw if the class or the public no-argument method is
            // absent; the outer catch then stops class initialization.
            Method localMethod = Class.forName(StringDecoder.decodePair("", (char)(CharKey869c.value() ^ 0x869C2267), (char)(CharKey869c.value() ^ 0x869C22B8))).getMethod(StringDecoder.decodePair("", (char)(CharKey905e.value() ^ 0x905EAE18), (char)(CharKey869c.value() ^ 0x869C22B6)), new Class[0]);
            Integer localInteger;
            try
            {
                // A null target makes this a static invocation; the result is cast to Integer, so
                // a method returning another type throws ClassCastException.
                localInteger = (Integer)localMethod.invoke(null, new Object[0]);
            }
            catch (InvocationTargetException localInvocationTargetException)
            {
                // Unwraps the reflective wrapper so that the exception raised inside the invoked
                // method is the one passed on.
                throw localInvocationTargetException.getCause();
            }
            // With the seeded values the remainder is 0 and guardExpected is 0, so this branch is
            // skipped whatever r is.
            if ((j + localInteger.intValue()) * guardState % guardModulus != guardExpected)
            {
                guardState = 27;
                guardExpected = 0;
            }
            // The tag is held in str1 and copied to TAG only after the second guard check has
            // finished.
            String str1 = StringDecoder.decodeTriple("", c1, (char)k, (char)(CharKey869c.value() ^ 0x869C22BC));
            // Reads guardState again; it is still 78 unless the branch above set it to 27.
            int i = guardState;
            localMethod = Class.forName(StringDecoder.decodeTriple("", (char)(CharKey905e.value() ^ 0x905EAE31), (char)(CharKeyFb10.value() ^ 0xFB1019C), (char)(CharKey905e.value() ^ 0x905EAEEC))).getMethod(StringDecoder.decodePair("", (char)(CharKeyC0e8.value() ^ 0xC0E8A1E5), (char)(CharKeyC0e8.value() ^ 0xC0E8A10C)), new Class[0]);
            try
            {
                localInteger = (Integer)localMethod.invoke(null, new Object[0]);
            }
            catch (InvocationTargetException localInvocationTargetException1)
            {
                throw localInvocationTargetException1.getCause();
            }
            // With guardState 78 the product is even and the remainder 0. Had the first branch run
            // (27 and 0), (27 + r) * 27 % 2 is 0 for odd r, and 1 or -1 for even r, which would
            // run this branch.
            if ((i + localInteger.intValue()) * guardState % guardModulus != guardExpected)
            {
                guardState = 1;
                // Inside the branch guardState is reset to 1, and a third reflective call supplies
                // the new guardExpected.
                localMethod = Class.forName(StringDecoder.decodeTriple("", (char)(CharKeyC0e8.value() ^ 0xC0E8A1B6), (char)(CharKey905e.value() ^ 0x905EAE64), (char)(CharKeyFb10.value() ^ 0xFB101A7))).getMethod(StringDecoder.decodeTriple("", (char)(CharKeyC0e8.value() ^ 0xC0E8A13E), (char)(CharKey869c.value() ^ 0x869C221B), (char)(CharKeyFb10.value() ^ 0xFB101A2)), new Class[0]);
                try
                {
                    localInteger = (Integer)localMethod.invoke(null, new Object[0]);
                }
                catch (InvocationTargetException localInvocationTargetException2)
                {
                    throw localInvocationTargetException2.getCause();
                }
                guardExpected = localInteger.intValue();
            }
            // Assigning the final TAG last means any throw before this line leaves it unassigned
            // and the class fails to initialize.
            TAG = str1;
        }
        catch (Throwable thrown)
        {
            // A non-Error throwable leaving a static initializer is reported by the JVM as
            // ExceptionInInitializerError, and later uses of the class then fail.
            throw sneakyThrow(thrown);
        }
    }

    public static int zero()
    {
        return 0;
    }

    public static int seventySix()
    {
        return 76;
    }

    public static int one()
    {
        return 1;
    }

    public static int two()
    {
        return 2;
    }

    /**
     * Only stores the prefix; no guard check or reflective call runs here, unlike in create.
     */
    public DebugLog(String prefix)
    {
        this.prefix = prefix;
    }

    /**
     * Logs at error level under a tag built on every call; it runs no guard check and has no
     * try/catch, so any exception from StringDecoder propagates as is.
     */
    public static void logError(String s)
    {
        Log.e(StringDecoder.decodePair("", (char)(CharKey905e.value() ^ 0x905EAE3D), (char)(CharKey905e.value() ^ 0x905EAEEC)), s);
    }

    /**
     * Builds a DebugLog, then reflectively invokes a public no-argument method on the new instance
     * before returning it; calling the constructor directly skips that invocation.
     */
    public static DebugLog create(String paramString)
    {
        try
        {
            int j = guardState;
            // Skipped while guardIncrement is 1. After logInfo sets it to 10, j*(j+10)%2 is 1 for
            // odd j, e.g. j=3 gives 3*13=39 and 39%2=1, which sets 16 and 40.
            if (j * (guardIncrement + j) % guardModulus != 0)
            {
                guardState = 16;
                guardExpected = 40;
            }
            // The instance is made before the reflective calls, so a throw below discards it.
            DebugLog localDebugLog = new DebugLog(paramString);
            int k = guardState;
            // The reduced remainder is compared directly with a reflective result rather than with
            // guardExpected.
            int i = (guardIncrement + k) * k % guardModulus;
            Method localMethod1 = Class.forName(StringDecoder.decodePair("", (char)(CharKeyFb10.value() ^ 0xFB1012E), (char)(CharKeyC0e8.value() ^ 0xC0E8A101))).getMethod(StringDecoder.decodePair("", (char)(CharKey905e.value() ^ 0x905EAE40), (char)(CharKeyFb10.value() ^ 0xFB101A3)), new Class[0]);
            Integer localInteger;
            try
            {
                localInteger = (Integer)localMethod1.invoke(null, new Object[0]);
            }
            catch (InvocationTargetException localInvocationTargetException)
            {
                throw localInvocationTargetException.getCause();
            }
            catch (Exception e)
            {
                // Lookup and access failures are rethrown unchanged, and the outer catch passes
                // them through sneakyThrow.
                throw e;
            }
            // On a mismatch two further reflective calls replace guardState and then
            // guardExpected, in that order.
            if (i != localInteger.intValue())
            {
                Method localMethod2 = Class.forName(StringDecoder.decodeTriple("", (char)(CharKey869c.value() ^ 0x869C2269), (char)(CharKey905e.value() ^ 0x905EAE2A), (char)(CharKey869c.value() ^ 0x869C22BE))).getMethod(StringDecoder.decodeTriple("", (char)(CharKey905e.value() ^ 0x905EAEB4), (char)(CharKeyC0e8.value() ^ 0xC0E8A163), (char)(CharKey905e.value() ^ 0x905EAEEA)), new Class[0]);
                try
                {
                    localInteger = (Integer)localMethod2.invoke(null, new Object[0]);
                }
                catch (InvocationTargetException localInvocationTargetException1)
                {
                    throw localInvocationTargetException1.getCause();
                }
                catch (Exception localException1)
                {
                    throw localException1;
                }
                guardState = localInteger.intValue();
                Method localMethod3 = Class.forName(StringDecoder.decodeTriple("", (char)(CharKeyC0e8.value() ^ 0xC0E8A118), (char)(CharKeyC0e8.value() ^ 0xC0E8A130), (char)(CharKeyC0e8.value() ^ 0xC0E8A10E))).getMethod(StringDecoder.decodePair("", (char)(CharKeyFb10.value() ^ 0xFB10120), (char)(CharKeyC0e8.value() ^ 0xC0E8A10A)), new Class[0]);
                try
                {
                    localInteger = (Integer)localMethod3.invoke(null, new Object[0]);
                }
                catch (InvocationTargetException localInvocationTargetException2)
                {
                    throw localInvocationTargetException2.getCause();
                }
                catch (Exception localException2)
                {
                    throw localException2;
                }
                guardExpected = localInteger.intValue();
            }
            Method localMethod4 = Class.forName(StringDecoder.decodePair("", (char)(CharKeyFb10.value() ^ 0xFB1010D), (char)(CharKey869c.value() ^ 0x869C22BE))).getMethod(StringDecoder.decodeTriple("", (char)(CharKey905e.value() ^ 0x905EAEDE), (char)(CharKey905e.value() ^ 0x905EAEC2), (char)(CharKeyFb10.value() ^ 0xFB101A6)), new Class[0]);
            try
            {
                // The looked-up method is invoked on the new instance, not statically; its return
                // value is ignored, and a failure inside it aborts create with the unwrapped
                // cause.
                localMethod4.invoke(localDebugLog, new Object[0]);
            }
            catch (InvocationTargetException localInvocationTargetException3)
            {
                throw localInvocationTargetException3.getCause();
            }
            catch (Exception localException3)
            {
                throw localException3;
            }
            return localDebugLog;
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The guard branch writes only the guard fields and never touches the CRC, so the returned
     * checksum is the same whether or not it runs.
     */
    public static String checksum(String paramString)
    {
        try
        {
            CRC32 localCRC32 = new CRC32();
            int j = guardState;
            if (j * (guardIncrement + j) % guardModulus != 0)
            {
                Method localMethod1 = Class.forName(StringDecoder.decodePair("", (char)(CharKey905e.value() ^ 0x905EAE88), (char)(CharKey905e.value() ^ 0x905EAEE5))).getMethod(StringDecoder.decodeTriple("", (char)(CharKey869c.value() ^ 0x869C2246), (char)(CharKeyFb10.value() ^ 0xFB1015E), (char)(CharKeyFb10.value() ^ 0xFB101A1)), new Class[0]);
                int i;
                try
                {
                    i = ((Integer)localMethod1.invoke(null, new Object[0])).intValue();
                }
                catch (InvocationTargetException localInvocationTargetException)
                {
                    throw localInvocationTargetException.getCause();
                }
                catch (Exception localException1)
                {
                    throw localException1;
                }
                // guardState takes the reflective result and guardExpected is fixed at 91 before
                // the nested check tests the new state.
                guardState = i;
                guardExpected = 91;
                // Nested check on the new value; e.g. with guardIncrement 10, i=5 gives 5*15=75
                // and 75%2=1, so two more calls overwrite guardState and guardExpected.
                if (i * (guardIncrement + i) % guardModulus != 0)
                {
                    Method localMethod2 = Class.forName(StringDecoder.decodeTriple("", (char)(CharKey869c.value() ^ 0x869C22CC), (char)(CharKey869c.value() ^ 0x869C22C3), (char)(CharKeyFb10.value() ^ 0xFB101A5))).getMethod(StringDecoder.decodePair("", (char)(CharKey905e.value() ^ 0x905EAE8A), (char)(CharKeyFb10.value() ^ 0xFB101A6)), new Class[0]);
                    try
                    {
                        i = ((Integer)localMethod2.invoke(null, new Object[0])).intValue();
                    }
                    catch (InvocationTargetException localInvocationTargetException1)
                    {
                        throw localInvocationTargetException1.getCause();
                    }
                    guardState = i;
                    Method localMethod3 = Class.forName(StringDecoder.decodePair("", (char)(CharKey869c.value() ^ 0x869C2241), (char)(CharKeyC0e8.value() ^ 0xC0E8A10E))).getMethod(StringDecoder.decodeTriple("", (char)(CharKeyC0e8.value() ^ 0xC0E8A126), (char)(CharKeyFb10.value() ^ 0xFB101AD), (char)(CharKey869c.value() ^ 0x869C22BF)), new Class[0]);
                    try
                    {
                        i = ((Integer)localMethod3.invoke(null, new Object[0])).intValue();
                    }
                    catch (InvocationTargetException localInvocationTargetException2)
                    {
                        throw localInvocationTargetException2.getCause();
                    }
                    guardExpected = i;
                }
            }
            // getBytes uses the platform default charset, so non-ASCII text can give different
            // sums under different charsets; a null argument throws NullPointerException, which
            // sneakyThrow passes on.
            localCRC32.update(paramString.getBytes());
            // The 32-bit CRC held in a long is narrowed to int and printed as unsigned hex without
            // leading zeros: 0xFFFFFFFF prints as ffffffff and 0x0000ABCD as abcd.
            return Integer.toHexString((int)localCRC32.getValue());
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    public static void logWarn(String paramString)
    {
        try
        {
            // The tag characters are derived before the guard check, so nothing the branch does
            // changes the tag.
            char c1 = (char)(CharKey905e.value() ^ 0x905EAE9F);
            int k = CharKeyC0e8.value() ^ 0xC0E8A10C;
            int i = guardState;
            // Compares against guardExpected, not 0, so under the default modulus this branch runs
            // whenever guardExpected is non-zero, e.g. after checksum set it to 91.
            if ((guardIncrement + i) * i % guardModulus != guardExpected)
            {
                Method localMethod1 = Class.forName(StringDecoder.decodePair("", (char)(CharKeyC0e8.value() ^ 0xC0E8A183), (char)(CharKey905e.value() ^ 0x905EAEED))).getMethod(StringDecoder.decodePair("", (char)(CharKeyC0e8.value() ^ 0xC0E8A174), (char)(CharKey905e.value() ^ 0x905EAEE5)), new Class[0]);
                try
                {
                    i = ((Integer)localMethod1.invoke(null, new Object[0])).intValue();
                }
                catch (InvocationTargetException localInvocationTargetException1)
                {
                    throw localInvocationTargetException1.getCause();
                }
                catch (Exception localException1)
                {
                    throw localException1;
                }
                guardState = i;
                guardExpected = 5;
                // m is the unreduced product for the new state; e.g. i=4 with guardIncrement 1
                // gives 4*5=20.
                int m = i * (guardIncrement + i);
                Method localMethod2 = Class.forName(StringDecoder.decodeTriple("", (char)(CharKeyFb10.value() ^ 0xFB101B9), (char)(CharKeyC0e8.value() ^ 0xC0E8A134), (char)(CharKey905e.value() ^ 0x905EAEEF))).getMethod(StringDecoder.decodeTriple("", (char)(CharKey905e.value() ^ 0x905EAE7C), (char)(CharKey869c.value() ^ 0x869C2287), (char)(0x905EAEEF ^ CharKey905e.value())), new Class[0]);
                int n;
                try
                {
                    n = ((Integer)localMethod2.invoke(null, new Object[0])).intValue();
                }
                catch (InvocationTargetException localInvocationTargetException2)
                {
                    throw localInvocationTargetException2.getCause();
                }
                // Divides by a second reflective result instead of guardModulus; a zero result
                // throws ArithmeticException. With m=20 and n=3, 20%3=2, which is non-zero, so the
                // fields become 96 and 31.
                if (m % n != 0)
                {
                    guardState = 96;
                    guardExpected = 31;
                }
            }
            // The message is logged after the guard work, however the branches went.
            Log.w(StringDecoder.decodePair("", c1, (char)k), paramString);
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Declares throws Throwable and has no catch, so lookup failures and unwrapped causes reach
     * the caller directly.
     */
    public static void logDebug(String paramString)
        throws Throwable
    {
        // This key value is read before the guard check and used for the first tag character
        // afterwards.
        int i = CharKey905e.value();
        int j = guardState;
        // Skipped while guardIncrement is 1; when taken, guardState becomes 19 and guardExpected
        // comes from a reflective call.
        if (j * (guardIncrement + j) % guardModulus != 0)
        {
            guardState = 19;
            Method localMethod = Class.forName(StringDecoder.decodePair("", (char)(CharKeyFb10.value() ^ 0xFB101D6), (char)(CharKeyFb10.value() ^ 0xFB101A5))).getMethod(StringDecoder.decodeTriple("", (char)(CharKeyC0e8.value() ^ 0xC0E8A16A), (char)(CharKeyFb10.value() ^ 0xFB1013C), (char)(CharKeyFb10.value() ^ 0xFB101A0)), new Class[0]);
            try
            {
                guardExpected = ((Integer)localMethod.invoke(null, new Object[0])).intValue();
            }
            catch (InvocationTargetException localInvocationTargetException)
            {
                throw localInvocationTargetException.getCause();
            }
        }
        Log.d(StringDecoder.decodeTriple("", (char)(i ^ 0x905EAE61), (char)(CharKeyFb10.value() ^ 0xFB10169), (char)(CharKeyFb10.value() ^ 0xFB101A7)), paramString);
    }

    /**
     * Also has no catch; its guard branch is the only code here that changes guardIncrement.
     */
    public static void logInfo(String paramString)
        throws Throwable
    {
        int k = CharKey905e.value();
        int j = guardState;
        int n = guardIncrement;
        // n keeps guardIncrement so the condition and i use one value even though the branch later
        // writes the field.
        if ((j + n) * j % guardModulus != 0)
        {
            int i = (n + j) * j;
            Method localMethod = Class.forName(StringDecoder.decodePair("", (char)(CharKey905e.value() ^ 0x905EAE84), (char)(CharKeyFb10.value() ^ 0xFB101A5))).getMethod(StringDecoder.decodeTriple("", (char)(CharKey905e.value() ^ 0x905EAE15), (char)(CharKeyFb10.value() ^ 0xFB101EC), (char)(CharKey869c.value() ^ 0x869C22BA)), new Class[0]);
            int m;
            try
            {
                m = ((Integer)localMethod.invoke(null, new Object[0])).intValue();
            }
            catch (InvocationTargetException localInvocationTargetException)
            {
                throw localInvocationTargetException.getCause();
            }
            // A zero m throws ArithmeticException to the caller. For i=39 and m=4, 39%4=3; if
            // guardExpected is not 3 the fields become 59 and 5.
            if (i % m != guardExpected)
            {
                guardState = 59;
                guardExpected = 5;
            }
            // Within the branch these writes follow the comparison, so any 59 set above is
            // replaced by 16; afterwards guardIncrement 10 makes j*(j+10)%2 equal 1 for odd j and
            // 0 for even j.
            guardState = 16;
            guardIncrement = 10;
        }
        Log.i(StringDecoder.decodePair("", (char)(k ^ 0x905EAE51), (char)(CharKey869c.value() ^ 0x869C22B9)), paramString);
    }

    public void infoPrefixed(String paramString)
    {
        try
        {
            String str1 = StringDecoder.decodePair("", (char)(CharKeyFb10.value() ^ 0xFB101BC), (char)(CharKey869c.value() ^ 0x869C22BC));
            // The builder starts with the prefix before the guard runs; the separator and message
            // are appended only in the final call.
            StringBuilder localStringBuilder = new StringBuilder().append(this.prefix);
            int j = guardState;
            int n = guardIncrement;
            // i is fixed from the state before the branch, while the second condition multiplies
            // it by guardState read afterwards.
            int i = j + n;
            int mod = guardModulus;
            // With guardIncrement 10 and j=3, 3*13=39 and 39%2=1, so 6 and 71 are set; then
            // i*guardState = 13*6 = 78, 78%2=0, which differs from 71, so the second branch also
            // runs.
            if (j * (n + j) % mod != 0)
            {
                guardState = 6;
                guardExpected = 71;
            }
            // When taken, guardState becomes 28 and guardExpected the reflective result.
            if (i * guardState % mod != guardExpected)
            {
                guardState = 28;
                Method localMethod = Class.forName(StringDecoder.decodePair("", (char)(CharKeyC0e8.value() ^ 0xC0E8A190), (char)(CharKeyFb10.value() ^ 0xFB101A4))).getMethod(StringDecoder.decodeTriple("", (char)(CharKey869c.value() ^ 0x869C2295), (char)(CharKeyFb10.value() ^ 0xFB1015C), (char)(CharKey869c.value() ^ 0x869C22BA)), new Class[0]);
                try
                {
                    guardExpected = ((Integer)localMethod.invoke(null, new Object[0])).intValue();
                }
                catch (InvocationTargetException localInvocationTargetException)
                {
                    throw localInvocationTargetException.getCause();
                }
                catch (Exception localException)
                {
                    throw localException;
                }
            }
            // The text is prefix, separator, message in that order; a null message is appended as
            // null.
            Log.i(str1, localStringBuilder.append(StringDecoder.decodeTriple("", (char)(CharKeyFb10.value() ^ 0xFB10174), (char)(CharKey905e.value() ^ 0x905EAE78), (char)(CharKey869c.value() ^ 0x869C22BB))).append(paramString).toString());
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Declares throws Throwable and has no catch.
     */
    public void debugPrefixed(String paramString)
        throws Throwable
    {
        char c1 = (char)(CharKey869c.value() ^ 0x869C229E);
        int k = CharKeyFb10.value();
        int j = guardState;
        // The product is left unreduced because it is divided by the reflective result n rather
        // than by guardModulus; that lookup runs on every call, before any condition.
        int i = (guardIncrement + j) * j;
        Method localMethod1 = Class.forName(StringDecoder.decodeTriple("", (char)(CharKeyC0e8.value() ^ 0xC0E8A124), (char)(CharKeyC0e8.value() ^ 0xC0E8A1E8), (char)(CharKey869c.value() ^ 0x869C22BA))).getMethod(StringDecoder.decodeTriple("", (char)(CharKeyC0e8.value() ^ 0xC0E8A15C), (char)(CharKey905e.value() ^ 0x905EAE8D), (char)(CharKeyC0e8.value() ^ 0xC0E8A108)), new Class[0]);
        int n;
        try
        {
            n = ((Integer)localMethod1.invoke(null, new Object[0])).intValue();
        }
        catch (InvocationTargetException localInvocationTargetException1)
        {
            throw localInvocationTargetException1.getCause();
        }
        // A zero n throws ArithmeticException from this modulo straight to the caller.
        if (i % n != guardExpected)
        {
            Method localMethod2 = Class.forName(StringDecoder.decodeTriple("", (char)(CharKey869c.value() ^ 0x869C22E8), (char)(CharKey905e.value() ^ 0x905EAE33), (char)(CharKey869c.value() ^ 0x869C22BE))).getMethod(StringDecoder.decodeTriple("", (char)(CharKeyFb10.value() ^ 0xFB1017C), (char)(CharKeyFb10.value() ^ 0xFB1012F), (char)(CharKeyFb10.value() ^ 0xFB101A4)), new Class[0]);
            int m;
            try
            {
                m = ((Integer)localMethod2.invoke(null, new Object[0])).intValue();
            }
            catch (InvocationTargetException localInvocationTargetException2)
            {
                throw localInvocationTargetException2.getCause();
            }
            Method localMethod3 = Class.forName(StringDecoder.decodeTriple("", (char)(CharKeyFb10.value() ^ 0xFB10112), (char)(CharKeyFb10.value() ^ 0xFB10174), (char)(CharKey905e.value() ^ 0x905EAEEB))).getMethod(StringDecoder.decodePair("", (char)(CharKeyC0e8.value() ^ 0xC0E8A1BA), (char)(CharKeyFb10.value() ^ 0xFB101A7)), new Class[0]);
            int i1;
            try
            {
                // i1 adds guardIncrement to a reflective result and i2 then multiplies by another
                // and reduces by guardModulus; e.g. 3 + 1 = 4, 4 * 5 = 20, 20 % 2 = 0.
                i1 = ((Integer)localMethod3.invoke(null, new Object[0])).intValue() + guardIncrement;
            }
            catch (InvocationTargetException localInvocationTargetException3)
            {
                throw localInvocationTargetException3.getCause();
            }
            Method localMethod4 = Class.forName(StringDecoder.decodePair("", (char)(CharKey905e.value() ^ 0x905EAE2F), (char)(CharKey869c.value() ^ 0x869C22BD))).getMethod(StringDecoder.decodePair("", (char)(CharKey905e.value() ^ 0x905EAEE3), (char)(CharKey905e.value() ^ 0x905EAEE5)), new Class[0]);
            int i2;
            try
            {
                i2 = i1 * ((Integer)localMethod4.invoke(null, new Object[0])).intValue() % guardModulus;
            }
            catch (InvocationTargetException localInvocationTargetException4)
            {
                throw localInvocationTargetException4.getCause();
            }
            Method localMethod5 = Class.forName(StringDecoder.decodeTriple("", (char)(CharKeyC0e8.value() ^ 0xC0E8A1F2), (char)(CharKeyC0e8.value() ^ 0xC0E8A1FC), (char)(CharKey905e.value() ^ 0x905EAEEF))).getMethod(StringDecoder.decodeTriple("", (char)(CharKeyFb10.value() ^ 0xFB101A2), (char)(CharKey905e.value() ^ 0x905EAE46), (char)(CharKeyFb10.value() ^ 0xFB101A5)), new Class[0]);
            int i3;
            try
            {
                i3 = ((Integer)localMethod5.invoke(null, new Object[0])).intValue();
            }
            catch (InvocationTargetException localInvocationTargetException5)
            {
                throw localInvocationTargetException5.getCause();
            }
            // If i2 differs from the next reflective result, guardState and guardExpected are
            // replaced from two more calls.
            if (i2 != i3)
            {
                Method localMethod6 = Class.forName(StringDecoder.decodePair("", (char)(CharKey869c.value() ^ 0x869C22F6), (char)(CharKeyFb10.value() ^ 0xFB101A3))).getMethod(StringDecoder.decodePair("", (char)(CharKey905e.value() ^ 0x905EAE71), (char)(CharKeyC0e8.value() ^ 0xC0E8A100)), new Class[0]);
                try
                {
                    guardState = ((Integer)localMethod6.invoke(null, new Object[0])).intValue();
                }
                catch (InvocationTargetException localInvocationTargetException6)
                {
                    throw localInvocationTargetException6.getCause();
                }
                Method localMethod7 = Class.forName(StringDecoder.decodePair("", (char)(CharKeyFb10.value() ^ 0xFB101E6), (char)(CharKeyC0e8.value() ^ 0xC0E8A10D))).getMethod(StringDecoder.decodePair("", (char)(CharKey869c.value() ^ 0x869C2232), (char)(CharKeyFb10.value() ^ 0xFB101A6)), new Class[0]);
                try
                {
                    guardExpected = ((Integer)localMethod7.invoke(null, new Object[0])).intValue();
                }
                catch (InvocationTargetException localInvocationTargetException7)
                {
                    throw localInvocationTargetException7.getCause();
                }
            }
            // m, fetched before the nested check, is written last, so whenever the outer branch
            // runs guardState ends as m and guardExpected as 37, whatever the nested branch set.
            guardState = m;
            guardExpected = 37;
        }
        // The tag's second character uses k read at the start; the message is prefix, separator,
        // then the text.
        Log.d(StringDecoder.decodePair("", c1, (char)(k ^ 0xFB101A8)), this.prefix + StringDecoder.decodePair("", (char)(CharKey869c.value() ^ 0x869C22B1), (char)(CharKeyFb10.value() ^ 0xFB101A0)) + paramString);
    }

    public void errorPrefixed(String paramString)
        throws Throwable
    {
        String str1 = StringDecoder.decodePair("", (char)(CharKey905e.value() ^ 0x905EAECC), (char)(CharKey905e.value() ^ 0x905EAEE8));
        // The full message is built before the guard check, so guard outcomes cannot change it.
        StringBuilder localStringBuilder = new StringBuilder().append(this.prefix).append(StringDecoder.decodeTriple("", (char)(CharKey905e.value() ^ 0x905EAE93), (char)(CharKeyFb10.value() ^ 0xFB1019D), (char)(CharKey905e.value() ^ 0x905EAEEB))).append(paramString);
        int i = guardState;
        // Under the default modulus the remainder is 0, so this runs whenever guardExpected is
        // non-zero, e.g. 37 left by debugPrefixed; it sets 29 and a reflective guardExpected.
        if ((guardIncrement + i) * i % guardModulus != guardExpected)
        {
            guardState = 29;
            Method localMethod = Class.forName(StringDecoder.decodePair("", (char)(CharKeyC0e8.value() ^ 0xC0E8A12F), (char)(CharKey905e.value() ^ 0x905EAEED))).getMethod(StringDecoder.decodePair("", (char)(CharKeyFb10.value() ^ 0xFB10176), (char)(CharKeyFb10.value() ^ 0xFB101A4)), new Class[0]);
            try
            {
                guardExpected = ((Integer)localMethod.invoke(null, new Object[0])).intValue();
            }
            catch (InvocationTargetException localInvocationTargetException)
            {
                throw localInvocationTargetException.getCause();
            }
        }
        Log.e(str1, localStringBuilder.toString());
    }

    public void markStart()
    {
        try
        {
            // The time is recorded first, so a later throw from the guard or the log call still
            // leaves startTime updated for logElapsed.
            this.startTime = System.currentTimeMillis();
            int j = guardState;
            // When taken, guardState comes from a reflective call and guardExpected is fixed at
            // 43.
            if (j * (guardIncrement + j) % guardModulus != 0)
            {
                Method localMethod1 = Class.forName(StringDecoder.decodeTriple("", (char)(CharKey905e.value() ^ 0x905EAEA3), (char)(CharKeyFb10.value() ^ 0xFB1019C), (char)(CharKeyFb10.value() ^ 0xFB101A2))).getMethod(StringDecoder.decodeTriple("", (char)(CharKeyC0e8.value() ^ 0xC0E8A19D), (char)(CharKeyC0e8.value() ^ 0xC0E8A194), (char)(CharKeyC0e8.value() ^ 0xC0E8A10C)), new Class[0]);
                try
                {
                    guardState = ((Integer)localMethod1.invoke(null, new Object[0])).intValue();
                }
                catch (InvocationTargetException localInvocationTargetException1)
                {
                    throw localInvocationTargetException1.getCause();
                }
                guardExpected = 43;
            }
            String str1 = StringDecoder.decodePair("", (char)(CharKeyC0e8.value() ^ 0xC0E8A184), (char)(CharKeyFb10.value() ^ 0xFB101A6));
            int k = guardState;
            // Unreduced product, divided below by a reflective result; a zero divisor throws
            // ArithmeticException, which is rethrown through sneakyThrow.
            int i = (guardIncrement + k) * k;
            Method localMethod2 = Class.forName(StringDecoder.decodeTriple("", (char)(CharKey905e.value() ^ 0x905EAE57), (char)(CharKey905e.value() ^ 0x905EAEFB), (char)(0xFB101A2 ^ CharKeyFb10.value()))).getMethod(StringDecoder.decodePair("", (char)(CharKeyC0e8.value() ^ 0xC0E8A195), (char)(0xC0E8A10C ^ CharKeyC0e8.value())), new Class[0]);
            int n;
            try
            {
                n = ((Integer)localMethod2.invoke(null, new Object[0])).intValue();
            }
            catch (InvocationTargetException localInvocationTargetException2)
            {
                throw localInvocationTargetException2.getCause();
            }
            catch (Exception localException)
            {
                throw localException;
            }
            // E.g. i=12 and n=5 give 12%5=2; against guardExpected 43 the fields become 23 and 14.
            if (i % n != guardExpected)
            {
                guardState = 23;
                guardExpected = 14;
            }
            // Logs the prefix followed by a fixed suffix; no caller text is included.
            Log.d(str1, this.prefix + StringDecoder.decodePair("", (char)(CharKeyFb10.value() ^ 0xFB101E6), (char)(CharKey905e.value() ^ 0x905EAEEF)));
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    public void warnPrefixed(String paramString)
        throws Throwable
    {
        int k = CharKey905e.value();
        int i = guardState;
        // When taken, guardState becomes 54 and guardExpected a reflective result; with
        // guardIncrement 1, 54*55=2970 and 2970%2=0, so the second check below is skipped only if
        // that result was 0.
        if ((guardIncrement + i) * i % guardModulus != guardExpected)
        {
            guardState = 54;
            Method localMethod1 = Class.forName(StringDecoder.decodeTriple("", (char)(CharKeyC0e8.value() ^ 0xC0E8A19F), (char)(CharKeyC0e8.value() ^ 0xC0E8A167), (char)(CharKeyC0e8.value() ^ 0xC0E8A10F))).getMethod(StringDecoder.decodeTriple("", (char)(CharKey869c.value() ^ 0x869C222B), (char)(CharKey869c.value() ^ 0x869C2213), (char)(CharKey905e.value() ^ 0x905EAEEE)), new Class[0]);
            try
            {
                guardExpected = ((Integer)localMethod1.invoke(null, new Object[0])).intValue();
            }
            catch (InvocationTargetException localInvocationTargetException1)
            {
                throw localInvocationTargetException1.getCause();
            }
        }
        char c1 = (char)(k ^ 0x905EAE94);
        int m = CharKey905e.value();
        int j = guardState;
        // Second check on the possibly replaced fields; on a mismatch both are replaced from
        // reflective calls, guardState first.
        if ((guardIncrement + j) * j % guardModulus != guardExpected)
        {
            Method localMethod2 = Class.forName(StringDecoder.decodeTriple("", (char)(CharKeyC0e8.value() ^ 0xC0E8A18B), (char)(CharKeyFb10.value() ^ 0xFB1015C), (char)(CharKey905e.value() ^ 0x905EAEEB))).getMethod(StringDecoder.decodePair("", (char)(CharKeyC0e8.value() ^ 0xC0E8A14B), (char)(CharKey869c.value() ^ 0x869C22BF)), new Class[0]);
            try
            {
                guardState = ((Integer)localMethod2.invoke(null, new Object[0])).intValue();
            }
            catch (InvocationTargetException localInvocationTargetException2)
            {
                throw localInvocationTargetException2.getCause();
            }
            Method localMethod3 = Class.forName(StringDecoder.decodeTriple("", (char)(CharKey869c.value() ^ 0x869C22A4), (char)(CharKey869c.value() ^ 0x869C22AF), (char)(CharKeyFb10.value() ^ 0xFB101A1))).getMethod(StringDecoder.decodeTriple("", (char)(CharKeyFb10.value() ^ 0xFB101A4), (char)(CharKeyFb10.value() ^ 0xFB1012A), (char)(CharKey905e.value() ^ 0x905EAEE8)), new Class[0]);
            try
            {
                guardExpected = ((Integer)localMethod3.invoke(null, new Object[0])).intValue();
            }
            catch (InvocationTargetException localInvocationTargetException3)
            {
                throw localInvocationTargetException3.getCause();
            }
        }
        // Logs prefix, separator and message at warn level under a three-character tag whose first
        // two characters were derived earlier.
        Log.w(StringDecoder.decodeTriple("", c1, (char)(m ^ 0x905EAEAD), (char)(CharKeyC0e8.value() ^ 0xC0E8A10C)), this.prefix + StringDecoder.decodePair("", (char)(CharKey869c.value() ^ 0x869C226A), (char)(CharKey905e.value() ^ 0x905EAEEE)) + paramString);
    }

    /**
     * Declares throws Throwable with no catch.
     */
    public void logElapsed()
        throws Throwable
    {
        // The interval is measured before any guard work, so that work does not count; e.g.
        // markStart at 1000 ms and this call at 1250 ms gives 250.
        long l1 = System.currentTimeMillis() - this.startTime;
        char c1 = (char)(CharKeyFb10.value() ^ 0xFB101B2);
        char c2 = (char)(CharKey869c.value() ^ 0x869C2278);
        int k = CharKey905e.value();
        int j = guardState;
        // The reduced remainder is compared directly with a reflective result; on a mismatch
        // guardState becomes 25 and guardExpected 31.
        int i = (guardIncrement + j) * j % guardModulus;
        Method localMethod = Class.forName(StringDecoder.decodeTriple("", (char)(CharKey869c.value() ^ 0x869C22A0), (char)(CharKeyFb10.value() ^ 0xFB101D6), (char)(CharKeyC0e8.value() ^ 0xC0E8A10C))).getMethod(StringDecoder.decodePair("", (char)(CharKeyC0e8.value() ^ 0xC0E8A111), (char)(CharKey905e.value() ^ 0x905EAEED)), new Class[0]);
        int n;
        try
        {
            n = ((Integer)localMethod.invoke(null, new Object[0])).intValue();
        }
        catch (InvocationTargetException localInvocationTargetException)
        {
            throw localInvocationTargetException.getCause();
        }
        if (i != n)
        {
            guardState = 25;
            guardExpected = 31;
        }
        String str1 = StringDecoder.decodeTriple("", c1, c2, (char)(k ^ 0x905EAEE9));
        StringBuilder localStringBuilder = new StringBuilder().append(this.prefix).append(StringDecoder.decodeTriple("", (char)(CharKey905e.value() ^ 0x905EAE7E), (char)(CharKey905e.value() ^ 0x905EAE5F), (char)(0x905EAEE9 ^ CharKey905e.value()))).append(l1);
        int m = CharKey869c.value() ^ 0x869C2274;
        // Reads guardState afresh; with guardIncrement 1 after 25 and 31 were set, 25*26=650 and
        // 650%2=0, which differs from 31, so the fields become 86 and 15.
        int i1 = guardState;
        if ((guardIncrement + i1) * i1 % guardModulus != guardExpected)
        {
            guardState = 86;
            guardExpected = 15;
        }
        // The message is prefix, separator, the elapsed milliseconds in decimal, then a suffix.
        Log.d(str1, localStringBuilder.append(StringDecoder.decodeTriple("", (char)m, (char)(CharKeyFb10.value() ^ 0xFB101C7), (char)(CharKey905e.value() ^ 0x905EAEE8))).toString());
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged while
        // callers infer T as RuntimeException and need no throws clause; the declared return type
        // lets callers write throw sneakyThrow(t) so the compiler treats that path as ending.
        throw (T)thrown;
    }
}

/*
 * Checks the app's key-value store. It clears the store, writes a Long and a Pin through the
 * suspending setValue, and reads both back with getSynchronousValue. It also checks that a read
 * whose default is of another class gets that default, then removes one key. The set helper wraps
 * setValue in runBlocking, so each write has finished before the next read.
 */
package com.renvetro.mobile.framework.storage.datastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** S1 (rule): the app's key-value storage (CitiDataStore, as GMApplicationExt builds it) keeps what it is given. */
@RunWith(RobolectricTestRunner.class)
public class CitiDataStoreTest {

    /**
     * A plain object value with two int fields, read back field by field after storage.
     */
    public static class Pin {
        int x;
        int y;

        Pin(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * A Pin subclass at (0, 0), used only as a default whose class differs from the stored Pin.
     */
    public static class OtherPin extends Pin {
        OtherPin() {
            super(0, 0);
        }
    }

    private static void set(CitiDataStore store, String key, Object value) throws InterruptedException {
        // runBlocking on the empty coroutine context blocks the test thread until setValue
        // completes through its continuation.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> store.setValue(key, value, continuation));
    }

    @Test
    public void storesReadsAndRemovesValues() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        CitiDataStore store = new CitiDataStore(context);
        // Clearing first means values left in the store by an earlier run cannot satisfy the
        // reads.
        store.clearDataStore();

        set(store, "startTime", 1234L);
        set(store, "pin", new Pin(3, 4));

        assertEquals(Long.valueOf(1234L), store.getSynchronousValue("startTime", 0L));
        Pin pin = store.getSynchronousValue("pin", new Pin(0, 0));
        assertEquals(3, pin.x);
        assertEquals(4, pin.y);
        // A value written as one class reads as the default under another class.
        OtherPin fallback = new OtherPin();
        // The == test demands the very default object passed in, not just an equal one.
        assertTrue(store.getSynchronousValue("pin", fallback) == fallback);

        store.removeKey("startTime");
        // Removing startTime leaves pin stored, so removal affects only the named key.
        assertFalse(store.isContainsKey("startTime"));
        assertTrue(store.isContainsKey("pin"));
    }
}

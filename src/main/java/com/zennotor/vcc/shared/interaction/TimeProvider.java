/*
 * Measures time elapsed since a zero hour held as a TickHelper tick count, and returns wall-clock
 * dates and milliseconds from Calendar. The zero hour starts as the tick at construction;
 * setZeroHour replaces it and marks the provider initialized.
 */
package com.zennotor.vcc.shared.interaction;

import com.zennotor.vcc.android.helpers.TickHelper;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class TimeProvider implements ITimeProvider {
  protected long zeroHourTicks = TickHelper.getCurrentTick();

  public boolean isInitialized;

  @Inject
  public TimeProvider() {
  }

  private long GetCurrentTicks() {
    return GetTickCountInternal();
  }

  private Calendar getCalendar() {
    return Calendar.getInstance();
  }

  protected long GetTickCountInternal() {
    return TickHelper.getCurrentTick();
  }

  @Override
  public Date getCurrentDate() {
    return Calendar.getInstance().getTime();
  }

  @Override
  public long getMsSinceZeroHour() {
    // Integer division truncates; for example, 25,000 ticks since the zero hour gives 2.
    return getTicksSinceZeroHour() / 10000;
  }

  @Override
  public long getTicksSinceZeroHour() {
    return GetCurrentTicks() - this.zeroHourTicks;
  }

  @Override
  public long getTimeInMillis() {
    long currentTimeMillis = getCalendar().getTimeInMillis();
    return currentTimeMillis;
  }

  @Override
  public long getYearInMillis() {
    // 365 days of 86,400,000 ms each, with no leap day.
    return 31536000000L;
  }

  @Override
  public boolean isInitialized() {
    return isInitialized;
  }

  @Override
  public void setZeroHour(long zeroHourMillis) {
    // Holds the tick distance back to the requested zero hour; for example, 1000 now minus 400
    // gives 600.
    long datesAreEqual = GetTickCountInternal() - zeroHourMillis;
    if (datesAreEqual < 0) {

      Timber.e(
          "Zero hour < 0. TicksNow: %s, tried to set: %s", GetTickCountInternal(), zeroHourMillis);

      throw new IllegalArgumentException("Zero hour cannot be in the future");
    }

    // Re-reads the counter, so in the example above the result is 1000 minus 600, which is 400,
    // shifted by any ticks that passed between the two reads.
    this.zeroHourTicks = GetCurrentTicks() - datesAreEqual;

    isInitialized = true;
    getCalendar().setTimeInMillis(zeroHourMillis);
  }
}

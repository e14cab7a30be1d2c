// Stand-in for MPAndroidChart's ValueFormatter (com.github.PhilJay:MPAndroidChart, served only by JitPack): the base
// class chart value formatters extend; the app only subclasses it.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
}

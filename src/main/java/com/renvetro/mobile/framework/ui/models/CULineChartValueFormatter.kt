package com.renvetro.mobile.framework.ui.models

import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Open formatter for the line chart's data labels, so clients can add their own custom implementation.
 */
open class CULineChartValueFormatter : ValueFormatter()

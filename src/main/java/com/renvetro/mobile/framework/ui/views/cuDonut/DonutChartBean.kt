/*
 * Pairs a DonutColor with a PieChartBean, both kept as mutable properties.
 */
package com.renvetro.mobile.framework.ui.views.cuDonut

import com.renvetro.mobile.framework.ui.views.donut.PieChartBean

class DonutChartBean(
    var color: DonutColor,
    var pieChartBean: PieChartBean)

package com.renvetro.mobile.framework.ui.cpb.cucarousel

/** The carousel's snap tracking; [Direction] tells which way the snapped position moved. */
class SnapOnScrollListener {
    enum class Direction { FORWARD, BACKWARD }
}

package com.renvetro.mobile.framework.common.utils

/** The managers (the init call, ...) an AppConfig may add request headers for. */
enum class ManagerType {
    INIT
}

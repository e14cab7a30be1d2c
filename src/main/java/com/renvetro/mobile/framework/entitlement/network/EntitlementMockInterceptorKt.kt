/*
 * Holds a fixed entitlement response as a compile-time string constant, which
 * EntitlementMockInterceptor returns for matching requests. JvmName pins the Java facade class
 * name to EntitlementMockInterceptorKt.
 */
@file:JvmName("EntitlementMockInterceptorKt")

package com.renvetro.mobile.framework.entitlement.network

/**
 * The JSON has one user under entitlementData.entitledFunction.userData, with a
 * functionData.function tree four levels deep. The root has level -1 and parentFunctionCode
 * ROOT_MENU_ID. Portfolio is level 0, Print is level 1, and two print leaves are level 2. Each
 * child's parentFunctionCode equals its parent's entitlementFunctionCode, and level rises by one
 * per depth. accessType holds comma-separated letter codes. The leading newline and trailing
 * spaces are whitespace that JSON parsers skip.
 */
const val entitlementJson =
    "\n" +
            "{\n" +
            "\t\"entitlementData\": {\n" +
            "\t\t\"entitledFunction\": {\n" +
            "\t\t\t\"userData\": {\n" +
            "\t\t\t\t\"user\": [{\n" +
            "\t\t\t\t\t\"functionData\": {\n" +
            "\t\t\t\t\t\t\"function\": [{\n" +
            "\t\t\t\t\t\t\t\"accessType\": \"F\",\n" +
            "\t\t\t\t\t\t\t\"entitlementFunctionCode\": \"IVCLT\",\n" +
            "\t\t\t\t\t\t\t\"description\": \"InViewClient\",\n" +
            "\t\t\t\t\t\t\t\"level\": \"-1\",\n" +
            "\t\t\t\t\t\t\t\"name\": \"InViewClient\",\n" +
            "\t\t\t\t\t\t\t\"parentFunctionCode\": \"ROOT_MENU_ID\",\n" +
            "\t\t\t\t\t\t\t\"function\": [{\n" +
            "\t\t\t\t\t\t\t\t\"accessType\": \"A,C,D,F,R,U\",\n" +
            "\t\t\t\t\t\t\t\t\"entitlementFunctionCode\": \"com.citigroup.inview.portfolio.place\",\n" +
            "\t\t\t\t\t\t\t\t\"description\": \"Portfolio\",\n" +
            "\t\t\t\t\t\t\t\t\"function\": [{\n" +
            "\t\t\t\t\t\t\t\t\t\"accessType\": \"A,C,D,F,R,U\",\n" +
            "\t\t\t\t\t\t\t\t\t\"entitlementFunctionCode\": \"com.citigroup.inview.print.menu\",\n" +
            "\t\t\t\t\t\t\t\t\t\"description\": \"Print\",\n" +
            "\t\t\t\t\t\t\t\t\t\"function\": [{\n" +
            "\t\t\t\t\t\t\t\t\t\t\t\"accessType\": \"A,C,D,F,R,U\",\n" +
            "\t\t\t\t\t\t\t\t\t\t\t\"entitlementFunctionCode\": \"com.citigroup.inview.printl2assets.pdf\",\n" +
            "\t\t\t\t\t\t\t\t\t\t\t\"description\": \"Print L2 Assets PDF\",\n" +
            "\t\t\t\t\t\t\t\t\t\t\t\"level\": \"2\",\n" +
            "\t\t\t\t\t\t\t\t\t\t\t\"name\": \"Print L2 Assets PDF\",\n" +
            "\t\t\t\t\t\t\t\t\t\t\t\"parentFunctionCode\": \"com.citigroup.inview.print.menu\"\n" +
            "\t\t\t\t\t\t\t\t\t\t},\n" +
            "\t\t\t\t\t\t\t\t\t\t{\n" +
            "\t\t\t\t\t\t\t\t\t\t\t\"accessType\": \"A,C,D,F,R,U\",\n" +
            "\t\t\t\t\t\t\t\t\t\t\t\"entitlementFunctionCode\": \"com.citigroup.inview.printl2liab.csv\",\n" +
            "\t\t\t\t\t\t\t\t\t\t\t\"description\": \"Print L2 Liabilities CSV\",\n" +
            "\t\t\t\t\t\t\t\t\t\t\t\"level\": \"2\",\n" +
            "\t\t\t\t\t\t\t\t\t\t\t\"name\": \"Print L2 Liabilities CSV\",\n" +
            "\t\t\t\t\t\t\t\t\t\t\t\"parentFunctionCode\": \"com.citigroup.inview.print.menu\"\n" +
            "\t\t\t\t\t\t\t\t\t\t}\n" +
            "\t\t\t\t\t\t\t\t\t],\n" +
            "\t\t\t\t\t\t\t\t\t\"level\": \"1\",\n" +
            "\t\t\t\t\t\t\t\t\t\"name\": \"Print\",\n" +
            "\t\t\t\t\t\t\t\t\t\"parentFunctionCode\": \"com.citigroup.inview.portfolio.place\"\n" +
            "\t\t\t\t\t\t\t\t}],\n" +
            "\t\t\t\t\t\t\t\t\"level\": \"0\",\n" +
            "\t\t\t\t\t\t\t\t\"name\": \"Portfolio\",\n" +
            "\t\t\t\t\t\t\t\t\"parentFunctionCode\": \"IVCLT\"\n" +
            "\t\t\t\t\t\t\t}]\n" +
            "\t\t\t\t\t\t}]\n" +
            "\t\t\t\t\t},\n" +
            "\t\t\t\t\t\"userIdentifier\": \"scope26\"\n" +
            "\t\t\t\t}]\n" +
            "\t\t\t},\n" +
            "\t\t\t\"applicationIdentifier\": \"IVCLIENT\"\n" +
            "\t\t}\n" +
            "\t}\n" +
            "}    \n"

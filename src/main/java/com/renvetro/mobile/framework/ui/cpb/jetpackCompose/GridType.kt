/*
 * Lists grid layout variants, from one to more than five.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

enum class GridType
{ GridTypeOne,
    GridTypeTwo,
    GridTypeThree,
    GridTypeFour,
    GridTypeFive,
    GridTypeMoreFive
}

/*
 * Lists the states a layout can be in, from hidden to no-data.
 */
package com.telvoro.base.utils

enum class StateLayoutEnum {

    HIDE,

    LOADING,


    ERROR,


    NO_DATA
}

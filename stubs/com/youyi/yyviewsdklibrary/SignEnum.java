package com.youyi.yyviewsdklibrary;

/**
 * Stand-in: the names of the signatures the view library's check knows.
 */
public enum SignEnum {
    alijia2021
}

package com.example.fes.form;

/**
 * Only used as the type of a field in HouseHold.hh_5.
 */
public class Constants {
}

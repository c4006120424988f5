/*
 * Builds a new formatter on every call. Locale.ENGLISH keeps the digits ASCII whatever the device
 * language, in the device's time zone.
 */
package com.example.fes.form;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The current date and time, as stored in the datecreated / date_created columns.
 */
public class GetDateTime {

    public String datetime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        return format.format(new Date());
    }
}

package com.wafflecopter.multicontactpicker;

/** Stand-in for MultiContactPicker's LimitColumn: list every contact, or only those with a phone number. */
public enum LimitColumn {
    NONE,
    PHONE
}

/*
 * Fixed integer keys shared by every binding: setters pass them to notifyPropertyChanged,
 * setVariable dispatches on them, and onFieldChange compares fieldId against _all. The ids must
 * stay distinct, because setVariable takes the first branch that matches.
 */
package com.ralvenex.myco.smartsense;

/**
 * Ids of the layout variables, as the data-binding compiler would generate them: one id per
 * variable name across all layouts, 0 standing for every property at once. The binding classes
 * pass them to notifyPropertyChanged and setVariable.
 */
public final class BR {
    /**
     * onFieldChange in the bindings accepts only this id, meaning the whole observable value
     * changed.
     */
    public static final int _all = 0;
    public static final int anchorId = 1;
    public static final int dividerId = 2;
    public static final int title = 3;
    public static final int refreshing = 4;
    public static final int capable = 5;
    public static final int enabledFlag = 6;
    public static final int camera = 7;
    public static final int labelId = 8;
    public static final int label = 9;
    public static final int optionId = 10;
    public static final int previousId = 11;
    public static final int readOnly = 12;
    public static final int switchId = 13;
    public static final int number = 14;
    public static final int status = 15;
    public static final int valueId = 18;
    public static final int value = 19;
    public static final int viewModel = 20;

    /**
     * Private constructor, so the class is never instantiated; only its constants are read.
     */
    private BR() {
    }
}

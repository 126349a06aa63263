package com.belvelia.highlandwind.model;

/**
 * Names for SearchUI's two-level drop-down: LISTVIEWTXT the first level (categories or
 * districts), MORELISTTXT[i] the second level under LISTVIEWTXT[i]. SearchUI fills both from the
 * server's lists before showing them.
 */
public class Model {
    public static String[] LISTVIEWTXT = new String[0];
    public static String[][] MORELISTTXT = new String[0][];
}

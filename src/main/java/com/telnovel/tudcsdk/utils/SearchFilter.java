package com.telnovel.tudcsdk.utils;

import java.io.Serializable;

/**
 * Gives a name its index letter and spelling for a searchable list, such as the country picker.
 */
public abstract class SearchFilter implements Serializable {
    public abstract char getAlpha(String name);

    public abstract String getFullSpell(String name);

    public abstract String getInputString(String input);
}

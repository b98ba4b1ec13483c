/*
 * Picks the index letter for a name in a search list. ASCII letters map to their upper-case form,
 * and anything else, including an empty or null name, maps to '#'.
 */
package com.telnovel.tudcsdk.utils;

import android.text.TextUtils;

public class DefaultSearch extends SearchFilter {

	private static final long serialVersionUID = 1L;

	/* (non-Javadoc)
	 * @see com.telnovel.tudcsdk.utils.SearchFilter#getAlpha(java.lang.String)
	 */
	@Override
	public char getAlpha(String name) {
		if (!TextUtils.isEmpty(name)) {
			char alpha = name.charAt(0);
			if(alpha >= 'A' && alpha <= 'Z'){
				return alpha;
			}else if(alpha >= 'a' && alpha <='z'){
				
				// Subtracting 32 turns ASCII lower case into upper case, e.g. 'b' (98) becomes 'B'
				// (66).
				return (char) (alpha - 32);
			}
			return '#';
		}
		return '#';
	}

	/* (non-Javadoc)
	 * @see com.telnovel.tudcsdk.utils.SearchFilter#getFullSpell(java.lang.String)
	 */
	@Override
	public String getFullSpell(String name) {
		// A name without a letter initial spells as "|".
		if('#' == getAlpha(name)){
			return "|";
		}else{
			return name.toUpperCase();
		}
	}

	/* (non-Javadoc)
	 * @see com.telnovel.tudcsdk.utils.SearchFilter#getInputString(java.lang.String)
	 */
	@Override
	public String getInputString(String input) {
		// input must not be null.
		return input.toUpperCase();
	}
}

package com.developer.mtextfield;

/**
 * Callers get the current text plus its validity in one call.
 */
public interface SimpleTextChangedWatcher {
	/**
	 * Interface definition for a callback to be invoked when the text
	 * has been changed
	 */
	void onTextChanged(String text, boolean isValid);
}

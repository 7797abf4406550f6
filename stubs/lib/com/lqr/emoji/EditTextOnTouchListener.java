// Stand-in for com.lqr.emoji.EditTextOnTouchListener (LQREmojiLibrary): told when the bound EditText is touched.
package com.lqr.emoji;

public interface EditTextOnTouchListener {

    void onTouch();
}

// Stand-in for com.lqr.emoji.IEmotionExtClickListener (LQREmojiLibrary): clicks on the add and setting buttons of an EmotionLayout.
package com.lqr.emoji;

import android.view.View;

public interface IEmotionExtClickListener {

    void onEmotionAddClick(View view);

    void onEmotionSettingClick(View view);
}

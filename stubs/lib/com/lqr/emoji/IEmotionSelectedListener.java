// Stand-in for com.lqr.emoji.IEmotionSelectedListener (LQREmojiLibrary): told which emoji or sticker was picked in an EmotionLayout.
package com.lqr.emoji;

public interface IEmotionSelectedListener {

    void onEmojiSelected(String key);

    void onStickerSelected(String categoryName, String stickerName, String stickerBitmapPath);
}

// Stand-in for com.lqr.emoji.MoonUtils (LQREmojiLibrary): shows a message text with its emoji codes such as [微笑] turned into emoji characters.
package com.lqr.emoji;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class MoonUtils {

    /** Emoji code and the character drawn for it; EmotionLayout offers the same set. */
    static final String[][] EMOJI = {
            {"[微笑]", "🙂"}, {"[撇嘴]", "😒"}, {"[色]", "😍"}, {"[发呆]", "😳"}, {"[得意]", "😎"},
            {"[流泪]", "😭"}, {"[害羞]", "😊"}, {"[闭嘴]", "🤐"}, {"[睡]", "😴"}, {"[大哭]", "😢"},
            {"[尴尬]", "😅"}, {"[发怒]", "😡"}, {"[调皮]", "😜"}, {"[呲牙]", "😁"}, {"[惊讶]", "😮"},
            {"[难过]", "🙁"}, {"[抓狂]", "😫"}, {"[偷笑]", "🤭"}, {"[白眼]", "🙄"}, {"[惊恐]", "😱"},
            {"[疑问]", "❓"}, {"[再见]", "👋"}, {"[强]", "👍"}, {"[握手]", "🤝"}, {"[爱心]", "❤"},
            {"[玫瑰]", "🌹"}, {"[太阳]", "☀"}};

    /** Sets value on a TextView (an EditText too) with the emoji codes replaced; align is unused for text emoji. */
    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        if (textView instanceof TextView) {
            ((TextView) textView).setText(replaceCodes(value));
        }
    }

    static String replaceCodes(String value) {
        if (value == null || value.indexOf('[') < 0) {
            return value == null ? "" : value;
        }
        for (String[] e : EMOJI) {
            value = value.replace(e[0], e[1]);
        }
        return value;
    }
}

/*
 * Callback that receives two strings describing a chosen emoji cell.
 */
package app.emoji;

public interface EmojiCallback {
    public void onEmojiSelected(String str, String str2);
}

/*
 * Single-method callback that receives a piece of text.
 */
package app.drive;

public interface TextListener {
    void onText(String text);

}

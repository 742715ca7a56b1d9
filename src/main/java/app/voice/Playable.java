/*
 * Contract for a playable item with lifecycle steps, a duration and a title.
 */
package app.voice;

public interface Playable {
    void prepare();

    void start();

    void pause();

    void release();

    double getDuration();

    String getTitle();
}

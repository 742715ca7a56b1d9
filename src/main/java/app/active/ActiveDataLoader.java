package app.active;

/**
 * Loads activities (type 1) or news (type 0) a page at a time.
 */
public interface ActiveDataLoader {
    void load(int type, int page, ActiveDataCallback callback);
}

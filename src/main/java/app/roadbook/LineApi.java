/*
 * Declares the road book operations: two paged list queries that report through DataCallback, and
 * four single-line operations that report through ResponseCallback.
 */
package app.roadbook;

import com.valmetor.partner.bean.CycleLine;

/**
 * Road book (cycle line) requests.
 */
public interface LineApi {

    void loadLines(Integer userId, int page, DataCallback callback);

    void loadLines(Integer userId, int page, CycleLine query, DataCallback callback);

    void createLine(CycleLine line, ResponseCallback callback);

    void updateLineImage(CycleLine line, ResponseCallback callback);

    void getLineDetail(CycleLine line, ResponseCallback callback);

    void deleteLine(CycleLine line, ResponseCallback callback);
}

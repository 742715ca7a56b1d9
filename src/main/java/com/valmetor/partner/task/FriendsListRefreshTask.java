/*
 * Each timer tick posts work to the list view's thread. The first post builds an adapter of
 * "nickname: content" lines, and each later post scrolls one pixel, or jumps back to the top once
 * the last row is fully shown. The timer thread only checks whether the activity is finishing and
 * then cancels the task, leaving all view access to the posted Runnable.
 */
package com.valmetor.partner.task;

import android.app.Activity;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valmetor.partner.bean.FriendsDynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * Ticker of the friends' dynamics on the treasure map: the first run fills the list, every later
 * run scrolls it up by a pixel and starts over at the end. Stops when the screen finishes.
 */
public class FriendsListRefreshTask extends TimerTask {
    private final Context context;
    private final ListView listView;
    private final List<FriendsDynamic> friends;
    /**
     * Read and set only inside the posted Runnable, on the UI thread.
     */
    private boolean filled;

    public FriendsListRefreshTask(Context context, ListView listView, List<FriendsDynamic> friends) {
        this.context = context;
        this.listView = listView;
        this.friends = friends;
    }

    @Override
    public void run() {
        // A context that is not an Activity never stops the task here.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            cancel();
            return;
        }
        listView.post(new Runnable() {
            @Override
            public void run() {
                if (!filled) {
                    filled = true;
                    List<String> lines = new ArrayList<String>();
                    for (FriendsDynamic friend : friends) {
                        // Nickname "x" with content "hi" gives "x: hi"; a null nickname leaves
                        // just "hi".
                        lines.add((friend.getNickname() != null ? friend.getNickname() + ": " : "") + friend.getContent());
                    }
                    listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, lines));
                } else if (listView.getCount() > 0) {
                    // The end counts as reached only when the last row is visible and its bottom
                    // fits within the list height.
                    if (listView.getLastVisiblePosition() == listView.getCount() - 1
                            && listView.getChildAt(listView.getChildCount() - 1) != null
                            && listView.getChildAt(listView.getChildCount() - 1).getBottom() <= listView.getHeight()) {
                        listView.setSelection(0);
                    } else {
                        // ListView.scrollListBy needs API level 19 or later.
                        listView.scrollListBy(1);
                    }
                }
            }
        });
    }
}

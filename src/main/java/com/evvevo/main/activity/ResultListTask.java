package com.evvevo.main.activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Defers saving the checked item so it can be posted to run later with the captured position and
 * list.
 */
public final class ResultListTask implements Runnable {

    public final ResultListActivity activity;
    public final int position;
    public final List items;

    public ResultListTask(ResultListActivity activity, int position, ArrayList items) {
        this.activity = activity;
        this.position = position;
        this.items = items;
    }

    @Override
    public final void run() {
        ResultListActivity.saveCheckedItem(activity, position, items);
    }
}

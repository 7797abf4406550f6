package com.lornenex.xinfeng.module.chat.activity;

/**
 * A Runnable that ends the call with endedLocally set to true when run.
 */
class UnansweredCallTimeout implements Runnable {
    final RealVideoActivity activity;

    UnansweredCallTimeout(RealVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finishChat(true);
    }
}

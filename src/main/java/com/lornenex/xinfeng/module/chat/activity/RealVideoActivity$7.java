package com.lornenex.xinfeng.module.chat.activity;

/**
 * A Runnable that ends the call with isF set to true when run.
 */
class RealVideoActivity$7 implements Runnable {
    final RealVideoActivity this$0;

    RealVideoActivity$7(RealVideoActivity that) {
        this.this$0 = that;
    }

    @Override
    public void run() {
        this$0.finishChat(true);
    }
}

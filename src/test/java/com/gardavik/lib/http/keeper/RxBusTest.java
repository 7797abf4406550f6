/*
 * Checks that the shared bus delivers each posted object only to observers subscribed for that
 * object's class.
 */
package com.gardavik.lib.http.keeper;

import org.junit.Test;

import io.reactivex.observers.TestObserver;

public class RxBusTest {

    @Test
    public void postReachesOnlySubscribersOfItsType() {
        TestObserver<String> strings = RxBus.getDefault().toObservable(String.class).test();
        TestObserver<Integer> ints = RxBus.getDefault().toObservable(Integer.class).test();

        RxBus.getDefault().post("login");
        RxBus.getDefault().post(7);
        // A Double matches neither subscription, so it must reach no one.
        RxBus.getDefault().post(2.5);

        strings.assertValues("login");
        ints.assertValues(7);
        strings.dispose();
        ints.dispose();
    }
}

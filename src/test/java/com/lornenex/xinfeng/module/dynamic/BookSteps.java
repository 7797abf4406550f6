package com.lornenex.xinfeng.module.dynamic;

import static com.lornenex.xinfeng.AppSteps.nextStarted;
import static com.lornenex.xinfeng.AppSteps.tap;
import static com.lornenex.xinfeng.AppSteps.logIn;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.module.dynamic.fragment.AddressBookFragment;
import com.lornenex.xinfeng.module.main.activity.MainActivity;

import org.robolectric.Robolectric;

import stubs.server.StubServers;

/** What a user does to reach the address book: log in from the start, tap its tab, pick a page. */
final class BookSteps {
    private BookSteps() {
    }

    /** A new account (sex 2, so no VIP mask over the visitors); returns its user id. */
    static long newUser(String mobile, String nickname) {
        return StubServers.api().addUser(mobile, "pass1234", nickname, 2, 25).getLongValue("userId");
    }

    /** Starts the app, logs in with a password and opens the address book tab of the main screen. */
    static AddressBookFragment openBook(Application app, String mobile) {
        logIn(app, mobile, "pass1234");
        MainActivity main = (MainActivity) open(nextStarted(app));
        tap(main.findViewById(R.id.main_tab_adbook));
        return (AddressBookFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_2");
    }

    /** Taps the tab at index (0 visitors, 1 follows, 2 fans) and returns the list of its page, of class cls. */
    static RecyclerView page(AddressBookFragment book, int index, Class<? extends Fragment> cls) {
        ((TabLayout) book.getView().findViewById(R.id.tab_adbook)).getTabAt(index).select();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : book.getChildFragmentManager().getFragments()) {
            if (f.getClass() == cls) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}

package jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist;

import android.Manifest;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import events.GameListRefreshEvent;
import jp.co.weltalin.android.sports.npb.textlive.R;
import jp.co.weltalin.android.sports.npb.textlive.TextLiveUtils;
import stubs.DataServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One date's game list, as the schedule's date pager gives it, shows the server's games of that date. */
@RunWith(RobolectricTestRunner.class)
public class GameListFragmentTest {

    /** Stands where the schedule fragment holds the pager: the list's parent fragment. */
    public static class Parent extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            FrameLayout frame = new FrameLayout(inflater.getContext());
            frame.setId(R.id.container);
            return frame;
        }
    }

    @Test
    public void todaysListShowsTheStoresGamesOfToday() throws Exception {
        DataServer server = DataServer.start(0);
        System.setProperty("npb.server", server.baseUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET); // granted at install
        try {
            Fragment list = todaysList();

            ListView listView = list.requireView().findViewById(R.id.swipe_list);
            for (int i = 0; i < 100 && (listView.getCount() == 0 || !server.store().requests.contains("/v2/ads/lookup")); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            StringBuilder texts = new StringBuilder();
            for (int i = 0; i < listView.getCount(); i++) { // the rows as the list lays them out, scrolling down
                listView.setSelection(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                texts.append(texts(listView));
            }
            // today's games (the first launch's group is "all"), each with both teams, under the two league bars, with status and score
            for (String text : new String[] {"セ・リーグ", "パ・リーグ", "Yokohama Gulls", "Sendai Kites", "Hiroshima Falcons",
                    "Tokyo Owls", "Nagoya Cranes", "Osaka Herons", "Kobe Bluewaves", "Saitama Lions", "Rakuen Eagles",
                    "Chiba Marlins", "Sapporo Bears", "Fukuoka Hawks", "試合終了", "5回表", "|17|",
                    "野球観戦チケット"}) { // and the ad service's native ad in its slot
                assertTrue(text + " in " + texts, texts.toString().contains(text));
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void pullToRefreshKeepsTheProgressShownWhileTodaysListReloads() throws Exception {
        DataServer server = DataServer.start(0);
        System.setProperty("npb.server", server.baseUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET); // granted at install
        try {
            GameListFragment list = todaysList();
            ListView listView = list.requireView().findViewById(R.id.swipe_list);
            for (int i = 0; i < 100 && listView.getCount() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // a pull on today's list posts this event: the list is fetched again, with the progress shown meanwhile
            list.onRefreshToday(new GameListRefreshEvent());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, list.getBinding().progressBarBinding.contentFrame.getVisibility());
        } finally {
            server.stop();
        }
    }

    /** Today's list, added under a Parent as the schedule's date pager adds it. */
    static GameListFragment todaysList() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.Theme_Main);
        FragmentActivity activity = controller.setup().get();
        Parent parent = new Parent();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, parent).commitNow();
        GameListPagerAdapter2 pager = new GameListPagerAdapter2(parent.getChildFragmentManager());
        pager.items.add(TextLiveUtils.getTodayDate());
        GameListFragment list = (GameListFragment) pager.getItem(0);
        parent.getChildFragmentManager().beginTransaction().add(R.id.container, list).commitNow();
        return list;
    }

    /** The texts of a view's text views, in layout order, each followed by "|". */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}

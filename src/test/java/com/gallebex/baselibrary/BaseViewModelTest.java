/*
 * Checks BaseViewModel's home page, subscription page and report calls against the local backend
 * server that AppHost runs. Each test starts from a new AppHost, an Init call through WelcomeModel
 * and a new view model. Every LiveData is observed by a list that records each posted value. The
 * list's size counts the postings, and an empty list right after a call shows that nothing was
 * posted at once. The host is then run until the expected number of values has arrived, and it is
 * closed after each test.
 */
package com.gallebex.baselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.evvevo.AppHost;
import com.evvevo.welcome.WelcomeModel;
import com.gallebex.baselibrary.beans.HomePageBean;
import com.gallebex.baselibrary.beans.InItInfoBean;
import com.gallebex.baselibrary.beans.SubscribeDetailBean;
import com.gallebex.baselibrary.utils.PrefShare;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** BaseViewModel's caching and reporting rules, and the request fields, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BaseViewModelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppHost host;
    private BaseViewModel vm;

    @Before
    public void registerDevice() {
        host = new AppHost();
        // Init runs before anything else because the backend refuses every other endpoint with
        // "unknown user; Init first" until the device has been registered.
        init();
        vm = new BaseViewModel(app);
    }

    /** Init as the start posts it; it registers the device (openudid) and saves the user id. */
    private InItInfoBean init() {
        // The observer is attached before the host runs, so the single Init answer cannot be
        // posted before anyone listens.
        List<InItInfoBean> answer = values(new WelcomeModel(app).Init(""));
        // If the wait ends without an answer, answer.get(0) below throws rather than returning a
        // half-initialised bean.
        host.runUntil(() -> !answer.isEmpty(), 10);
        return answer.get(0);
    }

    @After
    public void close() {
        host.close();
    }

    /**
     * observeForever needs no lifecycle owner and is never removed, so the list keeps growing for
     * the whole test. If the LiveData already holds a value, observeForever delivers it at once,
     * which the size checks rely on.
     */
    private static <T> List<T> values(LiveData<T> data) {
        List<T> got = new ArrayList<>();
        data.observeForever(got::add);
        return got;
    }

    private static String firstTitle(HomePageBean bean) {
        // The title of the first product group. The backend builds each group's titleDesc from the
        // matching entry of its "categories" data, which is why editing categories[0] below
        // changes it.
        return bean.getData().getProductItem().get(0).getTitleDesc();
    }

    @Test
    public void homePageCacheComesFirstAndAnUnchangedAnswerIsNotPostedAgain() {
        List<HomePageBean> cold = values(vm.pullHomePage(false));
        // Nothing is cached yet, so nothing is posted until the network answer comes back.
        assertTrue(cold.isEmpty());
        host.runUntil(() -> cold.size() == 1, 10);
        assertEquals("EFFECTS", firstTitle(cold.get(0)));
        // The answer has been saved as home data, and the next pull serves that saved copy first.
        assertFalse(PrefShare.getInstance().getHomeData().isEmpty());
        // No purchase time stored: the VIP products' skip mark is taken at once.
        assertEquals("1", PrefShare.getInstance().getVipMark());

        List<HomePageBean> same = values(vm.pullHomePage(false));
        // The cached copy is posted synchronously, before the host runs at all.
        assertEquals(1, same.size());
        host.run(3, 1.5);
        // The network answer equals the cache, so it is not posted a second time.
        assertEquals(1, same.size());

        // The backend computes every HomePage answer from this live data object, so the next
        // answer carries "FILTERS" while the cache still says "EFFECTS".
        host.server.data().getAsJsonArray("categories").get(0).getAsJsonObject().addProperty("titleDesc", "FILTERS");
        List<HomePageBean> changed = values(vm.pullHomePage(false));
        assertEquals(1, changed.size());
        host.runUntil(() -> changed.size() == 2, 10);
        // The stale cache comes first and the changed answer follows it: two postings in all.
        assertEquals("EFFECTS", firstTitle(changed.get(0)));
        assertEquals("FILTERS", firstTitle(changed.get(1)));

        // A refresh skips the cache and always posts the answer.
        List<HomePageBean> refresh = values(vm.pullHomePage(true));
        assertTrue(refresh.isEmpty());
        host.runUntil(() -> refresh.size() == 1, 10);
        assertEquals("FILTERS", firstTitle(refresh.get(0)));
    }

    @Test
    public void skipMarkReplacesTheVipMarkOnlyFiveMinutesAfterThePurchase() {
        PrefShare prefs = PrefShare.getInstance();
        // Set the VIP mark to "0" and the purchase time to four minutes ago, which is 240000 ms
        // before now.
        prefs.saveVipMark("0");
        prefs.saveTodayTime(System.currentTimeMillis() - 4 * 60_000);
        List<HomePageBean> early = values(vm.pullHomePage(true));
        host.runUntil(() -> early.size() == 1, 10);
        // At under five minutes the mark is left as it was.
        assertEquals("0", prefs.getVipMark());

        // Exactly 5 * 60_000 = 300000 ms ago, plus the few ms the call takes, is at least five
        // minutes, so the skip mark "1" replaces the "0".
        prefs.saveTodayTime(System.currentTimeMillis() - 5 * 60_000);
        List<HomePageBean> late = values(vm.pullHomePage(true));
        host.runUntil(() -> late.size() == 1, 10);
        assertEquals("1", prefs.getVipMark());
    }

    @Test
    public void subscribeDetailCacheComesFirstAndTheCampaignReachesTheBackend() {
        // Type "1" with no campaign stored makes the backend answer with the default subscription
        // page of that type.
        List<SubscribeDetailBean> cold = values(vm.getSubscribeDetail("1"));
        host.runUntil(() -> cold.size() == 1, 10);
        assertEquals("Become VIP", cold.get(0).getData().getSubScribeTitle());

        List<SubscribeDetailBean> same = values(vm.getSubscribeDetail("1"));
        // The saved page is posted at once, and the run below shows that an identical network
        // answer adds nothing.
        assertEquals(1, same.size());
        host.run(3, 1.5);
        assertEquals(1, same.size());

        // Once a campaign is saved, the request carries it and the backend picks that campaign's
        // page instead of the default one. The title differs, so the cached page is followed by a
        // second posting.
        PrefShare.getInstance().saveCampaign("summer_photo");
        List<SubscribeDetailBean> campaign = values(vm.getSubscribeDetail("1"));
        host.runUntil(() -> campaign.size() == 2, 10);
        assertEquals("Become VIP", campaign.get(0).getData().getSubScribeTitle());
        assertEquals("Summer VIP", campaign.get(1).getData().getSubScribeTitle());
    }

    @Test
    public void requestsCarryTheCommonFieldsAndDataBurySkipsFunction100AndFlag0() {
        // Init echoes the fixed fields c and ch, and offers an update when the app's version (v) is older.
        String userId = PrefShare.getInstance().getUserId();
        // Raising the backend's version makes its version compare see the app's "v" as older, so
        // Init answers with type "1", an update offer.
        host.server.data().getAsJsonObject("app").addProperty("version", "2.0");
        InItInfoBean init = init();
        assertEquals("1", init.getData().getC());
        assertEquals("2", init.getData().getCh());
        assertEquals("1", init.getData().getType());
        // Init finds the user by the device's openudid, so this second call returns the same user
        // id that setup stored.
        assertEquals(userId, init.getData().getUserId());
        // From now on the stored user id (ui) alone must tell the backend who reports.
        PrefShare.getInstance().saveDevId("another-device");

        // Operation type "100" sends no request and posts nothing.
        assertTrue(values(vm.setDataBury("100", "3", "101", "", "0")).isEmpty());
        // Operation status "0" is skipped in the same way.
        assertTrue(values(vm.setDataBury("4", "0", "101", "", "0")).isEmpty());
        // The null subscribeId must still reach the backend, where it is stored as "".
        vm.setDataBury("4", "3", "101", null, "7");
        host.runUntil(() -> !host.server.records("DataBury").isEmpty(), 10);
        // Runs a little longer so that a skipped report arriving late would still show up in the
        // count below.
        host.run(2, 1);
        List<Map<String, String>> records = host.server.records("DataBury");
        assertEquals(1, records.size());
        // Map.equals ignores order. The record holds the user id plus the five request fields, and
        // the stored user id resolves the user even though the device id has changed.
        assertEquals(Map.of("userId", userId, "operationType", "4", "operationStatus", "3",
                "productId", "101", "subscribeId", "", "announcementId", "7"), records.get(0));
    }
}

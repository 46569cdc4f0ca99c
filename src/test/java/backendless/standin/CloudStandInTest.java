package backendless.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessException;
import com.backendless.exceptions.BackendlessFault;
import com.backendless.persistence.DataQueryBuilder;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The served SDK's find requests, in the shapes the app sends them, answered by the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudStandInTest {

    private static String url;

    @BeforeClass
    public static void startStandIn() throws Exception {
        url = CloudStandIn.start(0);
    }

    @AfterClass
    public static void stopStandIn() {
        CloudStandIn.stop();
    }

    @Before
    public void initSdk() {
        Backendless.initApp(RuntimeEnvironment.getApplication(), "successtools-app", "successtools-key");
        Backendless.setUrl(url);
    }

    @Test
    public void findAnswersWhereSortAndPages() {
        // GalleryActivity: text with a quote escape, DESC sort, pages of 2
        DataQueryBuilder gallery = DataQueryBuilder.create().setWhereClause("isOk = 1 AND catId = '1'")
                .setSortBy("downCount DESC").setPageSize(2);
        List<DefaultPicModel> pics = Backendless.Data.of(DefaultPicModel.class).find(gallery);
        assertEquals("P-1 40, P-3 15", pics(pics));
        assertEquals("P-2 7", pics(Backendless.Data.of(DefaultPicModel.class).find(gallery.setOffset(2))));
        assertEquals("", pics(Backendless.Data.of(DefaultPicModel.class).find(
                DataQueryBuilder.create().setWhereClause("isOk = 1 AND catId = 'x'' AND catId = ''1'"))));

        // CatFragment: categories sorted by prority; the update banner (version above the installed one)
        List<DreamCatModel> cats = findAsync(DreamCatModel.class, DataQueryBuilder.create().setSortBy("prority"));
        assertEquals(3, cats.size());
        assertEquals("2 Travel 1", cats.get(0).get_id() + " " + cats.get(0).getName() + " " + cats.get(0).getPrority());
        assertEquals("Career", cats.get(2).getName());
        String update = "isActive = true AND mainType=2 AND version > ";
        assertEquals(1, findAsync(AdsModel.class, DataQueryBuilder.create().setWhereClause(update + 1)).size());
        assertEquals(0, findAsync(AdsModel.class, DataQueryBuilder.create().setWhereClause(update + 2)).size());

        // HelpActivity: the second page of ten; AddBoardActivity: the ads row sorted by prority
        List<AdsModel> help = findAsync(AdsModel.class, DataQueryBuilder.create()
                .setWhereClause("isActive = true AND mainType=3").setSortBy("prority").setPageSize(10).setOffset(10));
        assertEquals(2, help.size());
        assertEquals("H-11 11", help.get(0).objectId + " " + help.get(0).prority);
        List<AdsModel> row = findAsync(AdsModel.class,
                DataQueryBuilder.create().setWhereClause("isActive = true AND adPosition = 1").setSortBy("prority"));
        assertEquals("A-3", row.get(0).objectId);
        assertTrue(row.get(1).openActivity);
    }

    @Test
    public void faultsReachTheCaller() {
        try {
            Backendless.Data.of("NoSuchTable").find(DataQueryBuilder.create());
            fail("an unknown table must be a fault");
        } catch (BackendlessException expected) {
            assertEquals("1009", expected.getCode());
        }
        assertEquals("1017", faultAsync(AdsModel.class, DataQueryBuilder.create().setWhereClause("isActive = = true")));
        assertEquals("1006", faultAsync(AdsModel.class, DataQueryBuilder.create().setSortBy("priority")));
    }

    private static String pics(List<DefaultPicModel> pics) {
        List<String> out = new ArrayList<>();
        for (DefaultPicModel pic : pics) {
            out.add(pic.objectId + " " + pic.downCount);
        }
        return String.join(", ", out);
    }

    /** Runs an async find and idles the main looper (where the SDK posts the callback) until it answers. */
    private static <T> Object[] callAsync(Class<T> table, DataQueryBuilder query) {
        Object[] answer = new Object[2];
        Backendless.Data.of(table).find(query, new AsyncCallback<List<T>>() {
            @Override
            public void handleResponse(List<T> response) {
                answer[0] = response;
            }

            @Override
            public void handleFault(BackendlessFault fault) {
                answer[1] = fault;
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (answer[0] == null && answer[1] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return answer;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> findAsync(Class<T> table, DataQueryBuilder query) {
        Object[] answer = callAsync(table, query);
        assertTrue("no response: " + answer[1], answer[0] != null);
        return (List<T>) answer[0];
    }

    private static String faultAsync(Class<?> table, DataQueryBuilder query) {
        Object[] answer = callAsync(table, query);
        assertTrue("no fault", answer[1] != null);
        return ((BackendlessFault) answer[1]).getCode();
    }
}

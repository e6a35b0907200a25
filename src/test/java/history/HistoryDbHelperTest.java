/*
 * Exercises HistoryDbHelper on the Robolectric application context, reading back through
 * loadRecent to check deduplication, order and the row limit on save, and that clearAll empties
 * it.
 */
package history;

import static org.junit.Assert.assertEquals;

import com.garvito.azwfq.bean.HistoryLooked;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local browsing history keeps each work once, newest first, at most 12 rows. */
@RunWith(RobolectricTestRunner.class)
public class HistoryDbHelperTest {

    private static HistoryLooked work(String id) {
        return new HistoryLooked(id, "http://img.example/" + id + ".jpg", "topic " + id, "designer", null);
    }

    @Test
    public void reViewedWorkMovesToTopOnce() {
        // Each test builds its own helper; Robolectric gives each test a fresh application, so
        // rows saved by the other test do not carry over.
        HistoryDbHelper db = new HistoryDbHelper(RuntimeEnvironment.getApplication());
        db.save(work("a"));
        db.save(work("b"));
        db.save(work("a"));
        List<HistoryLooked> rows = db.loadRecent();
        assertEquals(2, rows.size());
        assertEquals("a", rows.get(0).getWorkid());
        // Checking b's topic, not only its id, shows b's own stored fields survive a being saved
        // again.
        assertEquals("topic b", rows.get(1).getTopic());
        db.clearAll();
        assertEquals(0, db.loadRecent().size());
    }

    @Test
    public void keepsOnlyTheTwelveNewest() {
        HistoryDbHelper db = new HistoryDbHelper(RuntimeEnvironment.getApplication());
        for (int i = 1; i <= 14; i++) {
            db.save(work("w" + i));
        }
        assertEquals(12, db.loadRecent().size());
        db.save(work("w15"));
        List<HistoryLooked> rows = db.loadRecent();
        assertEquals(12, rows.size());
        assertEquals("w15", rows.get(0).getWorkid());
        // Saving w1..w15 offers 15 rows; keeping the 12 newest drops w1, w2 and w3, so the oldest
        // left, at index 11, is w4.
        assertEquals("w4", rows.get(11).getWorkid());
    }
}

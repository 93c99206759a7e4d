/*
 * Checks the two queues on their own. WaitingQuene keeps the highest priority request at the head,
 * and it lets aboard only those requests at a floor that go the given direction, up to six.
 * UnallocatedQuene returns requests in arrival order and gives null once it is empty and ended,
 * waking a poll that was blocked.
 */
package tortenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.oocourse.elevator1.PersonRequest;

import java.util.ArrayList;

import org.junit.Test;

public class QueneTest {

    private static PersonRequest pr(int id, int priority, String from, String to) {
        return new PersonRequest(id, priority, from, to, 1);
    }

    @Test
    public void waitingQueneOrdersByPriorityAndBoardsOneDirectionUpToSix() {
        WaitingQuene wq = new WaitingQuene();
        wq.addPersonRequest(pr(1, 3, "F2", "F5"));
        wq.addPersonRequest(pr(2, 5, "F2", "F5"));
        wq.addPersonRequest(pr(3, 3, "F2", "F1"));
        wq.addPersonRequest(pr(4, 9, "F3", "F5"));
        wq.addPersonRequest(pr(5, 1, "F2", "B1"));
        wq.addPersonRequest(pr(6, 3, "F2", "F6"));
        // Person 4 has priority 9, the highest, and is still the head at the end, so
        // getPersonRequest reads the head without removing it.
        assertEquals(4, wq.getPersonRequest().getPersonId());
        assertTrue(wq.whetherPersonIn(2, 1));
        // The only request at F3 goes up, so none boards there going down.
        assertFalse(wq.whetherPersonIn(3, -1));
        // Four aboard leave room for two of the three up requests: the higher priority one, then
        // of the equal two the one that came first; the third keeps waiting.
        ArrayList<PersonRequest> in = wq.getPersonIn(4, 2, 1);
        assertEquals(2, in.size());
        assertEquals(2, in.get(0).getPersonId());
        assertEquals(1, in.get(1).getPersonId());
        // Person 6 goes up from F2 and was left out by the limit of six, so it is still waiting.
        assertTrue(wq.whetherPersonIn(2, 1));
        in = wq.getPersonIn(0, 2, -1);
        assertEquals(2, in.size());
        // Persons 3 and 5 go down from F2, and priority 3 comes before priority 1.
        assertEquals(3, in.get(0).getPersonId());
        assertEquals(4, wq.getPersonRequest().getPersonId());
    }

    @Test
    public void unallocatedQuenePollsInOrderThenNullAtEnd() throws Exception {
        UnallocatedQuene uq = new UnallocatedQuene();
        PersonRequest first = pr(1, 1, "F1", "F2");
        uq.addPersonRequest(first);
        uq.addPersonRequest(pr(2, 9, "F1", "F2"));
        uq.setEnd(true);
        // Poll ignores priority: the first request added comes out first, even though the second
        // has priority 9.
        assertSame(first, uq.poll());
        assertEquals(2, uq.poll().getPersonId());
        assertNull(uq.poll());

        // A poll blocked on an empty queue returns null once input ends.
        UnallocatedQuene empty = new UnallocatedQuene();
        // The slot starts non-null, so reading null afterwards shows that poll returned null and
        // not that the thread never wrote to it.
        PersonRequest[] polled = {first};
        Thread t = new Thread(() -> polled[0] = empty.poll());
        t.start();
        Thread.sleep(100);
        // After 100 ms the thread should still be alive, blocked in wait on the empty queue.
        assertTrue(t.isAlive());
        empty.setEnd(true);
        t.join(5000);
        assertNull(polled[0]);
    }
}

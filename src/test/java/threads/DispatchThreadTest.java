/*
 * Runs DispatchThread directly on the test thread with a queue where the last request and the end
 * of input arrive between two reads, and checks that this request still reaches the waiting queue
 * of elevator 1 and that the queue is then ended.
 */
package threads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.oocourse.elevator1.PersonRequest;

import java.util.HashMap;

import org.junit.Test;

import tortenix.UnallocatedQuene;
import tortenix.WaitingQuene;

public class DispatchThreadTest {

    @Test
    public void dispatchesARequestAddedWithTheEnd() {
        // The input thread adds its last request and ends input just as the end flag is read.
        UnallocatedQuene uq = new UnallocatedQuene() {
            @Override
            public synchronized boolean isEnd() {
                // The first call adds the request and ends input before returning true, so the
                // dispatcher sees the end while one request is still queued; later calls just
                // return true.
                if (!super.isEnd()) {
                    addPersonRequest(new PersonRequest(1, 1, "F1", "F2", 1));
                    setEnd(true);
                }
                return true;
            }
        };
        WaitingQuene wq = new WaitingQuene();
        HashMap<Integer, WaitingQuene> wqHashMap = new HashMap<>();
        wqHashMap.put(1, wq);
        // Calling run rather than start means the dispatcher loop finishes before the assertions
        // are checked.
        new DispatchThread(uq, wqHashMap).run();
        assertEquals(1, wq.getPersonRequest().getPersonId());
        assertTrue(wq.isEnd());
    }
}

package tortenix;

import com.oocourse.elevator1.PersonRequest;

import java.util.ArrayList;

/**
 * Requests in arrival order, added by the input thread and taken by the dispatcher; every access
 * locks this object.
 */
public class UnallocatedQuene {
    private ArrayList<PersonRequest> personRequests;
    private boolean isEnd;

    public UnallocatedQuene() {
        personRequests = new ArrayList<>();
        isEnd = false;
    }

    public synchronized void addPersonRequest(PersonRequest pr) {
        personRequests.add(pr);
        // Wakes the dispatcher blocked in poll.
        notifyAll();
    }

    public synchronized void setEnd(boolean end) {
        isEnd = end;
        notifyAll();
    }

    public synchronized boolean isEmpty() {
        return personRequests.isEmpty();
    }

    public synchronized boolean isEnd() {
        return isEnd;
    }

    /**
     * Returns the oldest request, or null once the queue is empty and input has ended.
     */
    public synchronized PersonRequest poll() {
        //如果队列空了且未结束则阻塞
        while (personRequests.isEmpty() && !isEnd) {
            try {
                wait();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        if (personRequests.isEmpty()) {
            return null;
        }
        return personRequests.remove(0);
    }
}

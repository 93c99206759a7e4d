/*
 * Holds the requests dispatched to one elevator, ordered by priority, plus an end flag. The
 * dispatch thread adds requests and sets the end flag; the elevator thread reads, boards and
 * blocks on it. Every public method synchronizes on the queue, and adding or ending notifies a
 * blocked elevator.
 */
package tortenix;

import com.oocourse.elevator1.PersonRequest;

import java.util.ArrayList;
import java.util.List;

public class WaitingQuene {
    private ArrayList<PersonRequest> personRequests;
    private boolean isEnd;

    public WaitingQuene() {
        personRequests = new ArrayList<>();
        isEnd = false;
    }

    public synchronized void addPersonRequest(PersonRequest pr) {
        // Inserts before the first request with lower priority, so the list stays in descending
        // priority and a newcomer goes after existing equals: with priorities [9, 5, 5, 2], a new
        // 5 goes to index 3; with none lower it is appended.
        int cnt = personRequests.size();
        for (int i = 0; i < personRequests.size(); i++) {
            if (personRequests.get(i).getPriority() < pr.getPriority()) {
                cnt = i;
                break;
            }
        }
        personRequests.add(cnt, pr);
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

    public synchronized PersonRequest getPersonRequest() {
        // Throws if the queue is empty, so callers check isEmpty first.
        return personRequests.get(0);
    }

    public synchronized boolean whetherPersonIn(int floor, int dir) {
        for (PersonRequest pr : personRequests) {
            int from = getIntFloor(pr.getFromFloor());
            if (from == floor) {
                int to = getIntFloor(pr.getToFloor());
                // Only a person whose destination lies in the direction of travel counts; a trip
                // with no floor change gives 0 and never does.
                if ((to - from) * dir > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private int getIntFloor(String floor) {
        switch (floor) {
            case "F1":
                return 1;
            case "F2":
                return 2;
            case "F3":
                return 3;
            case "F4":
                return 4;
            case "F5":
                return 5;
            case "F6":
                return 6;
            case "F7":
                return 7;
            case "B1":
                return 0;
            case "B2":
                return -1;
            case "B3":
                return -2;
            case "B4":
                return -3;
            default:
                break;
        }
        return -100;
    }

    public synchronized ArrayList<PersonRequest> getPersonIn(int num, int floor, int dir) {
        List<Integer> indexes = new ArrayList<>();
        ArrayList<PersonRequest> res = new ArrayList<>();
        // numIn starts at the riders already aboard, so the loop stops once the car would hold
        // six.
        int numIn = num;
        for (int i = 0; i < personRequests.size(); i++) {
            PersonRequest pr = personRequests.get(i);
            int fromFloor = getIntFloor(pr.getFromFloor());
            if (fromFloor == floor) {
                int toFloor = getIntFloor(pr.getToFloor());
                if ((toFloor - fromFloor) * dir > 0) {
                    //记录输入的乘客
                    res.add(pr);
                    //记录将要删除的元素的下标
                    indexes.add(i);
                    //乘客人数增1
                    numIn++;
                    //如果人数达到极限
                    if (numIn == 6) {
                        break;
                    }
                }
            }
        }
        //删除乘客
        for (int i = indexes.size() - 1; i >= 0; i--) {
            // Removed from the highest index down so the remaining recorded indexes stay valid.
            personRequests.remove((int) indexes.get(i));
        }

        return res;
    }

    public synchronized void waitForRequest() {
        //如果当前等待队列空了且未结束则阻塞
        if (personRequests.isEmpty() && !isEnd) {
            try {
                wait();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}

/*
 * Calls Controller.getAdvice directly on waiting and in queues filled by hand, and checks the
 * advice it returns and the direction it sets on an elevator thread that is never started. JUnit
 * makes a new instance for each test, so the fields start fresh every time.
 */
package threads.strategy;

import static org.junit.Assert.assertEquals;

import com.oocourse.elevator1.PersonRequest;

import org.junit.Test;

import threads.EleThread;
import tortenix.InQuene;
import tortenix.WaitingQuene;

/**
 * The elevator thread is never started, so it stays at F1 heading up.
 */
public class ControllerTest {
    private final WaitingQuene wq = new WaitingQuene();
    private final InQuene iq = new InQuene();
    private final EleThread ele = new EleThread(1, wq);
    private final Controller controller = new Controller(ele, wq, iq);

    private static PersonRequest pr(String from, String to) {
        return new PersonRequest(1, 1, from, to, 1);
    }

    @Test
    public void waitsWhileIdleAndEndsOnceEnded() {
        assertEquals(Advice.WAIT, controller.getAdvice());
        wq.setEnd(true);
        assertEquals(Advice.OVER, controller.getAdvice());
    }

    @Test
    public void opensToLetOutAndToLetInTheSameWay() {
        iq.personIn(pr("F3", "F1"));
        assertEquals(Advice.OPEN, controller.getAdvice());
        // Clearing the passengers means the second OPEN can come only from the request waiting at
        // F1.
        iq.getQuene().clear();
        wq.addPersonRequest(pr("F1", "F4"));
        assertEquals(Advice.OPEN, controller.getAdvice());
        // F1 to F4 goes up, so boarding leaves the starting direction unchanged.
        assertEquals(1, ele.getDir());
    }

    @Test
    public void movesTowardWaitingRequestAndTurnsForIt() {
        wq.addPersonRequest(pr("F5", "F2"));
        // A request at F5, above F1, calls for a move without turning the elevator.
        assertEquals(Advice.MOVE, controller.getAdvice());
        assertEquals(1, ele.getDir());

        WaitingQuene behind = new WaitingQuene();
        EleThread down = new EleThread(2, behind);
        behind.addPersonRequest(pr("B2", "F3"));
        // A request at B2, below the elevator at F1, turns it down to -1 before it moves.
        assertEquals(Advice.MOVE, new Controller(down, behind, new InQuene()).getAdvice());
        assertEquals(-1, down.getDir());

        WaitingQuene here = new WaitingQuene();
        EleThread turn = new EleThread(3, here);
        here.addPersonRequest(pr("F1", "B3"));
        // A request at the elevator's own floor that goes down both opens the doors and turns the
        // direction to -1.
        assertEquals(Advice.OPEN, new Controller(turn, here, new InQuene()).getAdvice());
        assertEquals(-1, turn.getDir());
    }

    @Test
    public void servesARequestThatArrivesWithTheEnd() {
        // The dispatcher adds its last request and ends the queue just as the end flag is read.
        WaitingQuene late = new WaitingQuene() {
            @Override
            public synchronized boolean isEnd() {
                if (!super.isEnd()) {
                    addPersonRequest(pr("F3", "F5"));
                    setEnd(true);
                }
                return true;
            }
        };
        Controller lateController = new Controller(new EleThread(4, late), late, new InQuene());
        // The first call finds the queue empty before the end check adds the request, so it waits
        // instead of ending; the second call finds the request at F3 above and moves.
        assertEquals(Advice.WAIT, lateController.getAdvice());
        assertEquals(Advice.MOVE, lateController.getAdvice());
    }
}

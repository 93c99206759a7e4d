/*
 * Holds the riders inside one elevator in an unsynchronized list; getQuene returns that live list,
 * so callers remove riders from it directly.
 */
package tortenix;

import com.oocourse.elevator1.PersonRequest;

import java.util.ArrayList;

public class InQuene {
    private ArrayList<PersonRequest> queue = new ArrayList<>();

    public int getAccount() {
        return queue.size();
    }

    public void personIn(PersonRequest personRequest) {
        queue.add(personRequest);
    }

    public ArrayList<PersonRequest> getQuene() {
        return queue;
    }
}

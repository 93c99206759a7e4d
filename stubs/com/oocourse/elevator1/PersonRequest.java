/*
 * Stand-in for the outside library com.oocourse.elevator1, which no registry serves:
 * one person's request, read from a line ID-PRI-PRIORITY-FROM-FLOOR-TO-FLOOR-BY-ELEVATOR.
 */
package com.oocourse.elevator1;

public class PersonRequest extends Request {
    private final int personId;
    private final int priority;
    private final String fromFloor;
    private final String toFloor;
    private final int elevatorId;

    public PersonRequest(int personId, int priority, String fromFloor, String toFloor,
                         int elevatorId) {
        this.personId = personId;
        this.priority = priority;
        this.fromFloor = fromFloor;
        this.toFloor = toFloor;
        this.elevatorId = elevatorId;
    }

    public int getPersonId() {
        return personId;
    }

    public int getPriority() {
        return priority;
    }

    public String getFromFloor() {
        return fromFloor;
    }

    public String getToFloor() {
        return toFloor;
    }

    public int getElevatorId() {
        return elevatorId;
    }
}
